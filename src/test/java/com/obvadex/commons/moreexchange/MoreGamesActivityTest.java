/*
 * Tests the more-games screen built from the application's shipped app data: one tab per category,
 * lists that leave out installed packages, icons fetched over HTTP, a tap that opens the app's
 * market page, a "page" extra that picks the tab, survival of recreation, and finishing when every
 * listed app is installed. Each test gets its own local HTTP server, and serveIcons points every
 * shipped icon URL at it before the activity starts.
 */
package com.obvadex.commons.moreexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obvadex.commons.GameApplication;
import com.obvadex.commons.moreexchange.data.AppData;
import com.obvadex.commons.ui.AsyncImageView;
import com.sun.net.httpserver.HttpServer;
import com.telvano.commando.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesActivityTest {
    private HttpServer server;

    @Before
    public void serveIcons() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 image; the width 7 is checked later to prove that this served image, not a
        // placeholder, reached the row.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, read back through getAddress for the icon URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same bytes, so any package's icon name works.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        // The shipped icons point elsewhere; serve them all from here.
        for (Object apps : GameApplication.getInstance().getAppData().values()) {
            // Each category's list is rewritten in place, so the activity loads each icon from
            // this server under its package name.
            for (Object app : (List)apps) {
                ((AppData)app).icon = "http://127.0.0.1:" + server.getAddress().getPort() + "/"
                        + ((AppData)app).pname + ".png";
            }
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void showsShippedCategoriesWithoutInstalledAppsAndOpensTappedApp() throws Exception {
        // Installing Three hides it: the first tab, which lists One and Three otherwise, then
        // shows only One.
        install("com.example.moregames.three");
        MoreGamesActivity activity = start(null);

        assertEquals(Arrays.asList("FEATURED", "ACTION", "PUZZLE"), tabs(activity));
        ListView list = shownList(activity);
        assertEquals(Arrays.asList("Sample Game One"), rowNames(list));

        View row = list.getChildAt(0);
        // The icon arrives off the main thread; this polls up to 100 times at 50 ms, about 5 s,
        // idling the main looper so the posted result is applied.
        for (int i = 0; i < 100 && !(icon(row).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(7, ((BitmapDrawable)icon(row).getDrawable()).getBitmap().getWidth());

        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.moregames.one", started.getDataString());
    }

    @Test
    public void pageExtraChoosesCategoryAndTabsSwitchIt() {
        // The extra is a string; "3" opens the third tab, pager index 2.
        MoreGamesActivity activity = start("3");
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList("Sample Game Three", "Sample Game Four"), rowNames(shownList(activity)));

        // Clicking the second tab moves the pager to index 1; idling lets the switch and its list
        // settle.
        tabRow(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Sample Game One", "Sample Game Two"), rowNames(shownList(activity)));
    }

    @Test
    public void aRecreatedScreenStillListsItsApps() {
        // setup then recreate rebuilds the activity with no extra, so the first tab's list must
        // come back after recreation.
        MoreGamesActivity activity = Robolectric.buildActivity(MoreGamesActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Sample Game One", "Sample Game Three"), rowNames(shownList(activity)));
    }

    @Test
    public void closesWhenEveryListedAppIsInstalled() {
        // With all four sample packages installed every list is empty, and the activity finishes
        // during setup.
        for (String name : new String[] {"one", "two", "three", "four"}) {
            install("com.example.moregames." + name);
        }
        assertTrue(start(null).isFinishing());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * A null page sends no extra; setup runs create, start and resume, and idling runs the
     * main-thread work they posted.
     */
    private static MoreGamesActivity start(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreGamesActivity.class);
        if (page != null) {
            intent.putExtra("page", page);
        }
        MoreGamesActivity activity = Robolectric.buildActivity(MoreGamesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup tabRow(MoreGamesActivity activity) {
        // The indicator's first child holds one TextView per tab, in tab order.
        return (ViewGroup)((ViewGroup)activity.findViewById(R.id.indicator)).getChildAt(0);
    }

    private static List<String> tabs(MoreGamesActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabRow(activity).getChildCount(); i++) {
            titles.add(((TextView)tabRow(activity).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static ListView shownList(MoreGamesActivity activity) {
        // The shown page is the fragment whose user-visible hint is true; pages the pager keeps
        // beside it have it false.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return ((ListFragment)fragment).getListView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static List<String> rowNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads laid-out child rows, so only rows currently on screen are counted.
            names.add(((TextView)list.getChildAt(i).findViewById(R.id.appName)).getText().toString());
        }
        return names;
    }

    private static AsyncImageView icon(View row) {
        return row.findViewById(R.id.appIcon);
    }
}
