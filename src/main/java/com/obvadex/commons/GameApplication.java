package com.obvadex.commons;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.obvadex.commons.moreexchange.data.AppData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Application that serves the more-games list, read from the asset file moregames.json: its
 * categories in file order, and each category's apps.
 */
public class GameApplication extends Application {

    /**
     * Folder that AsyncImageView downloads icons into; set in onCreate.
     */
    public static String BITMAPCACHE;

    /**
     * Icon loads under way, keyed by their cache name. Written from the loader threads.
     */
    public static Map queueMap = new ConcurrentHashMap();

    private static GameApplication app;

    private List appCategoryList = new ArrayList();

    private Map appData = new HashMap();

    public static GameApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        BITMAPCACHE = getCacheDir().getPath();
        try {
            InputStream in = getAssets().open("moregames.json");
            JSONArray categories = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("categories");
            in.close();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray apps = category.getJSONArray("apps");
                List list = new ArrayList();
                for (int j = 0; j < apps.length(); j++) {
                    JSONObject item = apps.getJSONObject(j);
                    AppData data = new AppData();
                    data.name = item.getString("name");
                    data.icon = item.getString("icon");
                    data.action = item.getString("action");
                    data.pname = item.getString("pname");
                    data.desc = item.getString("desc");
                    list.add(data);
                }
                appCategoryList.add(category.getString("name"));
                appData.put(category.getString("name"), list);
            }
        } catch (Exception e) {
            DEBUG.debug("More games list not loaded: " + e);
        }
    }

    /**
     * Category names in file order.
     */
    public List getAppCategoryList() {
        return appCategoryList;
    }

    /**
     * Category name to its list of AppData.
     */
    public Map getAppData() {
        return appData;
    }

    /**
     * Every app of every category once; apps with the same name count as one.
     */
    public List getDistinctAppDataList() {
        List list = new ArrayList();
        for (Object category : appCategoryList) {
            next:
            for (Object item : (List)appData.get(category)) {
                for (Object other : list) {
                    if (((AppData)other).equals((AppData)item)) {
                        continue next;
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * True exactly when package info for com.android.vending is found.
     */
    public boolean isGooglePlayEnable() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.android.vending", 0);
            return info != null;
        } catch (NameNotFoundException e) {
            return false;
        }
    }
}
