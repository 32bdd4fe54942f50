/*
 * Shows one category's app entries as a list and opens an entry's action URI when it is tapped.
 * newInstance stores the category in the arguments, and onCreate looks the list up in the
 * application's app data by that category. onCreateView hands that same list object to
 * GameListAdapter, which removes installed apps from it in place, so the positions onListItemClick
 * sees match the rows shown.
 */
package com.obvadex.commons.moreexchange;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvadex.commons.GameApplication;
import com.obvadex.commons.moreexchange.adapter.GameListAdapter;
import com.obvadex.commons.moreexchange.data.AppData;

import java.util.List;

public final class GameListFragment extends ListFragment {
    private List apps;

    public static GameListFragment newInstance(String category) {
        final GameListFragment fragment = new GameListFragment();
        // The category goes in the arguments Bundle and onCreate looks its list up, so a fragment
        // restored by the system finds its list too.
        final Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView in the fragment lifecycle, so apps is set by the time the
        // adapter is built.
        apps = (List)GameApplication.getInstance().getAppData().get(getArguments().getString("category"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Any failure while building the adapter is swallowed, and the list is then left without
        // an adapter.
        try {
            final GameListAdapter adapter = new GameListAdapter(getActivity(), apps);
            setListAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The size check ignores taps on positions beyond the current list.
        if (apps == null || position >= apps.size())
            return;

        // If no installed activity handles the URI, the ActivityNotFoundException is caught and
        // the tap does nothing.
        try {

            Uri uri = Uri.parse(((AppData)apps.get(position)).action);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            final GameApplication app = GameApplication.getInstance();
            if (app.isGooglePlayEnable()
                    && ((AppData)apps.get(position)).action.startsWith("market://")) {
                it.setComponent(app.getPackageManager().getLaunchIntentForPackage(
                        "com.android.vending").getComponent());
            }
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } catch (ActivityNotFoundException anfe) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
