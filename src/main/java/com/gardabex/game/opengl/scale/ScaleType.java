package com.gardabex.game.opengl.scale;

/**
 * FitScreen stretches each axis to the screen; KeepRatio scales both axes by the smaller factor;
 * XYKeepRatio maps a position on both axes with the same factor.
 */
public enum ScaleType {
	FitScreen, KeepRatio, XYKeepRatio
}
