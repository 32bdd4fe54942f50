/*
 * Hosts a swipeable pager with one GameListFragment tab per app category, or closes at once when
 * every known app is already installed. onCreate filters a copy of the distinct app list, fills
 * categories from the application, binds the adapter and the tab indicator to the pager, and
 * selects the page named by the optional 1-based "page" extra. AppDataAdapter reads the activity's
 * categories array on each call, so the pager's page count and titles follow whatever array is
 * assigned there.
 */
package com.obvadex.commons.moreexchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.obvadex.commons.DEBUG;
import com.obvadex.commons.GameApplication;
import com.obvadex.commons.util.ResourceUtils;
import com.obvadex.commons.moreexchange.data.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreGamesActivity extends FragmentActivity {
    GameApplication app;

    String[] categories = new String[] {};
    AppDataAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;

    public MoreGamesActivity() {
    }

    public void destory() {
        super.onDestroy();
    }

    String jsonString;
    Map params = new HashMap();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        app = GameApplication.getInstance();
        try {
            setContentView(ResourceUtils.getLayoutId(this, "common_moregames_activity"));

            mPager = (ViewPager)findViewById(ResourceUtils.getId(this, "pager"));
            // A copy is filtered here, so the application's own list is untouched; this list only
            // decides whether there is anything to show.
            List list = new ArrayList();
            list.addAll(app.getDistinctAppDataList());
            // drop apps that are already installed
            for (int i = 0; i < list.size(); i++) {
                try {
                    // getPackageInfo throws when the package is not installed, which keeps the
                    // entry; when it returns, the app is installed and is removed. Stepping i back
                    // rechecks the slot the next entry shifted into: with [A installed, B], A is
                    // removed at i = 0, i becomes -1, and the loop then checks B at 0.
                    getPackageManager().getPackageInfo(((AppData)list.get(i)).pname, 0);
                    list.remove(i);
                    i--;
                } catch (Exception e) {
                }
            }

            if (list == null || list.size() == 0) {
                finish();
                return;
            }
            Intent intent = getIntent();

            // initial tabs & pages
            mAdapter = new AppDataAdapter(this, getSupportFragmentManager());
            mPager.setAdapter(mAdapter);
            // categories is assigned after setAdapter, and the notify call that follows makes the
            // pager pick up the new page count.
            categories = (String[])app.getAppCategoryList().toArray(new String[] {});
            mAdapter.notifyDataSetChanged();
            mPager.setPageMargin(10);
            // Keeps one page on each side of the current one alive.
            mPager.setOffscreenPageLimit(1);
            mIndicator = (TabPageIndicator)findViewById(ResourceUtils.getId(this, "indicator"));
            mIndicator.setViewPager(mPager);
            int index = 0;
            try {
                if (intent != null) {
                    String page = intent.getStringExtra("page");
                    if (!TextUtils.isEmpty(page)) {
                        page = page.trim();
                        try {
                            // The extra counts pages from 1 and is clamped into range: "3" gives
                            // index 2, "0" gives 0, and "9" with four categories gives 3; text
                            // that is not a number leaves the first page selected.
                            index = Integer.parseInt(page) - 1;
                            if (index >= categories.length) {
                                index = categories.length - 1;
                            }
                            if (index < 0) {
                                index = 0;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                mPager.setCurrentItem(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh GameListFragment for a position from its category name; FragmentPagerAdapter
     * keeps the fragments it has made in the FragmentManager, so getItem runs only for pages not
     * yet created.
     */
    class AppDataAdapter extends FragmentPagerAdapter {
        private MoreGamesActivity activity;

        public AppDataAdapter(MoreGamesActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.categories.length;
        }

        @Override
        public Fragment getItem(int position) {
            DEBUG.debug("Show Category:" + activity.categories[position % activity.categories.length]);
            return GameListFragment.newInstance(activity.categories[position % activity.categories.length]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are the trimmed category in upper case, so " puzzle " shows as PUZZLE.
            return activity.categories[position % activity.categories.length].trim().toUpperCase();
        }
    }
}
