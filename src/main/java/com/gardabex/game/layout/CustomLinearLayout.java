/*
 * A LinearLayout that reports its measured size to Screen.CURRENT_SCREEN, so the game's screen
 * bounds follow the space this layout is actually given.
 */
package com.gardabex.game.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only landscape measurements update the current screen bounds
        if (width > height) {
            // setBounds rescales BmpScaler and CoordinateMapper only when the size changed, so
            // repeated measure passes at one size do not rescale again. CURRENT_SCREEN must
            // already have been set by GlobalSession.init.
            Screen.CURRENT_SCREEN.setBounds(width, height);
        }
    }
    
}
