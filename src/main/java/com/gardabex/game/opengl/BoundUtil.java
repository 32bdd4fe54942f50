/*
 * Turns a rectangle's left, right, top and bottom edges into quad arrays in a fixed corner order:
 * top-left, bottom-left, bottom-right, top-right. It does this through flag tables. Texture
 * coordinates are divided by the image size, and vertices get z = 0. Both tables use the same
 * corner order, so vertex k matches texture point k.
 */
package com.gardabex.game.opengl;

public class BoundUtil {
	private static final int Z = 0;

	private static final int LEFT = 1;

	private static final int RIGHT = 2;

	private static final int TOP = 3;

	private static final int BOTTOM = 4;
	

	/**
	 * 为使用uv矩形坐标映射法，其纹理坐标步完全遵守顶点顺序，否则会有错误
	 */
	private static final int[] VERTEX_BOUNDS_FLAG;

	private static final int[] TEXTURE_BOUNDS_FLAG;

	static {
		// x,y,z 左上右下
		final int[] vertex = { LEFT, TOP, Z, LEFT, BOTTOM, Z, RIGHT, BOTTOM, Z, RIGHT, TOP,
				Z, };

		// This is the vertex table without the Z entries, so there are 8 entries for 4 corners.
		final int[] tex = { LEFT, TOP, LEFT, BOTTOM, RIGHT, BOTTOM, RIGHT, TOP, };

		TEXTURE_BOUNDS_FLAG  = tex;
		VERTEX_BOUNDS_FLAG  = vertex;

	}

	/**
	 * 为使用uv矩形坐标映射法，其纹理坐标步完全遵守顶点顺序，否则会有错误
	 */
	public static void setTextureArray(float left, float right, float top,
			float bottom, float width, float height, float[] out) {
		// For example, edges 0, 64, 0, 32 on a 128x64 image give l=0, r=0.5, t=0, b=0.5. The
		// output is then 0,0, 0,0.5, 0.5,0.5, 0.5,0.
		float l = left / width;
		float r = right / width;
		float t = top / height;
		float b = bottom / height;

		// out needs at least 8 slots.
		for (int i = 0; i < TEXTURE_BOUNDS_FLAG.length; i++) {
			int flag = TEXTURE_BOUNDS_FLAG[i];
			switch (flag) {
			case LEFT:
				out[i] = l;
				break;

			case RIGHT:
				out[i] = r;
				break;

			case TOP:
				out[i] = t;
				break;

			case BOTTOM:
				out[i] = b;
				break;

			default:
				break;
			}
		}
	}

	public static float[] setTextureArray(float left, float right, float top,
			float bottom, float width, float height) {
		float[] out = new float[TEXTURE_BOUNDS_FLAG.length];
		setTextureArray(left, right, top, bottom, width, height, out);

		return out;
	}

	/**
	 * 
	 * @param left
	 *            左边像素
	 * @param right
	 *            右边像素
	 * @param top
	 *            上方像素
	 * @param bottom
	 *            下方像素
	 * @param out
	 *            顶点信息
	 */
	public static void setVertexArray(float left, float right, float top,
			float bottom, float[] out) {
		// 开始做顶点
		for (int i = 0; i < VERTEX_BOUNDS_FLAG.length; i++) {
			// out needs at least 12 slots. For example, left -1, right 1, top 1, bottom -1 gives
			// (-1,1,0), (-1,-1,0), (1,-1,0), (1,1,0).
			int flag = VERTEX_BOUNDS_FLAG[i];
			switch (flag) {
			case Z:
				out[i] = 0;
				break;

			case LEFT:
				out[i] = left;
				break;

			case RIGHT:
				out[i] = right;
				break;

			case TOP:
				out[i] = top;
				break;

			case BOTTOM:
				out[i] = bottom;
				break;

			default:
				break;
			}
		}
	}

	public static float[] setVertexArray(float left, float right, float top,
			float bottom) {
		float[] out = new float[VERTEX_BOUNDS_FLAG.length];
		setVertexArray(left, right, top, bottom, out);

		return out;
	}
}
