/*
 * Base for screens built in code: subclasses implement fillup, and gen wraps it by creating a
 * full-size RelativeLayout root and returning it filled. The add helpers create a view, give it
 * RelativeLayout params from a LayoutSize with only left and top margins, and add it to the
 * parent. Each child is therefore placed at a fixed offset from the parent's top-left corner. The
 * constructor caches resources and the display density, and also publishes the density to
 * Param.Density.
 */
package com.gardabex.game.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvano.commando.Param;
import com.gardabex.game.opengl.ScoreView;
import com.gardabex.game.util.BitmapRes;
import com.gardabex.game.util.CustomizeFontMgr;

public abstract class LayoutFactory {

    protected float _density;

    protected Activity _activity;

    protected Context _context;

    protected Resources _res;

    protected CustomizeFontMgr _font = new CustomizeFontMgr();

    public LayoutFactory(Activity context) {
        _context = context;
        _activity = context;
        _res = _activity.getResources();
        Display display = _activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        _density = metrics.density;
        // Written on each construction, so the global holds the density of the most recently used
        // activity.
        Param.Density = metrics.density;
    }

    protected void addChild(RelativeLayout p, View child, LayoutSize size) {
        RelativeLayout.LayoutParams params = getParams(size);
        child.setLayoutParams(params);
        p.addView(child);
    }

    protected RelativeLayout addClickableRelativeLayout(int bgNormal, int bgPressed, RelativeLayout p, LayoutSize size) {
        RelativeLayout child = new RelativeLayout(_context);
        child.setBackgroundDrawable(getStateListDrawable(bgNormal, bgPressed));
        addChild(p, child, size);
        return child;
    }

    protected View addImageView(int imgRid, RelativeLayout p, LayoutSize size) {
        // FIT_XY stretches the bitmap to fill the box exactly, ignoring its aspect ratio.
        return addImageView(imgRid, p, size, ImageView.ScaleType.FIT_XY);
    }

    protected View addImageView(int imgRid, RelativeLayout p, LayoutSize size, ImageView.ScaleType st) {
        Bitmap bitmap = BitmapRes.load(_res, imgRid);
        ImageView child = new ImageView(_context);

        child.setImageBitmap(bitmap);
        child.setScaleType(st);

        addChild(p, child, size);

        return child;
    }

    protected View addImageView(RelativeLayout p, LayoutSize size) {
        ImageView child = new ImageView(_context);
        addChild(p, child, size);

        return child;
    }

    protected View addImageView2(int bgNormal, int bgPressed, RelativeLayout p, LayoutSize size) {
        ImageView child = new ImageView(_context);
        child.setBackgroundDrawable(getStateListDrawable(bgNormal, bgPressed));
        addChild(p, child, size);
        return child;
    }

    protected View addScoreView(int rid, RelativeLayout p, LayoutSize size, long score) {
        Bitmap bitmap = BitmapRes.load(_res, rid);
        ScoreView child = new ScoreView(_context, bitmap);
        child.createBitmap(size.getWidth(), size.getHeight());

        child.setScore(score);

        addChild(p, child, size);

        return child;
    }

    protected void addTextViewToParent(RelativeLayout p, TextView child, LayoutSize size, int id) {
        addChild(p, child, size);

        child.setId(id);
        child.setBackgroundResource(android.R.color.transparent);
        child.setPadding(0, 0, 0, 0);
        child.setSingleLine();
        child.setTextColor(Color.argb(255, 255, 255, 255));
        child.setGravity(Gravity.CENTER_VERTICAL);
        // Text size comes from the box height: dividing by density turns pixels into the sp units
        // setTextSize uses, and dividing by 1.2 makes the text about 1/1.2 of the box height. For
        // a 48 px box at density 1.5: 48 / 1.5 / 1.2 ≈ 26.7 sp, about 40 px at the default font
        // scale.
        float fTextSize = ((float) size.getHeight()) / _density / (float) 1.2;
        child.setTextSize(fTextSize);
        _font.setFont(child);
    }

    protected void addAdView(RelativeLayout p, int marginBeside, int marginBottom, int id) {
    }

    public View gen() {
        RelativeLayout layout = new RelativeLayout(_context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        layout.setLayoutParams(params);
        // fillup runs after the root has its params, so subclasses add children to a root that
        // already fills its parent.
        fillup(layout);
        return layout;
    }

    public abstract void fillup(RelativeLayout p);

    protected RelativeLayout.LayoutParams getParams(LayoutSize size) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                size.getWidth(),
                size.getHeight());
        // Right and bottom margins stay 0. LayoutSize's getLeft and getTop already turn CENTER,
        // TAIL and HEAD into pixel offsets against the screen.
        params.setMargins(size.getLeft(), size.getTop(), 0, 0);
        return params;
    }

    
    protected StateListDrawable getStateListDrawable(int bgNormal, int bgPressed) {
        StateListDrawable bg = new StateListDrawable();
        Bitmap bitmapNormal = BitmapRes.load(_res, bgNormal);
        Bitmap bitmapPressed = BitmapRes.load(_res, bgPressed);
        // The pressed state is added first because StateListDrawable uses the first entry that
        // matches. The empty state set matches every state, so adding it first would hide the
        // pressed image.
        bg.addState(new int[] { android.R.attr.state_pressed },
                new BitmapDrawable(bitmapPressed));
        bg.addState(new int[] {}, new BitmapDrawable(bitmapNormal));
        return bg;
    }

}
