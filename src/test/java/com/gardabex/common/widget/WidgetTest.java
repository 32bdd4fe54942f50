/*
 * Checks with Robolectric that the widget provider gives every placed widget an app_icon view
 * whose click starts this app's launcher intent. Two widgets are created with an unrelated layout,
 * so finding app_icon at all shows that the provider's update replaced each one.
 */
package com.gardabex.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ImageView;

import com.telvano.commando.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Test
	public void updateGivesEachWidgetTheIconThatStartsTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Placed with another layout; the update (APPWIDGET_UPDATE to the provider) replaces it.
		int[] ids = widgets.createWidgets(Widget.class, android.R.layout.simple_list_item_1, 2);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int id : ids) {
			ImageView icon = (ImageView) widgets.getViewFor(id).findViewById(R.id.app_icon);
			assertTrue(icon.performClick());
			// Each click must start exactly the launcher intent; filterEquals compares action,
			// data, type, component and categories, not extras.
			Intent started = shadowOf(app).getNextStartedActivity();
			assertTrue(started + " is not " + launch, launch.filterEquals(started));
		}
		// Two clicks started two activities and nothing more.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}
}
