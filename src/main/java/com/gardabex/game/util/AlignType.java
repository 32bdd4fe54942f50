package com.gardabex.game.util;

/**
 * GLBitmapSeriesDiff reads the ordinal: 1 is no offset, 2 the whole gap, any other half of it.
 */
public enum AlignType {
	CENTER, Left, Right
}
