/*
 * Android Application subclass that holds process-wide state for promo, splash, push and ad
 * selection, and runs its background work on a fixed thread pool. onCreate publishes the
 * singleton, loads AppConfiguration, probes installed store packages into marketType, decides
 * whether local files can be used, and registers an OnlineConfigListener for remote config. Remote
 * values are read through UMGameAgent.getConfigParams and parsed by ConfigParser or AdCtrlReader.
 * The results go into the static fields of AdSettings or are returned as a network string. Splash
 * and push data live in paired synchronized lists: a PromoItem list carrying weights and a
 * SplashItem or PushItem list read back at the same index. The download and parse tasks are queued
 * through submit.
 */
package com.obvadex.commons;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.text.TextUtils;

import com.obvadex.commons.model.PromoItem;
import com.obvadex.commons.ads.ctrl.AdCtrlReader;
import com.obvadex.commons.config.ConfigParser;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {

    /**
     * Set in onCreate. getInstance returns null until the framework has run onCreate for this
     * process.
     */
    private static BaseApplication app;

    /**
     * Stays 0 until detectSpecialDeviceType finds one of its probed packages, then holds 1, 2 or
     * 3. Being static, it is shared by every caller in the process and read by
     * getOpenMarketIntent.
     */
    private static int marketType = 0;

    /**
     * Five worker threads; tasks passed to submit wait in the pool's queue while all five are
     * busy.
     */
    private ExecutorService executors = Executors.newFixedThreadPool(5);

    /**
     * Created in onCreate before initItems runs, because initItems and deleteZip read it through
     * getConfiguration.
     */
    protected AppConfiguration configuration;

    /**
     * Runs when the framework creates the application, before onCreate, so these three AdSettings
     * flags start off unless later code turns them on.
     */
    public BaseApplication() {
        AdSettings.splashAdEnabled = false;
        AdSettings.pushAdEnabled = false;
        AdSettings.bannerAdEnabled = false;
    }

    /**
     * Probes a fixed series of package names and stores a code for the first one found. Each step
     * runs only while marketType is still 0, so the first hit wins and later calls do nothing once
     * a value is set. A package that is not installed throws NameNotFoundException, which is
     * swallowed so the next probe can run.
     */
    public static void detectSpecialDeviceType(Context context) {
        PackageManager packageManager = context.getPackageManager();

        if (marketType == 0) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.android.vending", 0);
                if (info != null) {
                    marketType = 1;
                }
            } catch (NameNotFoundException e) {

            }
        }

        // Two different packages both give code 3 here; either one is enough.
        if (marketType == 0) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.amazon.cloud9", 0);
                if (info != null) {
                    marketType = 3;
                }
            } catch (NameNotFoundException e) {

            }
        }
        if (marketType == 0) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.amazon.email", 0);
                if (info != null) {
                    marketType = 3;
                }
            } catch (NameNotFoundException e) {

            }
        }
        // This probe and the next both give code 2, and they are tried only after every probe that
        // gives 1 or 3 has missed.
        if (marketType == 0) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.bn.nook.shop", 0);
                if (info != null) {
                    marketType = 2;
                }
            } catch (NameNotFoundException e) {

            }
        }
        if (marketType == 0) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.nook.connectivity.service", 0);
                if (info != null) {
                    marketType = 2;
                }
            } catch (NameNotFoundException e) {

            }
        }
    }

    boolean delete = false; // 是否删除zip

    protected List splashItems = Collections.synchronizedList(new ArrayList()); // 广告包名，权重

    /**
     * Holds SplashItem entries positioned to match splashItems: currentSplash and sortSplash take
     * an index from splashItems and read or write the entry at that same index here.
     */
    protected List splash = Collections.synchronizedList(new ArrayList());

    /**
     * Weights for push selection; push below holds the PushItem at each matching index.
     */
    protected List pushItems = Collections.synchronizedList(new ArrayList());
    protected List push = Collections.synchronizedList(new ArrayList());

    protected List gameItems = Collections.synchronizedList(new ArrayList());

    /**
     * Removes promo entries whose packages are already installed: type 0 works on the splash
     * lists, type 1 on the push lists, and any other value does nothing. An entry counts as
     * installed when getPackageInfo returns without throwing; any exception counts as not
     * installed.
     */
    final void filterInstallPackages(int type) {
        if (type == 0) { // splash
            boolean installed;
            // Locking the synchronized list while iterating keeps other threads from changing it
            // between hasNext, next and remove.
            synchronized (splashItems) {
                Iterator<PromoItem> items = splashItems.iterator();
                while (items.hasNext()) {
                    PromoItem item = items.next();
                    installed = false;
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        installed = true;
                    } catch (NameNotFoundException e) {
                        installed = false;
                    } catch (Exception e) {
                        installed = false;
                    }
                    if (installed) {
                        items.remove();
                    }
                }
            }

            synchronized (splash) {
                Iterator<SplashItem> items = splash.iterator();
                while (items.hasNext()) {
                    SplashItem item = items.next();
                    installed = false;
                    try {
                        getPackageManager().getPackageInfo(item.id, 0);
                        installed = true;
                    } catch (NameNotFoundException e) {
                        installed = false;
                    } catch (Exception e) {
                        installed = false;
                    }
                    if (installed) {
                        items.remove();
                    }
                }
            }

            // Locks splashItems first and then splash, and walks both iterators in step so each
            // removal drops one entry from each list. The walk stops at the end of the shorter
            // list.
            synchronized (splashItems) {
                synchronized (splash) {
                    Iterator<SplashItem> splashItemIte = splash.iterator();
                    Iterator<PromoItem> promoItemIte = splashItems.iterator();
                    while (splashItemIte.hasNext() && promoItemIte.hasNext()) {
                        SplashItem splashItem = splashItemIte.next();
                        PromoItem promoItem = promoItemIte.next();
                        if (splashItem.installers != null) {
                            for (int i = 0; i < splashItem.installers.length; ++i) {
                                if (TextUtils.isEmpty(splashItem.installers[i])) {
                                    continue;
                                }
                                try {
                                    // getInstallerPackageName throws IllegalArgumentException when
                                    // the named package is not installed, so getting past this
                                    // call means it is present and the pair is removed.
                                    getPackageManager().getInstallerPackageName(splashItem.installers[i]);
                                    splashItemIte.remove();
                                    promoItemIte.remove();
                                    // 已移除，不能再次移除
                                    break;
                                } catch (IllegalArgumentException e) {
                                     
                                }
                            }
                        }
                    }
                }
            }
        } else if (type == 1) {

            boolean installed;
            synchronized (pushItems) {
                Iterator<PromoItem> items = pushItems.iterator();
                while (items.hasNext()) {
                    PromoItem item = items.next();
                    installed = false;
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        installed = true;
                    } catch (NameNotFoundException e) {
                        installed = false;
                    } catch (Exception e) {
                        installed = false;
                    }
                    if (installed) {
                        items.remove();
                    }
                }
            }

            synchronized (push) {
                Iterator<PushItem> items = push.iterator();
                while (items.hasNext()) {
                    PushItem item = items.next();
                    installed = false;
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        installed = true;
                    } catch (NameNotFoundException e) {
                        installed = false;
                    } catch (Exception e) {
                        installed = false;
                    }
                    if (installed) {
                        items.remove();
                    }
                }
            }

            for (int i = 0; i < pushItems.size(); i++) {
                PromoItem item = (PromoItem) pushItems.get(i);
            }

            for (int i = 0; i < push.size(); i++) {
                PushItem item = (PushItem) push.get(i);
            }
        }
    }

    /**
     * Builds filtered copies of pushItems and push that leave out every entry whose packageName is
     * in pushPackages, then makes a weighted random pick over the copies; the fields themselves
     * are not changed. The chosen index is applied to the filtered push copy, so the pick relies
     * on both lists keeping matching positions after filtering.
     */
    private PushItem filterNotPushPackages(List pushPackages) {
        PushItem pushItem = null;
        List promoItems = new ArrayList();
        for (PromoItem splashes : (List<PromoItem>) pushItems) {
            boolean mark = false;

            for (Iterator iterator = pushPackages.iterator(); iterator
                    .hasNext();) {
                String pushPackage = (String) iterator.next();

                // Entries with a null packageName never match, so they always stay in the filtered
                // copy.
                if (splashes.packageName != null) {
                    if (splashes.packageName.equals(pushPackage)) {
                        mark = true;
                        break;
                    }
                }
            }

            if (!mark) {
                promoItems.add(splashes);

            }
        }
        List pushPromoItems = new ArrayList();
        for (PushItem push1 : (List<PushItem>) push) {
            boolean mark = false;

            for (Iterator iterator = pushPackages.iterator(); iterator
                    .hasNext();) {
                String pushPackage = (String) iterator.next();

                if (push1.packageName != null) {
                    if (push1.packageName.equals(pushPackage)) {
                        mark = true;
                        break;
                    }
                }
            }

            if (!mark) {
                pushPromoItems.add(push1);
            }
        }

        // Weighted pick, e.g. weights 2, 3 and 5 give a total of 10; a draw of 0.45 gives 4.5, the
        // running sums 2 then 5 stop at index 1.
        double totalWeight = 0;
        for (int i = 0; i < promoItems.size(); i++) {
            totalWeight += ((PromoItem) promoItems.get(i)).weight;
        }

        double weightSum = 0;
        double weight = totalWeight * new Random().nextDouble();
        // Stays -1 only when no promo entry survived the filter, and then the method returns null.
        int index = -1;
        for (Iterator it = promoItems.iterator(); it.hasNext();) {
            index++;
            PromoItem item = (PromoItem) it.next();
            weightSum += item.weight;
            if (weightSum >= weight) {
                break;
            }
        }
        if (index >= 0 && index < pushPromoItems.size()) {
            pushItem = (PushItem) pushPromoItems.get(index);
            // The literal "empty" package acts as a slot that yields no notification, so landing
            // on it returns null.
            if ("empty".equals(pushItem.packageName)) {
                pushItem = null;
            }
        }
        return pushItem;
    }

    public static BaseApplication getInstance() {
        return app;
    }

    public static int getMarketType() {
        return marketType;
    }

    /**
     * Returns the "version" value from the chosen server config, or null when that config is
     * missing or has no version. Under a default locale equal to Locale.CHINA (zh_CN exactly), the
     * "cn_server" block is used only when its use_gp value is "true", "on" or "1"; every other
     * case falls back to "en_server".
     */
    final String getNewZipVersion() {
        String version = null;
        Map cnConfig = null;
        Map enConfig = ConfigParser.parse(UMGameAgent.getConfigParams(this, "en_server"));
        if (Locale.CHINA.equals(Locale.getDefault())) {
            cnConfig = ConfigParser.parse(UMGameAgent.getConfigParams(this, "cn_server"));
            String useGp = cnConfig != null ? (String) cnConfig.get("use_gp") : null;
            if (!(useGp != null && ("true".equals(useGp) || "on".equals(useGp) || "1".equals(useGp)))) {
                cnConfig = enConfig;
            }
        } else {
            cnConfig = enConfig;
        }
        if (cnConfig != null) {
            version = (String) cnConfig.get("version");
        }
        return version;
    }

    /**
     * Builds an Intent for a store page chosen by marketType; a value of 0 or any code not listed
     * uses the http URL. Only the prefixed value takes the second branch, which uses a custom
     * action and an extra instead of a view URI.
     */
    public static Intent getOpenMarketIntent(Context context) {
        Intent intent = null;

        String url = null;
        if (marketType == 1) {
            url = "market://details?id=com.amazon.mp3";
        }
        if (marketType == 2) {
            url = "_nook:2940043859761";
        }
        if (marketType == 3) {
            url = "amzn://apps/android?p=com.amazon.mp3";
        }
        if (url == null) {
            url = "http://market.android.com/details?id=com.amazon.mp3";
        }

        if (url != null) {
            if (!url.startsWith("_nook")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (marketType == 1) {
                    // For code 1 the view intent is pinned to the launch component of the probed
                    // store package, so the URI opens in that app rather than in a chooser.
                    intent.setComponent(context.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
                }
            } else {
                intent = new Intent();
                intent.setAction("com.bn.sdk.shop.details");
                // substring(6) drops the six-character prefix that selected this branch and passes
                // on only the remainder.
                intent.putExtra("product_details_ean", url.substring(6));
            }
        }
        return intent;
    }

    /**
     * Counts matching pairs, trimmed and case-insensitive, so duplicates count more than once: src
     * "a","b" and des "A"," a" give 2, because "a" matches both des entries. Neither array may be
     * null.
     */
    private int hit(String[] src, String[] des) {
        int matchCount = 0;
        for (int i = 0; i < src.length; i++) {
            String srcitem = src[i].trim();
            for (int j = 0; j < des.length; j++) {
                if (srcitem.equalsIgnoreCase(des[j].trim())) {
                    matchCount++;
                }
            }
        }
        return matchCount;
    }

    /**
     * Decides whether local files can be used as they stand. A stored version of the literal "0.0"
     * always leaves updateIfFileMissing true. Any other version leaves it true only when the
     * remote version is known and differs from the stored one.
     */
    private void initItems() {
        boolean updateIfFileMissing = true;
        String version = getConfiguration().getVersion();
        if (!"0.0".equals(version)) {
            String newVersion = getNewZipVersion();
            if (newVersion == null || version.equals(newVersion)) {
                updateIfFileMissing = false;
            }
        }
        // initLocalFiles is called only when no update is pending and the application context
        // really is a GameApplication; otherwise nothing happens here.
        if (!updateIfFileMissing && getApplicationContext() instanceof GameApplication) {
           ((GameApplication) getApplicationContext()).initLocalFiles();
        }
    }

    /**
     * Copies remote config categories into static AdSettings fields. Each category is parsed
     * separately and skipped when it is null or empty, and empty values inside a category leave
     * the earlier value in place.
     */
    final void initUmeng(Application application) {
        String category = "ad_ctrl";
        Map data = ConfigParser.parse(UMGameAgent.getConfigParams(application, category));
        if (data != null && data.size() > 0) {
            if (data.get("tag") != null) {
                String tag = (String) data.get("tag");
                AdSettings.tags = TextUtils.split(tag.trim(), ",");
            }
            if (data.get("ad_delay") != null) {
                String value = (String) data.get("ad_delay");
                try {
                    int delay = Integer.parseInt(value);
                    // The remote value is taken as seconds: "5" becomes 5000. A value that does
                    // not parse leaves adDelay unchanged.
                    AdSettings.adDelay = delay * 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        category = "cn_ad_ids";
        data = ConfigParser.parse(UMGameAgent.getConfigParams(application, category));
        if (data != null && data.size() > 0) {
            if (!TextUtils.isEmpty((CharSequence) data.get("admob"))) {
                AdSettings.admobId = (String) data.get("admob");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("admob_full"))) {
                AdSettings.admobFullId = (String) data.get("admob_full");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("inmobi"))) {
                AdSettings.inmobiId = (String) data.get("inmobi");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("inmobi_full"))) {
                AdSettings.inmobiFullId = (String) data.get("inmobi_full");
            }

            if (!TextUtils.isEmpty((CharSequence) data.get("appflood"))) {
                String tmp = (String) data.get("appflood");
                AdSettings.appfloodIds = tmp.split(",");
            }

            if (!TextUtils.isEmpty((CharSequence) data.get("chartboost"))) {
                String tmp = (String) data.get("chartboost");
                AdSettings.chartboostIds = tmp.split(",");
            }

            if (!TextUtils.isEmpty((CharSequence) data.get("mq_appid"))) {
                AdSettings.mqAppId = (String) data.get("mq_appid");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("mq"))) {
                AdSettings.mqId = (String) data.get("mq");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("mq_full"))) {
                AdSettings.mqFullId = (String) data.get("mq_full");
            }
        }

        // Read after "cn_ad_ids", so any non-empty value here replaces what that block set for the
        // same field.
        category = "ad_ids";
        data = ConfigParser.parse(UMGameAgent.getConfigParams(application, category));
        if (data != null && data.size() > 0) {
            if (!TextUtils.isEmpty((CharSequence) data.get("admob"))) {
                AdSettings.admobId = (String) data.get("admob");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("admob_full"))) {
                AdSettings.admobFullId = (String) data.get("admob_full");
            }

            if (!TextUtils.isEmpty((CharSequence) data.get("inmobi"))) {
                AdSettings.inmobiId = (String) data.get("inmobi");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("inmobi_full"))) {
                AdSettings.inmobiFullId = (String) data.get("inmobi_full");
            }

            if (!TextUtils.isEmpty((CharSequence) data.get("appflood"))) {
                String tmp = (String) data.get("appflood");
                AdSettings.appfloodIds = tmp.split(",");
            }

            if (!TextUtils.isEmpty((CharSequence) data.get("chartboost"))) {
                String tmp = (String) data.get("chartboost");
                AdSettings.chartboostIds = tmp.split(",");
            }

            if (!TextUtils.isEmpty((CharSequence) data.get("mq_appid"))) {
                AdSettings.mqAppId = (String) data.get("mq_appid");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("mq"))) {
                AdSettings.mqId = (String) data.get("mq");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("mq_full"))) {
                AdSettings.mqFullId = (String) data.get("mq_full");
            }
        }

        category = "op_ctrl";
        data = ConfigParser.parse(UMGameAgent.getConfigParams(application, category));
        if (data != null && data.size() > 0) {
            if (!TextUtils.isEmpty((CharSequence) data.get("mybanner"))) {
                AdSettings.mybannerId = (String) data.get("mybanner");
            }
            if (!TextUtils.isEmpty((CharSequence) data.get("exit"))) {
                AdSettings.exitId = (String) data.get("exit");
            }

        }

    }

    /**
     * Chooses the server config with the same locale and use_gp rule as getNewZipVersion, then
     * queues a ZipDownloadTask when that config has a non-empty "zip" URL. The task gets the
     * config's version, which may be null, and runs on the pool, so this method returns before any
     * download starts.
     */
    public void autoDownZip() {
        String category = "en_server";
        Map enConfig = ConfigParser.parse(UMGameAgent.getConfigParams(this, category));
        Map cnConfig = null;
        if (Locale.CHINA.equals(Locale.getDefault())) {
            category = "cn_server";
            cnConfig = ConfigParser.parse(UMGameAgent.getConfigParams(this, category));
            String useGp = cnConfig != null ? (String) cnConfig.get("use_gp") : null;
            if (!(useGp != null && ("true".equals(useGp) || "on".equals(useGp) || "1".equals(useGp)))) {
                cnConfig = enConfig;
            }
        } else {
            cnConfig = enConfig;
        }
        if (cnConfig != null) {
            String url = (String) cnConfig.get("zip");
            String zipVersion = (String) cnConfig.get("version");
            if (!TextUtils.isEmpty(url)) {
                ZipDownloadTask task = new ZipDownloadTask(this, url, zipVersion);
                submit(task);
            }
        }
    }

    /**
     * Picks the banner network to show. AdSettings.bannerAds is rebuilt on every call as a copy of
     * the remote items in descending weight, and the returned network comes from a weighted random
     * pick over the unsorted items. When the remote config gives no list, the method returns null
     * and leaves bannerAds as it was.
     */
    public String currentBannerAd() {
        String ad = null;
        List bannerItems = null;

        // The general category is used when the probed store package is installed or the default
        // locale is anything but zh_CN; otherwise the locale-specific category is read.
        if (isGooglePlayEnable() || !Locale.CHINA.equals(Locale.getDefault())) {
            String category = "banner_ctrl";
            String data = UMGameAgent.getConfigParams(this, category);
            bannerItems = new AdCtrlReader().readBanner(data);
        } else {
            String category = "cn_b_ctrl";
            String data = UMGameAgent.getConfigParams(this, category);
            bannerItems = new AdCtrlReader().readBanner(data);
        }

        if (bannerItems != null) {
            AdSettings.bannerAds = new ArrayList();
            // Insertion sort by descending weight: with [5, 2] already placed, an item of weight 3
            // goes in at index 1, giving [5, 3, 2]. An item is placed before the first strictly
            // smaller weight, so equal weights keep their arrival order, and an item smaller than
            // all goes at the end when the size is unchanged.
            int tempSize = 0;
            for (int i = 0; i < bannerItems.size(); i++) {
                if (AdSettings.bannerAds.size() == 0) {
                    AdSettings.bannerAds.add((PromoItem) bannerItems.get(i));
                    continue;
                }

                tempSize = AdSettings.bannerAds.size();
                for (int j = 0; j < AdSettings.bannerAds.size(); j++) {
                    if (((PromoItem) bannerItems.get(i)).weight > ((PromoItem) AdSettings.bannerAds.get(j)).weight) {
                        AdSettings.bannerAds.add(j, (PromoItem) bannerItems.get(i));
                        break;
                    }
                }

                if (tempSize == AdSettings.bannerAds.size()) {
                    AdSettings.bannerAds.add((PromoItem) bannerItems.get(i));
                }
            }

            // Entries with weight -1 are dropped from the sorted list; i-- keeps the next element
            // from being skipped after a removal.
            for (int i = 0; i < AdSettings.bannerAds.size(); i++) {
                if (((PromoItem) AdSettings.bannerAds.get(i)).weight == -1) {
                    AdSettings.bannerAds.remove(i);
                    i--;
                }
            }
            ad = "";
            if ((bannerItems != null) && (bannerItems.size() > 0)) {
                // The total counts only positive weights while the running sum below adds each
                // weight as it is, so entries at 0 or below can also be picked once the sum
                // reaches the draw.
                double count = 0;
                for (int i = 0; i < bannerItems.size(); i++) {
                    if (((PromoItem) bannerItems.get(i)).weight > 0) {
                        count += ((PromoItem) bannerItems.get(i)).weight;
                    }
                }
                double weightSum = 0;
                double weight = count * new Random().nextDouble();
                for (Iterator it = bannerItems.iterator(); it.hasNext();) {
                    PromoItem item = (PromoItem) it.next();
                    weightSum += item.weight;
                    if (weightSum >= weight) {
                        ad = item.network;
                        break;
                    }
                }
            }

            // With no network picked, the highest-weight remaining entry is used. An empty sorted
            // list gives the fallback network only when bannerFallbackAdmob is set; otherwise the
            // empty string is returned.
            if (TextUtils.isEmpty(ad)) {
                if (AdSettings.bannerAds == null) {
                    if (AdSettings.bannerFallbackAdmob) {
                        ad = "admob";
                    }
                } else if (AdSettings.bannerAds.size() == 0) {
                    if (AdSettings.bannerFallbackAdmob) {
                        ad = "admob";
                    }
                } else {
                    ad = ((PromoItem) AdSettings.bannerAds.get(0)).network;
                }
            }
        }
        return ad;
    }

    /**
     * Picks the full-screen ad network much like currentBannerAd, but only when
     * AdSettings.gameAdEnabled is set; otherwise it returns null without touching gameAds. The
     * random pick uses the items just read, while the fallback uses the cached gameAds list.
     */
    public String currentGameAd() {
        String ad = null;
        List fullScreenItems = null;
        if (isGooglePlayEnable() || !Locale.CHINA.equals(Locale.getDefault())) {
            String category = "ngs_ctrl";
            String data = UMGameAgent.getConfigParams(this, category);
            fullScreenItems = new AdCtrlReader().readGame(data);
        } else {
            String category = "cn_ngs_ctrl";
            String data = UMGameAgent.getConfigParams(this, category);
            fullScreenItems = new AdCtrlReader().readGame(data);
        }

        if (AdSettings.gameAdEnabled) {
            // gameAds is built only once per process, on the first call while gameAdEnabled is
            // set, so later config changes do not rebuild it. A null fullScreenItems adds no
            // entries here.
            if (null == AdSettings.gameAds) {
                AdSettings.gameAds = new ArrayList();
                int tempSize = 0;
                for (int i = 0; fullScreenItems != null && i < fullScreenItems.size(); i++) {
                    if (AdSettings.gameAds.size() == 0) {
                        AdSettings.gameAds.add((PromoItem) fullScreenItems.get(i));
                        continue;
                    }

                    tempSize = AdSettings.gameAds.size();
                    for (int j = 0; j < AdSettings.gameAds.size(); j++) {
                        if (((PromoItem) fullScreenItems.get(i)).weight > ((PromoItem) AdSettings.gameAds.get(j)).weight) {
                            AdSettings.gameAds.add(j, (PromoItem) fullScreenItems.get(i));
                            break;
                        }
                    }

                    if (tempSize == AdSettings.gameAds.size()) {
                        AdSettings.gameAds.add((PromoItem) fullScreenItems.get(i));
                    }
                }

                // After sorting, each network that has a non-empty id under "ad_ids" is appended
                // if the list lacks it, so those networks can still be used as fallbacks. Appended
                // entries are new PromoItem objects with only network set.
                Map data = ConfigParser.parse(UMGameAgent.getConfigParams(this, "ad_ids"));
                if (data != null && data.size() > 0) {
                    if (!TextUtils.isEmpty((CharSequence) data.get("admob_full"))) {
                        boolean mark = false;
                        for (Iterator iterator = AdSettings.gameAds.iterator(); iterator.hasNext();) {
                            PromoItem item = (PromoItem) iterator.next();
                            if (item.network.equalsIgnoreCase("admob")) {
                                mark = true;
                            }
                        }
                        if (!mark) {
                            PromoItem promoItem = new PromoItem();
                            promoItem.network = "admob";
                            AdSettings.gameAds.add(promoItem);
                        }
                    }
                    if (!TextUtils.isEmpty((CharSequence) data.get("inmobi_full"))) {
                        boolean mark = false;
                        for (Iterator iterator = AdSettings.gameAds.iterator(); iterator.hasNext();) {
                            PromoItem item = (PromoItem) iterator.next();
                            if (item.network.equalsIgnoreCase("inmobi")) {
                                mark = true;
                            }
                        }
                        if (!mark) {
                            PromoItem promoItem = new PromoItem();
                            promoItem.network = "inmobi";
                            AdSettings.gameAds.add(promoItem);
                        }
                    }
                    if (!TextUtils.isEmpty((CharSequence) data.get("appflood"))) {
                        boolean mark = false;
                        for (Iterator iterator = AdSettings.gameAds.iterator(); iterator.hasNext();) {
                            PromoItem item = (PromoItem) iterator.next();
                            if (item.network.equalsIgnoreCase("appflood")) {
                                mark = true;
                            }
                        }
                        if (!mark) {
                            PromoItem promoItem = new PromoItem();
                            promoItem.network = "appflood";
                            AdSettings.gameAds.add(promoItem);
                        }
                    }
                    if (!TextUtils.isEmpty((CharSequence) data.get("chartboost"))) {
                        boolean mark = false;
                        for (Iterator iterator = AdSettings.gameAds.iterator(); iterator.hasNext();) {
                            PromoItem item = (PromoItem) iterator.next();
                            if (item.network.equalsIgnoreCase("chartboost")) {
                                mark = true;
                            }
                        }
                        if (!mark) {
                            PromoItem promoItem = new PromoItem();
                            promoItem.network = "chartboost";
                            AdSettings.gameAds.add(promoItem);
                        }
                    }
                    if (!TextUtils.isEmpty((CharSequence) data.get("mq_full"))) {
                        boolean mark = false;
                        for (Iterator iterator = AdSettings.gameAds.iterator(); iterator.hasNext();) {
                            PromoItem item = (PromoItem) iterator.next();
                            if (item.network.equalsIgnoreCase("mq")) {
                                mark = true;
                            }
                        }
                        if (!mark) {
                            PromoItem promoItem = new PromoItem();
                            promoItem.network = "mq";
                            AdSettings.gameAds.add(promoItem);
                        }
                    }
                    {
                        boolean mark = false;
                        for (Iterator iterator = AdSettings.gameAds.iterator(); iterator.hasNext();) {
                            PromoItem item = (PromoItem) iterator.next();
                            if (item.network.equalsIgnoreCase("airpush")) {
                                mark = true;
                            }
                        }
                        if (!mark) {
                            PromoItem promoItem = new PromoItem();
                            promoItem.network = "airpush";
                            AdSettings.gameAds.add(promoItem);
                        }
                    }
                }
            }

            // Removal of -1 weights runs on every call, not only when the list is first built.
            for (int i = 0; i < AdSettings.gameAds.size(); i++) {
                if (((PromoItem) AdSettings.gameAds.get(i)).weight == -1) {
                    AdSettings.gameAds.remove(i);
                    i--;
                }
            }
            if ((fullScreenItems != null) && (fullScreenItems.size() > 0)) {
                double count = 0;
                for (int i = 0; i < fullScreenItems.size(); i++) {
                    if (((PromoItem) fullScreenItems.get(i)).weight > 0) {
                        count += ((PromoItem) fullScreenItems.get(i)).weight;
                    }
                }

                double weightSum = 0;
                double weight = count * new Random().nextDouble();
                for (Iterator it = fullScreenItems.iterator(); it.hasNext();) {
                    PromoItem item = (PromoItem) it.next();
                    weightSum += item.weight;
                    if (weightSum >= weight) {
                        ad = item.network;
                        break;
                    }
                }
            }
            // On an empty gameAds list the result is the fallback network when gameFallbackAdmob
            // is set and "self" otherwise; a non-empty list gives its first entry.
            if (TextUtils.isEmpty(ad)) {
                if (AdSettings.gameAds == null) {
                    if (AdSettings.gameFallbackAdmob) {
                        ad = "admob";
                    }
                } else if (AdSettings.gameAds.size() == 0) {
                    if (AdSettings.gameFallbackAdmob) {
                        ad = "admob";
                    } else {
                        ad = "self";
                    }
                } else {
                    ad = ((PromoItem) AdSettings.gameAds.get(0)).network;
                }
            }
        }

        return ad;
    }

    /**
     * Drops installed and country-excluded push entries from the shared lists, which stay removed
     * for later calls, and then makes a weighted random pick over pushItems. The PushItem at the
     * chosen index of push is returned, or null when the lists are empty or the slot's package is
     * "empty".
     */
    public PushItem currentNotification() {
        PushItem pushItem = null;
        if ((pushItems != null) && (pushItems.size() > 0)) {
            filterInstallPackages(1);
            filterCountriesPush();
            // If every weight is 0, the draw is 0 and the first entry is chosen, since 0 >= 0.
            double weight = 0;
            for (int i = 0; i < pushItems.size(); i++) {
                weight += ((PromoItem) pushItems.get(i)).weight;
            }
            double weightSum = 0;
            double nweight = weight * new Random().nextDouble();
            int index = -1;
            for (Iterator it = pushItems.iterator(); it.hasNext();) {
                index++;
                PromoItem childItem = (PromoItem) it.next();
                weightSum += childItem.weight;
                if (weightSum >= nweight) {
                    break;
                }
            }
            if (index >= 0 && index < push.size()) {
                pushItem = (PushItem) push.get(index);
                if ("empty".equals(pushItem.packageName)) {
                    pushItem = null;
                }
            }
        }
        return pushItem;
    }

    /**
     * Same filtering as the no-argument form, but the pick is delegated to filterNotPushPackages,
     * which also leaves out the packages in notNeedPushPkgs without removing them from the fields.
     */
    public PushItem currentNotification(List notNeedPushPkgs) {
        PushItem pushItem = null;
        if ((pushItems != null) && (pushItems.size() > 0)) {
            filterInstallPackages(1);
            filterCountriesPush();
            pushItem = filterNotPushPackages(notNeedPushPkgs);
        }
        return pushItem;
    }

    /**
     * Weighted random pick over splashItems, e.g. weights 1 and 3 with a draw of 0.5 give 2.0 and
     * select index 1, returning the SplashItem at that index of splash. Unlike currentNotification
     * it does no filtering of its own, so callers run filterInstallPackages(0) or
     * filterCountriesSplash beforehand if they need it.
     */
    public SplashItem currentSplash() {
        SplashItem splashItem = null;
        if ((splashItems != null) && (splashItems.size() > 0)) {
            double weight = 0;
            for (int i = 0; i < splashItems.size(); i++) {
                weight += ((PromoItem) splashItems.get(i)).weight;
            }

            double weightSum = 0;
            double nweight = weight * new Random().nextDouble();
            int index = -1;
            for (Iterator it = splashItems.iterator(); it.hasNext();) {
                index++;
                PromoItem childItem = (PromoItem) it.next();
                weightSum += childItem.weight;
                if (weightSum >= nweight) {
                    break;
                }
            }

            if (index >= 0 && index < splash.size()) {
                splashItem = (SplashItem) splash.get(index);
                if ("empty".equals(splashItem.id)) {
                    splashItem = null;
                }
                // A SplashItem is returned only when its content is non-null, so an entry without
                // content gives null rather than a half-filled splash.
                if (splashItem != null && splashItem.content != null) {
                } else {
                    splashItem = null;
                }
            }
        }
        return splashItem;
    }

    /**
     * Deletes the comma-separated file names from AppConfiguration under the app's files
     * directory, but only while the delete flag is true. Names that do not exist are skipped, and
     * any exception for one name is ignored so the rest are still tried.
     */
    public void deleteZip() {
        if (delete) {
            String zipFilenames = getConfiguration().getZipFileNames();
            if (zipFilenames != null) {
                for (String zipFilename : zipFilenames.split(",")) {
                    try {
                        File file = new File(getFilesDir(), zipFilename);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception ex) {
                         
                    }
                }
            }
        }
    }

    /**
     * Queues a download of picUrl into the bitmap cache unless the target file already exists.
     * Blank or null URLs are ignored.
     */
    public void downloadResources(String picUrl) {
        if ((picUrl == null) || (picUrl.trim().length() == 0)) return;

        String uri = GameApplication.BITMAPCACHE + File.separator + "img-" + picUrl.hashCode();
        int index = picUrl.lastIndexOf('/');
        if (index > 0) {
            String name = picUrl.substring(index + 1);
            uri = GameApplication.BITMAPCACHE + File.separator + "img-" + name.hashCode();
        }
        if (!new File(uri).exists()) {
            ResourceDownloadTask task = new ResourceDownloadTask(this, uri, picUrl);
            submit(task);
        }
    }

    /**
     * Removes push entries that do not apply to the current default locale, comparing
     * Locale.getDefault().toString() (e.g. "en_US") case-insensitively against comma-separated
     * lists. A non-empty countries list is an allow list: countries "en_US,fr_FR" keeps the entry
     * for en_US and removes it for de_DE. Only when countries is empty is excludedCountries used
     * as a deny list. Entries with neither list are kept.
     */
    public void filterCountriesPush() {
        boolean mark;
        synchronized (pushItems) {
            for (Iterator it = pushItems.iterator(); it.hasNext();) {
                PromoItem item = (PromoItem) it.next();
                mark = false;
                String[] items = null;
                if (!TextUtils.isEmpty(item.countries)) {
                    items = item.countries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = true;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = false;
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(item.excludedCountries)) {
                    items = item.excludedCountries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = false;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = true;
                            }
                        }
                    }
                }
                if (mark) {
                    it.remove();
                }
            }
        }
        // push is filtered with the same rules, but from each PushItem's own fields, so it is cut
        // in step with pushItems only when both items carry the same country lists.
        synchronized (push) {
            for (Iterator it = push.iterator(); it.hasNext();) {
                PushItem item = (PushItem) it.next();
                mark = false;
                String[] items = null;
                if (!TextUtils.isEmpty(item.countries)) {
                    items = item.countries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = true;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = false;
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(item.excludedCountries)) {
                    items = item.excludedCountries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = false;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = true;
                            }
                        }
                    }
                }
                if (mark) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Applies the same allow-list and deny-list rules as filterCountriesPush to splashItems and
     * then to splash, holding each list's lock while its iterator removes entries.
     */
    public void filterCountriesSplash() {
        boolean mark;
        synchronized (splashItems) {
            for (Iterator it = splashItems.iterator(); it.hasNext();) {
                PromoItem item = (PromoItem) it.next();
                mark = false;
                String[] items = null;
                if (!TextUtils.isEmpty(item.countries)) {
                    items = item.countries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = true;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = false;
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(item.excludedCountries)) {
                    items = item.excludedCountries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = false;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = true;
                            }
                        }
                    }
                }
                if (mark) {
                    it.remove();
                }
            }
        }
        synchronized (splash) {
            for (Iterator it = splash.iterator(); it.hasNext();) {
                SplashItem item = (SplashItem) it.next();
                mark = false;
                String[] items = null;
                if (!TextUtils.isEmpty(item.countries)) {
                    items = item.countries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = true;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = false;
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(item.excludedCountries)) {
                    items = item.excludedCountries.split(",");
                    String country = Locale.getDefault().toString();
                    mark = false;
                    for (String item1 : items) {
                        if (!TextUtils.isEmpty(item1)) {
                            if (item1.equalsIgnoreCase(country)) {
                                mark = true;
                            }
                        }
                    }
                }
                if (mark) {
                    it.remove();
                }
            }
        }
    }

    public AppConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Reads the app-private file named id as UTF-8 and joins its lines with no separator, so line
     * breaks are lost. A missing file gives the empty string.
     */
    public String getJsonString(String id) {
        File file = getFileStreamPath(id);
        String jsonString = "";
        try {
            if (file != null) {
                Scanner scanner = new Scanner(file, "UTF-8");
                StringBuilder builder = new StringBuilder();
                while (scanner.hasNextLine()) {
                    builder.append(scanner.nextLine());
                }
                jsonString = builder.toString();
                scanner.close();
            }
        } catch (FileNotFoundException e) {
        }
        return jsonString;
    }

    /**
     * Linear search of splash by id, returning the first match or null.
     */
    public SplashItem getSplash(String id) {
        if (splash != null && splash.size() > 0) {
            for (Iterator it = splash.iterator(); it.hasNext();) {
                SplashItem item = (SplashItem) it.next();
                if (item.id.equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * True only when getPackageInfo finds the probed store package; a NameNotFoundException leaves
     * the result false.
     */
    public boolean isGooglePlayEnable() {
        boolean isEnabled = false;
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (NameNotFoundException e) {
            isEnabled = false;
        }
        if (info != null) {
            isEnabled = true;
        }
        return isEnabled;
    }

    @Override
    public void onCreate() {
        // The order matters: app must be set before anything calls getInstance, configuration
        // before initItems reads it, and marketType before the listener's callbacks can use it.
        super.onCreate();
        app = this;
        configuration = new AppConfiguration(getApplicationContext());
        detectSpecialDeviceType(this);
        initItems();
        UMGameAgent.setOnlineConfigureListener(new OnlineConfigListener(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            // shutdown stops new tasks from being accepted while queued ones may still run; a
            // submit call after this is rejected by the pool.
            executors.shutdown();
        } catch (Exception e) {
            
        }
    }

    /**
     * Parsing of dirname runs on the pool, so its results appear only after the task finishes.
     */
    public void parseZipDir(String dirname) {
        ZipDirParseTask task = new ZipDirParseTask(this, dirname);
        submit(task);
    }

    /**
     * Reweights splash entries by how many of their tags match AdSettings.tags, then sorts both
     * lists with their comparators. It runs only when tags are set. It writes matchCount into the
     * SplashItem at the same index, so it depends on splash being at least as long as splashItems.
     */
    public void sortSplash() {
        if (AdSettings.tags != null && AdSettings.tags.length > 0) {
            for (int i = 0; i < AdSettings.tags.length; i++) {
                for (int j = 0; j < splashItems.size(); j++) {
                    PromoItem item = (PromoItem) splashItems.get(j);
                    item.matchCount = hit(AdSettings.tags, item.tags);
                    ((SplashItem) splash.get(j)).matchCount = item.matchCount;
                    // A baseWeight of 0 is taken to mean not yet recorded, so the first call
                    // stores the current weight and later calls scale from it instead of
                    // compounding.
                    if (item.baseWeight == 0) {
                        item.baseWeight = item.weight;
                    }
                    // The outer loop repeats this whole pass once per tag, but the factor is
                    // always applied to baseWeight, which keeps the original weight. With
                    // matchCount 1 and weight 3, weight ends at 6 and baseWeight holds 3.
                    item.weight = ((item.matchCount + 1) * item.baseWeight);
                }
            }
            Collections.sort(splashItems, new SplashSortComparator(this));
            Collections.sort(splash, new PushSortComparator(this));
        }
    }
    
    /**
     * Hands the task to the five-thread pool.
     */
    public void submit(Runnable task) {
        executors.execute(task);
    }
}
