/*
 * Sizes for one textured quad: 4 corner points, 6 indices for two triangles, 12 vertex floats and
 * 8 texture-coordinate floats, with their byte counts. A static block fills the shared index
 * buffer once, in native order, and rewinds it so each draw reads it from the start.
 */
package com.gardabex.game.opengl;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class BitmapConstants {
	public static  final int FRAME_POINTS = 4;

	/**
	 * 4 + (4 >> 1) = 6 indices.
	 */
	public static  final int FRAME_INDEXES = FRAME_POINTS + (FRAME_POINTS >> 1);
	public static  final int FLOAT_TO_BYTES = Float.SIZE / Byte.SIZE;
	public static  final int SHORT_TO_BYTES = Short.SIZE / Byte.SIZE;

	public static  final int FRAME_POINT_FLOATS = FRAME_POINTS * 3;

	public static  final int FRAME_POINT_BYTES = FRAME_POINT_FLOATS * FLOAT_TO_BYTES;

	public static  final int FRAME_TEXTURE_FLOATS = FRAME_POINTS << 1;

	public static  final int FRAME_TEXTURE_BYTES = FRAME_TEXTURE_FLOATS * FLOAT_TO_BYTES;

	public static  final int FRAME_INDEXE_BYTES = FRAME_INDEXES << 1;

	/**
	 * Triangles (0,1,3) and (1,2,3) share the 1–3 diagonal and cover the quad.
	 */
	protected static  final short[] INDEX_ARRAY = { 0, 1, 3, 1, 2, 3, };

	protected static  final ByteBuffer indicesBytes = ByteUtil.byteBuffer(FRAME_INDEXE_BYTES);
	
	

	static {
		ShortBuffer indices = ByteUtil.asShortBuffer(indicesBytes);
		indices.put(INDEX_ARRAY);
		indices.position(0);
	}
}
