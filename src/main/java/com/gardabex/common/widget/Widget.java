/*
 * Sets up each placed home-screen widget instance so that tapping its app_icon view opens the
 * app's launch activity. Each update builds the launch intent for the app's own package and wraps
 * it in a PendingIntent with request code 0 and FLAG_UPDATE_CURRENT. It then pushes fresh
 * RemoteViews for that widget id.
 */
package com.gardabex.common.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.telvano.commando.R;

public class Widget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int i : appWidgetIds) {
            Intent i2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // CLEAR_TOP with SINGLE_TOP brings an already running launch activity to the front
            // instead of stacking a new copy.
            i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pi = PendingIntent.getActivity(context, 0, i2, PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
            remoteViews.setOnClickPendingIntent(R.id.app_icon, pi);
            appWidgetManager.updateAppWidget(i, remoteViews);
            
        }
    }
}
