/*
 * Holds a view's pixel box for the current screen. A LayoutSize either picks, from several Data
 * entries, the one made for Screen.CURRENT_SCREEN, or scales one Data designed for another screen
 * onto it. Left and top may be the sentinels CENTER, TAIL or HEAD, which getLeft and getTop
 * resolve against the screen size when read.
 */
package com.gardabex.game.layout;

public class LayoutSize {

    public static class Data {
        private int _left;

        private int _top;

        private int _width;

        private int _height;

        private Screen _screen;
        
        private float _parentWidth;
        
        private float _parentHeight;
        

        public Data(Screen screen,
                int left, int top,
                int width, int height) {
        	// A parent size of -1 means none, and the scaling constructor then measures position
        	// against the whole screen.
        	this(screen, left, top, width, height, -1, -1);
        }

        public Data(Screen screen,
                int left, int top,
                int width, int height, int parentWidth, int parentHeight) {
            _screen = screen;
            _left = left;
            _top = top;
            _width = width;
            _height = height;
            _parentHeight = parentHeight;
            _parentWidth = parentWidth;
        }

        /**
         * Scales the base data to the given screen, keeping the relative
         * position inside the parent (or the screen if no parent size is set).
         */
        public Data(Screen cur, Data base) {
            _screen = cur;
            // The smaller of the two axis ratios is used so the scaled box fits both dimensions
            // without distortion.
            float scale = Math.min(
                    ((float) cur.getWidth()) / base._screen.getWidth(),
                    ((float) _screen.getHeight()) / base._screen.getHeight());

            _width = (int) (base._width * scale);
            _height = (int) (base._height * scale);
            // Scaling a -1 parent size keeps it negative, so the no-parent case survives scaling.
            _parentWidth = base._parentWidth * scale;
            _parentHeight = base._parentHeight * scale;
            
            // Negative lefts are sentinels and are copied unchanged.
            if (base._left < 0) {
                _left = base._left;
            } else {
            	float cpw = _parentWidth < 0 ? cur.getWidth() : _parentWidth;
            	float bpw = base._parentWidth < 0 ? base._screen.getWidth(): base._parentWidth;
            	// The left offset is kept as a fraction of the free space beside the box, not of
            	// the whole width. Example, from a base of 800x480 to a current screen of
            	// 1280x720: scale is min(1.6, 1.5) = 1.5, so a 200-wide box at left 300 becomes
            	// 300 wide. The ratio is 300 / (800 - 200) = 0.5, and the new left is 0.5 × (1280
            	// - 300) = 490.
            	float ratio = ((float) base._left) / (bpw - base._width);
                _left = (int) (ratio * (cpw - _width));
            }

            if (base._top < 0) {
                _top = base._top;
            } else {
            	float cph = _parentHeight < 0 ? cur.getHeight() : _parentHeight;
            	float bph = base._parentHeight < 0 ? base._screen.getHeight() : base._parentHeight;
            	float ratio = ((float) base._top) / (bph - base._height);
                _top = (int) (ratio * (cph - _height));
            }
        }
    }

    private Data _currentData;

    /**
     * Matches by reference, not by equals, so an entry counts only if it was built with the very
     * Screen object held in CURRENT_SCREEN. With no match the constructor throws.
     */
    public LayoutSize(Data dataArr[]) {
        for (int i = 0, len = dataArr.length; i < len; ++i) {
            Data data = dataArr[i];
            if (data._screen == Screen.CURRENT_SCREEN) {
                _currentData = data;
                return;
            }
        }
        throw new RuntimeException("Can't find the matched layout data");
    }

    public LayoutSize(Data base) {
        _currentData = new Data(Screen.CURRENT_SCREEN, base);
    }

    public static LayoutSize getFullSize() {
        Screen cur = Screen.CURRENT_SCREEN;
        return new LayoutSize(new Data(cur, 0, 0, cur.getWidth(), cur.getHeight()));
    }

    public int getHeight() {
        return _currentData._height;
    }

    public static final int CENTER = -1;

    public static final int TAIL = -2;

    public static final int HEAD = -3;

    public int getLeft() {
        int sw = _currentData._screen.getWidth();
        switch (_currentData._left) {
        case CENTER:
            // For a 200-wide box on an 800-wide screen, CENTER gives 300 and TAIL gives 600.
            return (sw - _currentData._width) / 2;
        case TAIL:
            return (sw - _currentData._width);
        case HEAD:
        	return 0;
        default:
            return _currentData._left;
        }
    }

    public int getTop() {
        int sh = _currentData._screen.getHeight();
        switch (_currentData._top) {
        case CENTER:
            return (sh - _currentData._height) / 2;
        case TAIL:
            return (sh - _currentData._height);
        case HEAD:
        	return 0;
        default:
            return _currentData._top;
        }
    }

    public int getWidth() {
        return _currentData._width;
    }

}
