package com.gardabex.game.opengl.scale;

public class ScaleFactory {
	// The one mapper that GlobalSession.init and Screen.setBounds configure.
	public static final CoordinateMapper COORD_MAPPER = CoordinateMapper.INSTANCE;
}
