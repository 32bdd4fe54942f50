/*
 * Builds the game screen: a GL2DView with the game_view id fills the root layout. It is followed
 * by an ad slot with id ad_pause, placed through LayoutFactory.addAdView with side and bottom
 * margins of 14 and 12.
 */
package com.gardabex.game.layout;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telvano.commando.R;
import com.gardabex.game.opengl.GL2DView;

public class GameLayout extends LayoutFactory {

    public GameLayout(Activity context) {
        super(context);
    }

    @Override
    public void fillup(RelativeLayout p) {
        GL2DView view = new GL2DView(_context);
        view.setId(R.id.game_view);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        p.addView(view, params);

        addAdView(p, 14, 12, R.id.ad_pause);

    }

}
