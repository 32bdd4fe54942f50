/*
 * Holds one listed app's display text, icon URL, action URI and package name; equality compares
 * names only.
 */
package com.obvadex.commons.moreexchange.data;

public class AppData {

    public String name;
    public String icon;
    public String action;
    public String pname;
    public String desc;

    public boolean equals(AppData appData) {
        return appData != null && name.equals(appData.name);
    }
}
