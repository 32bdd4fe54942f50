/*
 * Static tables for guns: per-type stats, costs, bullet images and muzzle-spark images. init must
 * run before getBulletImg or getGunSparkImg, since both image arrays are null until then.
 * getGunAbility reads a fixed row for ordinary types but a level-based row for FINAL.
 */
package com.telvano.commando.data;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Param;
import com.gardabex.game.opengl.GLBitmap;

public class GunData{
	
	/**
	 * NORMAL through MA match the first five rows of _gunDataList. HUR, PHA and FINAL match
	 * positions in _gunCostList, and FINAL is also the type getGunAbility sends to the level
	 * table.
	 */
	public static final int NORMAL = 0;
	public static final int AGI = 1;
	public static final int PS = 2;
	public static final int FB = 3;
	public static final int MA = 4;
	public static final int STR = 0;
	public static final int VOL = 1;
	public static final int HUR = 10;
	public static final int PHA = 19;
	public static final int FINAL = 28;
	
	public static void init( GLTextures textures){
		// Ten bullet images, indexed directly by bullet type 0 to 9.
		_buttleImgList = new GLBitmap[]{
				new GLBitmap( textures, 14),
				new GLBitmap( textures, 492),
				new GLBitmap( textures, 947),
				new GLBitmap( textures, 493),
				new GLBitmap( textures, 948),
				new GLBitmap( textures, 495),
				new GLBitmap( textures, 950),
				new GLBitmap( textures, 494),
				new GLBitmap( textures, 949),
				new GLBitmap( textures, 951)
		};
		
		// Ten spark images indexed by type; several entries share a texture id.
		_gunSparkList = new GLBitmap[]{
				new GLBitmap( textures, 812),
				new GLBitmap( textures, 813),
				new GLBitmap( textures, 813),
				new GLBitmap( textures, 815),
				new GLBitmap( textures, 815),
				new GLBitmap( textures, 816),
				new GLBitmap( textures, 816),
				new GLBitmap( textures, 814),
				new GLBitmap( textures, 814),
				new GLBitmap( textures, 817),
		};
	}
	
	public static int getGunAbility( int type, int id){
		if ( type == FINAL){
			// the final gun's stats grow every 5 levels, capped at the last row
			int level = Param.level / 5;
			if ( level > 19){
				level = 19;
			}
			return _finalData[level][id];
		}
		// Types 0 to 9 index the ten rows of _gunDataList, and id picks one of five columns;
		// column 0 of each row equals the row index.
		return _gunDataList[type][id];
	}
	
	public static GLBitmap getBulletImg( int bulletType){
		return _buttleImgList[bulletType];
	}
	
	public static int getGunCost( int type){
		return _gunCostList[type];
	}
	
	public static GLBitmap getGunSparkImg( int type){
		return _gunSparkList[type];
	}
	/**
	 * 29 costs for indices 0 to 28. Indices 0 to 9 cost 0, 10 to 18 rise from 500 to 30000, and 19
	 * to 28 rise from 2 to 250.
	 */
	private static final int[] _gunCostList = new int[]{
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		500,	// HUR
		1000,
		2000,
		4000,
		7000,
		11000,
		17000,
		23000,
		30000,
		2,
		5,
		9,
		15,
		26,
		39,
		58,
		80,
		100,
		250
	};
	
	private static GLBitmap[] _buttleImgList;
	private static GLBitmap[] _gunSparkList;
	
	private static int[][] _gunDataList = new int[][]{
		{NORMAL, 0, 0, 0, 0},
		{AGI, 0, 0, 0, 0},
		{PS, 2, 1, 1, 0},
		{FB, 2, 1, 1, 0},
		{MA, 4, 1, 2, 1},
		
		{5, 3, 2, 2, 1},
		{6, 6, 2, 3, 2},
		
		{7, 4, 3, 3, 2},
		{8, 8, 3, 4, 3},
		
		{9, 9, 4, 5, 3},
	};
	
	/**
	 * Twenty rows, one per five levels. Early rows raise every stat step by step, while the last
	 * five raise only the first column, by 3 per row.
	 */
	private static int[][] _finalData = new int[][]{
		{2, 2, 0, 0, 0},
		{2, 2, 0, 1, 0},
		{3, 3, 0, 1, 0},
		{4, 4, 1, 1, 0},
		{5, 5, 1, 2, 0},
		{6, 5, 1, 2, 1},
		{7, 6, 2, 2, 1},
		{8, 7, 2, 3, 1},
		{9, 7, 2, 3, 2},
		{10, 8, 2, 4, 2},
		{11, 8, 3, 4, 2},
		{12, 8, 3, 5, 3},
		{13, 9, 3, 5, 3},
		{14, 9, 4, 5, 3},
		{15, 9, 4, 5, 4},
		{18, 9, 4, 5, 4},
		{21, 9, 4, 5, 4},
		{24, 9, 4, 5, 4},
		{27, 9, 4, 5, 4},
		{30, 9, 4, 5, 4},
	};
}
