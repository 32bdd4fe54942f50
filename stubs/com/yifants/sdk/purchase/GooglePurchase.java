/*
 * Stand-in for the billing SDK's own purchase record (com.yifants.sdk.purchase.GooglePurchase).
 * The SDK is not served by any registry here, and billing services are not rebuilt: this is a
 * plain stand-in. The game only names the type in its unconsumed-orders listener, which this
 * stand-in never calls (it keeps no orders).
 */
package com.yifants.sdk.purchase;

public class GooglePurchase {
}
