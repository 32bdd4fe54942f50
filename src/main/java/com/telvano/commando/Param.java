/*
 * Holds the game's fixed constants and its shared mutable state as static fields that code reads
 * and writes directly, with no accessors or locking. The constants fix the design resolution,
 * timings, and the indices of the texture folders. The other fields carry session state such as
 * the current stage, sound settings, reward flags and ad counters between scenes and activity
 * callbacks. GameActivity, for example, fills MUSIC_FLAG and SOUND_EFFECT_FLAG from saved data in
 * onCreate and sets the reward flags when it grants gold.
 */
package com.telvano.commando;

import com.gardabex.game.sound.SoundType;

public class Param {

	public static final boolean				GAME_LANDSCAPE					= 			true; //横竖屏
	public static final boolean				IS_FAKE_LANDSCAPE				=			false;	//强制竖屏
	public static final int					CURRENT_REP_VESION				=			601;	//更新时提示

	public static final int					MAX_REP_LEVEL					=			15;	//vip上限
	public static final int					ID_MAX_LENGTH					=			12;

	public static final int					GAME_FRAME_LIMIT				= 			50;

	/**
	 * Together with the height, this gives a design size of 800 by 480, wider than it is tall,
	 * which matches GAME_LANDSCAPE.
	 */
	public static final int 				DESIGNED_SCREEN_WIDTH			= 			800;
	public static final int 				DESIGNED_SCREEN_HEIGHT			= 			480;

	public static final int                 MAGIC_FRAME_TIME                =           80;

	/**
	 * The value 29 is also the position of free_conis in textureFolder.
	 */
	public static final int                 FREE_COINS                      =           29;

	public static boolean					CLIP_EXTRA_AREA					= 			false;

	public static final int					METEOR_SPEED					=			1000;
	public static final int					MISSILE_SPEED					= 			500;

	public static final int					BOW_X							= 			10;
	public static final int					BOW_Y							= 			240;

	public static final int					WALL_X							= 			150;

	public static final int 				BE_HIT_TIME						= 			200;
	public static final int 				DIE_SHOW_TIME					= 			2000;

	public static final float   			ARROW_WIDTH_MID_FIX				= 			0.1f;

	/**
	 * The position of each entry is the texture index given by the constants below. For example,
	 * ZGAME is 3 for zgame, COVER_JA is 15 for cover_ja, and FACEBOOK_KR is 32 for facebook_kr.
	 * The array has 33 entries, 0 to 32, so inserting or reordering entries shifts every later
	 * index.
	 */
	public final static String[]    		textureFolder							= 			{ 	"cover", "shop", "gameover", "zgame", "itemzone", "stage",
	                                                        						    "slots", "note", "widgets", "help", "firstload",

	                                                        						    "scene0_master", "scene1_master", "scene2_master", "scene3_master",
	
	                                                        						    "cover_ja", "gameover_ja", "zgame_ja", "itemzone_ja", "stage_ja",
	                                                        						    "slots_ja", "note_ja",
	
	                                                        						    "cover_kr", "gameover_kr", "zgame_kr", "itemzone_kr", "stage_kr",
	                                                        						    "slots_kr", "note_kr",
	                                                        						    
	                                                        						    "free_conis", "facebook", "facebook_ja", "facebook_kr"};

	/**
	 * The base folders take indices 0 to 10 in array order, from cover at 0 to firstload at 10.
	 */
	public static final int 				HELP                            = 			9;
	public static final int 				FIRESTLOAD							=			10;
	public static final int 				WIDGETS							=			8;
	public static final int 				NOTE								= 			7;
	public static final int 				SLOTS							=			6;
	public static final int 				STAGE							= 			5;
	public static final int 				ITEM_ZONE						= 			4;
	public static final int 				ZGAME							=			3; 
	public static final int 				GAMEOVER                        = 			2;
	public static final int 				SHOP							= 			1;
	public static final int 				COVER                           = 			0;

	/**
	 * The four master scene folders follow the base folders at 11 to 14.
	 */
	public static final int 				SCENE0_MASTER				= 			11;
	public static final int 				SCENE1_MASTER				= 			12;
	public static final int 				SCENE2_MASTER				= 			13;
	public static final int 				SCENE3_MASTER				= 			14;
	/**
	 * The value is 30 because the entry at 29 is the free coin folder.
	 */
	public static final int 				FACEBOOK				= 			30;

	
	//语言选择
	public static final int 				COVER_JA                          = 			15;
	/**
	 * The Japanese folders run from 15 to 21 in the order cover, gameover, zgame, itemzone, stage,
	 * slots, note. Because there is no shop, widgets or help entry, each is not its base index
	 * plus a fixed offset: COVER goes from 0 to 15 but GAMEOVER goes from 2 to 16.
	 */
	public static final int 				GAMEOVER_JA                       = 			16;
	public static final int 				ZGAME_JA                          = 			17;
	public static final int 				ITEM_ZONE_JA                      = 			18;
	public static final int 				STAGE_JA							= 			19;
	public static final int 				SLOTS_JA						=			20;
	public static final int 				NOTE_JA								= 			21;
	public static final int 				FACEBOOK_JA							= 			31;
	
	//韩国
	public static final int 				COVER_KR                          = 			22;
	/**
	 * The Korean folders repeat the same seven-folder order from 22 to 28, for example SLOTS_KR is
	 * 27.
	 */
	public static final int 				GAMEOVER_KR                       = 			23;
	public static final int 				ZGAME_KR                          = 			24;
	public static final int 				ITEM_ZONE_KR                      = 			25;
	public static final int 				STAGE_KR							= 			26;
	public static final int 				SLOTS_KR						=			27;
	public static final int 				NOTE_KR								= 			28;
	public static final int 				FACEBOOK_KR							= 			32;
	
	public static final int 				MORE_BUTTON							= 			0;
	public static final int 				SHARE_BUTTON							= 			1;
	public static final int 				COVER_BUTTON_CLICK							= 			10;
	public static final int 				SHOW_RATE							= 			4;
	/**
	 * These codes are a separate set numbered from 500 to 504, apart from the texture indices.
	 */
	public static final int 				SHOW_RECOMMEND							= 			500;
	public static final int 				SHOW_SPONSOR_PAY							= 			501;
	public static final int 				GET_SPONSOR_PAY							= 			502;
	public static final int 				SHOW_REPORT_CHEATER							= 			503;
	public static final int 				SHOW_REPORT_CHEATER_FAILED							= 			504;




	public static int 					level;
	public static String 					gold;
	public static String 					stone;
	public static boolean					isWin;
	/**
	 * Set true in GameActivity.onCreate and false in GameActivity.onPause.
	 */
	public static boolean					isCreate;

	public static int 					costCoin;
	public static int 					costStone;

	public static final int   			STONE_ORIGINAL					=			2;
	public static final int 				GOLD_ORIGINAL					=			100;

	/**
	 * GameActivity treats a value of 0 while help is showing as the help screen when the back key
	 * is pressed.
	 */
	public static int 					stage;//代表在哪一界面

	public static int 					language;

	/**
	 * GameActivity replays this track when window focus returns, and a null value means nothing is
	 * replayed. onDestroy sets it back to null.
	 */
	public static SoundType 				CURRENT_MUSIC;

	/**
	 * Defaults to true and is overwritten in GameActivity.onCreate from the saved value, where 0
	 * means on. The sound effect flag below is handled the same way.
	 */
	public static boolean 					MUSIC_FLAG						=			true;
	public static boolean 					SOUND_EFFECT_FLAG						=			true;

	public static int 					scene;
	public static int 					shopEnterScene;

	public static float 					Density;


	//Facebook integration ADD
	public static boolean isCanJudgeFacebook = true;


	/**
	 * Milliseconds since the epoch, written in GameActivity.onStart.
	 */
	public static long singeGameTime;
	public static int  extraGold;
	public static int  extraDmg;
	public static int  extraLocalXp;
	public static int  addManaData;

	// Slots Extra payout + special
	public static int   sectionPoint;
	public static int   time;
	/**
	 * Holds the last gold earned while away, as credited in GameActivity.onResume.
	 */
	public static int   awardCoins;
	// Slots Extra payout + special end

	//游戏的闯关数
	public static int currentStage;

	//异次元
	public static int extraBattleXp;
	public static String battleId;
	public static int btTime;
	public static int btLevel;
	//异次元end

	//Extra Fire + Light + Ice + Mana
	public static int  extraFire;
	public static int  extraLight;
	public static int  extraIce;
	public static int  extraMana;

	public static int  kills;
	public static int  win;
	public static int  lose;
	//Extra Fire + Light + Ice end


	//临时 代表当前放的咒语
	public static int[]  spellData = new int[9];

	public static int multi_power;
	public static int xp;

	public static int lifePercent;

	public static int totalKills;

	public static int failNums;

	public static boolean  isDiscount = false;

	public static boolean  isCNVersion = false;

	//关于购买各武器子弹数存储该字段
	public static int gun0_bulletnums;
	public static int gun1_bulletnums;
	public static int gun2_bulletnums;
	public static int gun3_bulletnums;
	public static int gun4_bulletnums;
	public static int gun5_bulletnums;
	public static int gun6_bulletnums;
	public static int gun7_bulletnums;
	public static int gun8_bulletnums;
	public static int gun9_bulletnums;


	public static int  atkSpd_decRate;
	public static int    fatalBlow_rate;
	public static int    powerShot_dis;

	public static boolean  isShowRate = true;

	public static boolean  isShowPush = true;
	public static boolean  isFirstInviteFriend = true;

	/**
	 * Set true by GameActivity.onResume in the same step that fills awardCoins.
	 */
	public static boolean  isGetAwardCoins = false;

	public static boolean  isNeedUpdateInCNVersion = false;

	/**
	 * These names match the string resource names checked in
	 * GameActivity.verifyPlaceholderIdsReplaced.
	 */
	public static int   achievement_kill_soil_zombie;
	public static int   achievement_kill_fire_zombie;
	public static int   achievement_kill_electricity_zombie;
	public static int   achievement_kill_water_zombie;
	public static int   achievement_slots_gold_coins;

	public static int   achievement_missions_completed;
	public static int   achievement_total_coins;
	public static int   achievement_total_diamonds;

	public static int   leaderboard_slots_coins;
	public static int   leaderboard_kill_zombies;

	public static int   userLoginNums;

	public static int   awardPushCoins = 0;
	public static boolean isOpenInternalPush = true;

	//第一次打开游戏
	public static boolean isFirstOpenGame = true;

	//Facebook virsion sign
    public static boolean isFirstLoginFb;
    public static boolean isGetPushCoins = false;

	public static boolean isDiaplaySection = false;
	public static int castIce;
	public static int castFire;
	public static int castLight;

	public static boolean isShowAd;
	public static boolean isMoreHighLight;
	/**
	 * Set true when a rewarded video ad completes, in the same step that adds 500 gold.
	 */
	public static boolean isGetVideoCoins;
	/**
	 * Counts back-key pauses in the main game, starting from 0. The interstitial is shown when the
	 * count is even before it is incremented, so the first, third and fifth pauses show one.
	 */
	public static int showPauseAdNums;
	public static boolean isShotComboStat = false;
	public static int comboNum = 0;
	public static boolean IS_TOWARDS_LEFT = false;

}
