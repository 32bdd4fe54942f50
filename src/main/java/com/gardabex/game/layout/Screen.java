/*
 * Describes screen sizes: a set of named portrait resolutions and the single mutable
 * CURRENT_SCREEN that layout code reads. isSupported replaces CURRENT_SCREEN with the given size
 * and checks it against _excluded. setBounds later updates that object in place and rescales
 * BmpScaler and CoordinateMapper when the size changes.
 */
package com.gardabex.game.layout;

import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.CoordinateMapper;

public class Screen {

    public static final Screen QVGA = new Screen(240, 320);

    public static final Screen WQVGA = new Screen(240, 400);

    public static final Screen HVGA = new Screen(320, 480);

    public static final Screen WVGA = new Screen(480, 800);

    public static final Screen WVGA854 = new Screen(480, 854);

    public static final Screen WSVGA = new Screen(600, 1024);

    public static final Screen WXGA = new Screen(800, 1200);

    public static final Screen WQVGA432 = new Screen(240, 432);

    /**
     * Empty, so isSupported's loop never runs and it returns true for any size.
     */
    public static final Screen _excluded[] = {};

    public static Screen CURRENT_SCREEN;

    public static boolean isSupported(int width, int height, boolean isLand) {

        // Assigned before the check, so CURRENT_SCREEN is replaced even when the size is rejected.
        CURRENT_SCREEN = new Screen(width, height, isLand);

        for (int i = 0; i < _excluded.length; ++i) {
            if (!_excluded[i].equals(CURRENT_SCREEN)) {
                return false;
            }
        }

        return true;

    }

    private int _width;

    private int _height;

    /**
     * Orders the sides by orientation: landscape puts the longer side in width, portrait puts it
     * in height. new Screen(480, 800, true) is 800 wide and 480 high.
     */
    private Screen(int width, int height, boolean isLand) {
        if (isLand) {
            _width = Math.max(width, height);
            _height = Math.min(width, height);
        } else {
            _width = Math.min(width, height);
            _height = Math.max(width, height);
        }
    }

    private Screen(int width, int height) {
        this(width, height, false);
    }

    /**
     * Screens are equal when they have the same dimensions, regardless of orientation.
     */
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        if (rhs instanceof Screen) {
            Screen another = ((Screen) rhs);
            // Sorting each pair of sides makes 480x800 equal 800x480.
            int width = Math.min(_width, _height);
            int height = Math.max(_width, _height);
            int other_width = Math.min(another._width, another._height);
            int other_height = Math.max(another._width, another._height);
            if (width == other_width && height == other_height) {
                return true;
            }
        }
        return false;
    }

    public int getHeight() {
        return _height;
    }

    public int getWidth() {
        return _width;
    }

    public boolean setBounds(int width, int height) {
        boolean reseted = false;
        if (_width != width) {
            _width = width;
            reseted = true;
        }
        if (_height != height) {
            _height = height;
            reseted = true;
        }
        // The scalers are refreshed only when a side actually changed, and the return value tells
        // the caller whether that happened.
        if (reseted) {
        	BmpScaler.INSTANCE.updateScale();
        	CoordinateMapper.INSTANCE.updateScale();
        }
        return reseted;
    }

}
