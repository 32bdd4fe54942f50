/*
 * Stand-in for the ad SDK's ad description type (com.yifants.ads.model.AdBase). The ad SDK is
 * not served by any registry here, and ad services are not rebuilt: this is a plain stand-in,
 * written from its callers. The game only names the type in its AdListener callbacks and reads
 * nothing from it.
 */
package com.yifants.ads.model;

public class AdBase {
}
