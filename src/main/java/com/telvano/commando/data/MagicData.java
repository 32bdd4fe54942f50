/*
 * Holds the magic definitions and shared sprite series in static fields, which init fills and the
 * static getters then read. init first makes the enclosing instance that the inner SigMagic class
 * needs. It then loads the pylon series through magicBallInit and builds one SigMagic each for
 * BOMB, LASER and ATOM. Until init has run, the pylon getters and getMagicData return null, so
 * init must come before any use of them.
 */
package com.telvano.commando.data;

import com.telvano.commando.GLTextures;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

public class MagicData {
	private static MagicData				INSTANCE;
	/**
	 * Sizes magicList, though init fills only slots 1 to 3 of the fifty.
	 */
	private final static int				MAGIC_MAX_NUMBER			= 50;

	private static GLBitmapSeriesDiff
	pylonTower,pylonLight, star;
	private static GLBitmapSeriesDiff 
	fireBG, iceBG, lightBG, normalBG;
	
	private final static int[]				MAGIC_PYLON_TOWER_PIC_ID2		= new int[]{918,919,920};
	private final static int[]				MAGIC_PYLON_LIGHT_PIC_ID2		= new int[]{921,922,923,924};
	private final static int[]				LASER_BALL_ID				= {452,453,454,455,456};
	private final static int[]				LASER_BLAST_ID			= {457,458,459,460,461};	
	private final static int[]				ATOM_BALL_ID					= {937,938,939,940};
	private final static int[]				ATOM_BLAST_ID				= {442,443,444,445,446,447,448,449,450,451,935,936};
	private final static int[]				BOMB_BALL_ID					= {474,934};
	private final static int[]				BOMB_BLAST_ID			= {462,463,464,465,466,467,468,469,470};
	/**
	 * Indexed by magic id 0 to 3; entries 1 to 3 hold the same image id, so only id 0 gets a
	 * button image of its own.
	 */
	private final static int[]				MAGIC_BUTTON_IMG_ID			= {12,441,441,441};
	
	public static GLBitmapSeriesDiff burn, shock;
	
	private static GLBitmap[]				normalBall				= new GLBitmap[3],
											fireBall					= new GLBitmap[3],
											lightBall				= new GLBitmap[3],
											iceBall				= new GLBitmap[3];
	
	/**
	 * The magic kinds and the element kinds share the values 0 to 3. LOCKED equals NORMAL, FIRE
	 * equals BOMB, ICE equals LASER and LIGHT equals ATOM, and getMagicBall and getMagicBallBg
	 * depend on this pairing.
	 */
	public static final int					LOCKED				= 0x0;
	public static final int					NORMAL				= 0x0;
	public static final int					BOMB					= 0x1;
	public static final int					LASER				= 0x2;
	public static final int					ATOM				= 0x3;
	public static final int					FIRE				= 0x1;
	public static final int					ICE					= 0x2;
	public static final int					LIGHT					= 0x3;
	
	/**
	 * Scratch pointer that init reuses while filling each entry in turn, so after init it points
	 * at the ATOM entry.
	 */
	private static SigMagic					sigMagic;

	private static SigMagic[]				magicList					= new SigMagic[MAGIC_MAX_NUMBER];

	/**
	 * Non-static inner class, so every instance needs an enclosing MagicData, which is why init
	 * creates INSTANCE first. init puts the *_BALL_ID series in img slot 0 and the *_BLAST_ID
	 * series in slot 1, and leaves slots 2 to 4 null.
	 */
	public class SigMagic {
		public GLBitmapSeriesDiff[]			img								= new GLBitmapSeriesDiff[5];
		public int[]						imgFrameNum					= new int[5];
		public int 							range;
		public int[]						power,manaCost,speTime,goldCost;
	}
	
	public static int getButtonImgID(int id){
		return MAGIC_BUTTON_IMG_ID[id];
	}
	
	/**
	 * level indexes a three-entry array, so it must be 0 to 2. Any id other than BOMB, LASER or
	 * ATOM, NORMAL included, falls to normalBall.
	 */
	public static GLBitmap getMagicBall(int id, int level){
		switch(id){
		case BOMB: return fireBall[level];
		case LASER: return iceBall[level];
		case ATOM: return lightBall[level];
		default: return normalBall[level];
		}
	}
	
	public static GLBitmapSeriesDiff getMagicBallBg(int id){
		switch(id){
		case BOMB: return fireBG;
		case LASER: return iceBG;
		case ATOM: return lightBG;
		default: return normalBG;
		}
	}
	
	public static GLBitmapSeriesDiff getMagicPylonTower(){
		return pylonTower;
	}

	public static GLBitmapSeriesDiff getMagicPylonLight(){
		return pylonLight;
	}
	
	public static GLBitmapSeriesDiff getMagicBallStar(){
		return star;
	}
	
	/**
	 * Returns null for ids 0 and 4 to 49, since init fills only slots 1 to 3. Ids outside 0 to 49
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static SigMagic getMagicData(int id){
		return magicList[id];
	}
	
	/**
	 * Each call replaces the three entries with new SigMagic objects and newly built series, so a
	 * second call rebuilds them rather than adding to them.
	 */
	public static void init(GLTextures glTexture){
		if(INSTANCE == null)
			INSTANCE = new MagicData();
		magicBallInit(glTexture);
		magicList[BOMB] = INSTANCE.new SigMagic();
		sigMagic = magicList[BOMB]; 
		// power and speTime get two non-zero entries, goldCost and manaCost one; the other entries
		// of each four-entry array are zero.
		sigMagic.power = new int[]{50,30,0,0};
		sigMagic.range = 105;
		sigMagic.goldCost = new int[]{5,0,0,0};
		sigMagic.manaCost = new int[]{35,0,0,0};
		sigMagic.speTime = new int[]{2000,1000,0,0};
		sigMagic.img[0] = new GLBitmapSeriesDiff(glTexture, BOMB_BALL_ID, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		// The frame count is taken from the id array's length, so the two ids in BOMB_BALL_ID give
		// 2 and editing the array keeps the count in step.
		sigMagic.imgFrameNum[0] = BOMB_BALL_ID.length;
		sigMagic.img[1] = new GLBitmapSeriesDiff(glTexture, BOMB_BLAST_ID, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		sigMagic.imgFrameNum[1] = BOMB_BLAST_ID.length;
		
		magicList[LASER] = INSTANCE.new SigMagic();
		sigMagic = magicList[LASER]; 
		sigMagic.power = new int[]{200,50,0,0};
		sigMagic.goldCost = new int[]{7,0,0,0};
		sigMagic.range = 70;
		sigMagic.manaCost = new int[]{40,0,0,0};
		sigMagic.speTime = new int[]{3000,1000,0,0};
		sigMagic.img[0] = new GLBitmapSeriesDiff(glTexture, LASER_BALL_ID, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		sigMagic.imgFrameNum[0] = LASER_BALL_ID.length;
		sigMagic.img[1] = new GLBitmapSeriesDiff(glTexture, LASER_BLAST_ID, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		sigMagic.imgFrameNum[1] = LASER_BLAST_ID.length;
		
		magicList[ATOM] = INSTANCE.new SigMagic();
		sigMagic = magicList[ATOM]; 
		sigMagic.power = new int[]{400,50,0,0};
		sigMagic.goldCost = new int[]{15,0,0,0};
		sigMagic.range = 200;
		sigMagic.manaCost = new int[]{50,0,0,0};
		sigMagic.speTime = new int[]{5000,1000,0,0};
		sigMagic.img[0] = new GLBitmapSeriesDiff(glTexture, ATOM_BALL_ID, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		sigMagic.imgFrameNum[0] = ATOM_BALL_ID.length;
		sigMagic.img[1] = new GLBitmapSeriesDiff(glTexture, ATOM_BLAST_ID, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		sigMagic.imgFrameNum[1] = ATOM_BLAST_ID.length;
	}
	
	/**
	 * Loads only the pylon tower and light series; init calls it before building the magic
	 * entries.
	 */
	private static void magicBallInit(GLTextures glTexture){
		pylonTower = new GLBitmapSeriesDiff(glTexture, MAGIC_PYLON_TOWER_PIC_ID2, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		pylonLight = new GLBitmapSeriesDiff(glTexture, MAGIC_PYLON_LIGHT_PIC_ID2, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);				
	}
}
