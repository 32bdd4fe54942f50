/*
 * Holds one shared, mutable stat and sprite record per monster type in a fixed 50-slot static
 * array, indexed by the int type constants declared here. init must run before getData: it builds
 * the blood-bar bitmaps, then fills slots 0 through 15 one at a time, using the scratch reference
 * _sigMonster as a cursor so the field assignments below each slot header all land on that slot.
 * getData returns the stored record itself, so the combat and drawing code share these objects.
 * Each record also carries an element tag (FIRE, LAND, WATER, LIGHT), and init tags exactly four
 * types with each element.
 */
package com.telvano.commando.data;

import com.telvano.commando.GLTextures;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

/**
 * SigMonster is a non-static inner class, so every record needs an enclosing MonsterData; the
 * lazily created INSTANCE serves only as that outer object.
 */
public class MonsterData {
	/**
	 * Created on the first init call and reused by every later call, so all records share the same
	 * outer object.
	 */
	private static MonsterData INSTANCE;
	/**
	 * The array has 50 slots, but init fills only indices 0 to 15, matching SOILZOMBIE through
	 * FIRE_BOSS4. Any other index in range returns null from getData. An index outside 0 to 49
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static SigMonster[] _DataList = new SigMonster[50];
	/**
	 * These four selector values share the int space with the type IDs: NONE (0) equals SOILZOMBIE
	 * and ALL (5) equals ELECTRICZOMBIE, so a bare int cannot tell them apart. THE_SAME and RANDOM
	 * are negative and never index the table.
	 */
	public static final int THE_SAME=-1;
	public static final int RANDOM=-10;
	public static final int NONE=0;
	public static final int ALL=5;
	/**
	 * Type IDs double as array indices, so each one must be unique and below 50. The slot a record
	 * lands in is chosen only by the constant named in its `_DataList[...]=` line.
	 */
	public static final int SOILZOMBIE=0;
	public static final int TREEZOMBIE=1;
	public static final int CHINAZOMBIE=2;
	public static final int BATZOMBIE=3;
	public static final int SMALLELECTRICZOMBIE=4;
	public static final int ELECTRICZOMBIE=5;
	public static final int GHOSTZOMBIE=6;
	public static final int RIVERZOMBIE=7;
	public static final int SNOWMANZOMBIE=8;
	public static final int PUPPETZOBIE=9;
	public static final int CANDLEZOBIE=10;
	public static final int DRUNKARDZOMBIE=11;
	public static final int SOLI_BOSS1_ZOMBIE=12;
	public static final int LIGHT_BOSS2_TIGERZOMBIE=13;
	public static final int WATER_BOSS3=14;
	public static final int FIRE_BOSS4=15;
	/**
	 * Shared by every monster type rather than stored per record. Each init call replaces both
	 * fields with new bitmap objects.
	 */
	public static GLBitmap BLOOD_PIECE;
	public static GLBitmap BLOOD_FRAME;
	/**
	 * Equals the length given to _DataList above.
	 */
	private static final int MONSTER_MAX_NUM=50;
	/**怪物属性：火、土、水、光*/
	public static final int FIRE=1,LAND=2,WATER=3,LIGHT=4;
	/**
	 * Scratch cursor, reassigned at the start of each type's block. Every assignment in a block
	 * writes through it into the slot just stored, so a block must begin by pointing it at its own
	 * slot.
	 */
	private static SigMonster _sigMonster;
	/**
	 * 获取指定怪物类型的属性
	 **/
	public static SigMonster getData(int monsterID){
		// No range check: an ID from 16 to 49 yields null, and a negative ID or one of 50 or more
		// throws.
		return _DataList[monsterID];
	}

	/**
	 * Rebuilds all sixteen records and every bitmap series on each call, so references taken
	 * earlier from getData keep pointing at the old objects. All images come from textureBuffer,
	 * so the textures must be available to it when this runs.
	 */
	public static void init(GLTextures textureBuffer){
		// Guarding the creation keeps one outer instance across repeated init calls. The records
		// themselves are still replaced below on every call.
		if(INSTANCE==null){
			INSTANCE=new MonsterData();
		}
		// Both blood bitmaps use ScaleType.KeepRatio, like every sprite series built in this
		// method.
		BLOOD_PIECE=new GLBitmap(textureBuffer,842, ScaleType.KeepRatio);
		BLOOD_FRAME=new GLBitmap(textureBuffer,843, ScaleType.KeepRatio);
		//数据读取
		//新增怪物1，土僵尸
		_DataList[SOILZOMBIE]=INSTANCE.new SigMonster();
		// From here until the next slot header, every write goes to the SOILZOMBIE record through
		// the cursor.
		_sigMonster=_DataList[SOILZOMBIE];
		_sigMonster.Hp=50;
		_sigMonster.Atk=4;
		_sigMonster.AtkCoolDown=500;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=150;
		_sigMonster.BeHitDelayRate=0.5F;
		// Every type gets its own ElectricShockImg object, even though all of them are built from
		// the same MonsterImgID.ELECTRICSHOCK, centre-aligned on both axes.
		_sigMonster.MonsterImg=new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.SOILZOMBIE, ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg=new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		// Width and height are read from MonsterImg, so these two lines must come after MonsterImg
		// is assigned. The sprite's reported size is cached as floats in the record.
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=120;
		_sigMonster.AtkJudgeFrame=2;
		_sigMonster.RunFrameNum=6;
		_sigMonster.AtkFrameNum=5;
		_sigMonster.DieFrameNum=6;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.367f;
		_sigMonster.ImgRightCorrect=0.032f;
		_sigMonster.ImgBottomCorrect=0.1f;
		_sigMonster.ImgTopCorrect=0.365f;
		_sigMonster.ImgBloodCorrect=1.0f;
		// Every entry also sets monsterNature. Otherwise the field would keep its default 0, which
		// matches none of FIRE=1, LAND=2, WATER=3 or LIGHT=4.
		_sigMonster.monsterNature=LAND;

		//新增怪物2，木僵尸
		_DataList[TREEZOMBIE]=INSTANCE.new SigMonster();
		// TREEZOMBIE is the only type given ShieldImg and ShieldNum. In every other record
		// ShieldImg stays null and ShieldNum stays 0.
		_sigMonster=_DataList[TREEZOMBIE];
		_sigMonster.Hp=150;
		_sigMonster.Atk=7;
		_sigMonster.AtkCoolDown=500;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		// MagicRes of 2.0 is shared by this type and all four bosses. Snowman uses 5.0, the vine
		// type 0.5, and the remaining types 1.0.
		_sigMonster.MagicRes=2.0F;
		_sigMonster.RunSpeed=100;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.TREEZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ShieldImg=new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.SHIELDIMG,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ShieldNum=4;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=110;
		_sigMonster.AtkJudgeFrame=4;
		// A second judge frame is set only here and in the four boss records, and those same five
		// are the only ones given JumpFrameNum 10. Every other record keeps 0 in both fields.
		_sigMonster.AtkJudgeFrame2=11;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=5;
		_sigMonster.DieFrameNum=4;
		_sigMonster.JumpFrameNum=10;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.28f;
		_sigMonster.ImgRightCorrect=0.27f;
		_sigMonster.ImgBottomCorrect=0.18f;
		_sigMonster.ImgTopCorrect=0.3f;
		_sigMonster.ImgBloodCorrect=1.0f;
		_sigMonster.monsterNature=LAND;
		
		//新增怪物3，江户僵尸
		_DataList[CHINAZOMBIE]=INSTANCE.new SigMonster();
		// CHINAZOMBIE is a melee type: it gets no MissileImg, and IsLongRangeAtk keeps its default
		// false.
		_sigMonster=_DataList[CHINAZOMBIE];
		_sigMonster.Hp=120;
		_sigMonster.Atk=3;
		_sigMonster.AtkCoolDown=1000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=200;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer, MonsterImgID.CHINAZOMBIE,ScaleType.KeepRatio ,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer, MonsterImgID.ELECTRICSHOCK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=120;
		_sigMonster.AtkJudgeFrame=2;
		_sigMonster.RunFrameNum=4;
		_sigMonster.AtkFrameNum=4;
		_sigMonster.DieFrameNum=5;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.2f;
		_sigMonster.ImgRightCorrect=0.048f;
		_sigMonster.ImgBottomCorrect=0.315f;
		_sigMonster.ImgTopCorrect=0.23f;
		_sigMonster.ImgBloodCorrect=1.0f;
		_sigMonster.monsterNature=LAND;
		
		//新增怪物4 僵尸蝙蝠
		_DataList[BATZOMBIE]=INSTANCE.new SigMonster();
		// BATZOMBIE is tagged LIGHT despite its short AttackX of 120. Element and attack range are
		// set independently in each record.
		_sigMonster=_DataList[BATZOMBIE];
		_sigMonster.Hp=70;
		_sigMonster.Atk=5;
		_sigMonster.AtkCoolDown=1000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=220;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.BATZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=120;
		_sigMonster.AtkJudgeFrame=2;
		_sigMonster.RunFrameNum=4;
		_sigMonster.AtkFrameNum=8;
		_sigMonster.DieFrameNum=7;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.13f;
		_sigMonster.ImgRightCorrect=0.16f;
		_sigMonster.ImgBottomCorrect=0.25f;
		_sigMonster.ImgTopCorrect=0.21f;
		// ImgBloodCorrect ranges from 0.7 (CANDLEZOBIE) to 1.2 across the table. Most types use
		// 1.0.
		_sigMonster.ImgBloodCorrect=1.2f;
		_sigMonster.monsterNature=LIGHT;
		
		//新增怪物5 小闪电僵尸
		_DataList[SMALLELECTRICZOMBIE]=INSTANCE.new SigMonster();
		_sigMonster=_DataList[SMALLELECTRICZOMBIE];
		_sigMonster.Hp=120;
		_sigMonster.Atk=3;
		_sigMonster.AtkCoolDown=1000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=180;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.SMALLELECTRICZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=150;
		_sigMonster.AtkJudgeFrame=2;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=6;
		_sigMonster.DieFrameNum=6;
		_sigMonster.magnification=0.87f;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgLeftCorrect=0.3f;
		_sigMonster.ImgRightCorrect=0.0f;
		_sigMonster.ImgBottomCorrect=0.23f;
		_sigMonster.ImgTopCorrect=0.43f;
		_sigMonster.ImgBloodCorrect=1.1f;
		_sigMonster.monsterNature=LIGHT;
		
		//新增怪物6 闪电僵尸(远程攻击，闪电球)
		_DataList[ELECTRICZOMBIE]=INSTANCE.new SigMonster();
		// ELECTRICZOMBIE is the first of five types with IsLongRangeAtk true and a MissileImg. The
		// others are GHOSTZOMBIE, RIVERZOMBIE, SNOWMANZOMBIE and PUPPETZOBIE. Only these five get
		// a missile sprite series, so MissileImg is null in the other eleven records.
		_sigMonster=_DataList[ELECTRICZOMBIE];
		_sigMonster.Hp=70;
		_sigMonster.Atk=3;
		_sigMonster.AtkCoolDown=2000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=150;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		// AttackX is 550 for four of the long-range types. GHOSTZOMBIE, although long-range, is
		// set to 150, the same as SMALLELECTRICZOMBIE.
		_sigMonster.AttackX=550;
		_sigMonster.AtkJudgeFrame=5;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=6;
		_sigMonster.DieFrameNum=6;
		_sigMonster.magnification=0.87f;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgLeftCorrect=0.3f;
		_sigMonster.ImgRightCorrect=0.078f;
		_sigMonster.ImgBottomCorrect=0.215f;
		_sigMonster.ImgTopCorrect=0.43f;
		_sigMonster.ImgBloodCorrect=1.0f;
		_sigMonster.MissileImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICZOMBIE_MISSILE,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		// LongRangeAtkJudgeFrame is set only for ELECTRICZOMBIE (2), GHOSTZOMBIE (1) and
		// RIVERZOMBIE (1). SNOWMANZOMBIE and PUPPETZOBIE keep 0.
		_sigMonster.LongRangeAtkJudgeFrame=2;
		_sigMonster.LongRangeAtkFrameNum=4;
		_sigMonster.RemoteMissileFrameNum=3;
		_sigMonster.MissileBlastFrameNum=3;
		_sigMonster.IsLongRangeAtk=true;
		_sigMonster.monsterNature=LIGHT;
		
		//新增怪物7-1,鬼僵尸(水属性)
		_DataList[GHOSTZOMBIE]=INSTANCE.new SigMonster();
		// GHOSTZOMBIE's long-range values use single frames: judge frame 1 within an attack of 1
		// frame, with 3 missile and 3 blast frames.
		_sigMonster=_DataList[GHOSTZOMBIE];
		_sigMonster.Hp=90;
		_sigMonster.Atk=3;
		_sigMonster.AtkCoolDown=800;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=150;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.GHOSTZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=150;
		_sigMonster.AtkJudgeFrame=3;
		_sigMonster.RunFrameNum=4;
		_sigMonster.AtkFrameNum=8;
		_sigMonster.DieFrameNum=7;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.3f;
		_sigMonster.ImgRightCorrect=0.0f;
		_sigMonster.ImgBottomCorrect=0.13f;
		_sigMonster.ImgTopCorrect=0.32f;
		_sigMonster.ImgBloodCorrect=1.1f;
		_sigMonster.MissileImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.GHOSTZOMBIE_MISSILE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.IsLongRangeAtk=true;
		_sigMonster.LongRangeAtkJudgeFrame=1;
		_sigMonster.LongRangeAtkFrameNum=1;
		_sigMonster.RemoteMissileFrameNum=3;
		_sigMonster.MissileBlastFrameNum=3;
		_sigMonster.monsterNature=WATER;
		
		//新增怪物7-2,江河僵尸(水属性，冰箭)
		_DataList[RIVERZOMBIE]=INSTANCE.new SigMonster();
		// RIVERZOMBIE pairs the table's long range of 550 with a 2000 ms attack cooldown. Only
		// SNOWMANZOMBIE's 4000 is longer.
		_sigMonster=_DataList[RIVERZOMBIE];
		_sigMonster.Hp=110;
		_sigMonster.Atk=3;
		_sigMonster.AtkCoolDown=2000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=120;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.RIVERZOMBIE,ScaleType.KeepRatio ,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=550;
		_sigMonster.AtkJudgeFrame=5;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=5;
		_sigMonster.DieFrameNum=5;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.13f;
		_sigMonster.ImgRightCorrect=0.18f;
		_sigMonster.ImgBottomCorrect=0.28f;
		_sigMonster.ImgTopCorrect=0.31f;
		_sigMonster.ImgBloodCorrect=1.0f;
		_sigMonster.MissileImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.RIVERZOMBIE_MISSILE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.LongRangeAtkJudgeFrame=1;
		_sigMonster.LongRangeAtkFrameNum=1;
		_sigMonster.RemoteMissileFrameNum=1;
		_sigMonster.MissileBlastFrameNum=3;
		_sigMonster.IsLongRangeAtk=true;
		_sigMonster.monsterNature=WATER;
		
		//新增怪物8，雪人僵尸
		_DataList[SNOWMANZOMBIE]=INSTANCE.new SigMonster();
		// SNOWMANZOMBIE has the highest Atk among the non-boss types (10, shared with CANDLEZOBIE
		// and DRUNKARDZOMBIE) and the slowest RunSpeed (80).
		_sigMonster=_DataList[SNOWMANZOMBIE];
		_sigMonster.Hp=200;
		_sigMonster.Atk=10;
		_sigMonster.AtkCoolDown=4000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		// A MagicRes of 5.0 is the largest in the table, against 1.0 for most types.
		_sigMonster.MagicRes=5.0F;
		_sigMonster.RunSpeed=80;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.SNOWMANZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.MissileImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.SNOWMAN_MISSILE,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=550;
		_sigMonster.AtkJudgeFrame=4;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=8;
		_sigMonster.DieFrameNum=5;
		// Atk2FrameNum is set only here (6) and for PUPPETZOBIE (7). All other records keep 0.
		_sigMonster.Atk2FrameNum=6;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.magnification=0.87f;
		_sigMonster.RemoteMissileFrameNum=5;
		_sigMonster.MissileBlastFrameNum=10;
		_sigMonster.IsLongRangeAtk=true;
		_sigMonster.ImgLeftCorrect=0.16f;
		_sigMonster.ImgRightCorrect=0.05f;
		_sigMonster.ImgBottomCorrect=0.17f;
		_sigMonster.ImgTopCorrect=0.367f;
		_sigMonster.ImgBloodCorrect=1.2f;
		_sigMonster.LongRangeAtkFrameNum=4;
		_sigMonster.RemoteMissileFrameNum=1;
		_sigMonster.MissileBlastFrameNum=2;
		_sigMonster.monsterNature=WATER;
		
		//新增怪物9 藤蔓僵尸(远程攻击，藤蔓)
		_DataList[PUPPETZOBIE]=INSTANCE.new SigMonster();
		// PUPPETZOBIE is tagged FIRE and has the lowest MagicRes (0.5). It is long-range, with a
		// missile series built from MonsterImgID.PUPPETZOBIE_MISSILE.
		_sigMonster=_DataList[PUPPETZOBIE];
		_sigMonster.Hp=100;
		_sigMonster.Atk=4;
		_sigMonster.AtkCoolDown=500;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=0.5F;
		_sigMonster.RunSpeed=100;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.PUPPETZOBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.MissileImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.PUPPETZOBIE_MISSILE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=550;
		_sigMonster.AtkJudgeFrame=3;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=6;
		_sigMonster.DieFrameNum=7;
		_sigMonster.Atk2FrameNum=7;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.16f;
		_sigMonster.ImgRightCorrect=0.017f;
		_sigMonster.ImgBottomCorrect=0.23f;
		_sigMonster.ImgTopCorrect=0.126f;
		_sigMonster.ImgBloodCorrect=1.2f;
		_sigMonster.IsLongRangeAtk=true;
		_sigMonster.LongRangeAtkFrameNum=4;
		_sigMonster.RemoteMissileFrameNum=1;
		_sigMonster.MissileBlastFrameNum=2;
		_sigMonster.monsterNature=FIRE;
		
		//新增怪物10，蜡烛僵尸
		_DataList[CANDLEZOBIE]=INSTANCE.new SigMonster();
		// CANDLEZOBIE has the fastest RunSpeed in the table (400) and the shortest AttackX (80).
		_sigMonster=_DataList[CANDLEZOBIE];
		_sigMonster.Hp=100;
		_sigMonster.Atk=10;
		_sigMonster.AtkCoolDown=1000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=400;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.CANDLEZOBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=80;
		_sigMonster.AtkJudgeFrame=2;
		_sigMonster.RunFrameNum=4;
		_sigMonster.AtkFrameNum=8;
		_sigMonster.DieFrameNum=6;
		_sigMonster.magnification=0.87f;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgLeftCorrect=0.2f;
		_sigMonster.ImgRightCorrect=0.41f;
		_sigMonster.ImgBottomCorrect=0.35f;
		_sigMonster.ImgTopCorrect=0.17f;
		// At 0.7 this is the smallest ImgBloodCorrect value set in the table.
		_sigMonster.ImgBloodCorrect=0.7f;
		_sigMonster.monsterNature=FIRE;
		
		//新增怪物11，醉汉僵尸
		_DataList[DRUNKARDZOMBIE]=INSTANCE.new SigMonster();
		// DRUNKARDZOMBIE matches SNOWMANZOMBIE's Hp of 200, the highest among non-boss types, but
		// attacks in melee with a 9-frame attack.
		_sigMonster=_DataList[DRUNKARDZOMBIE];
		_sigMonster.Hp=200;
		_sigMonster.Atk=10;
		_sigMonster.AtkCoolDown=1000;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=1.0F;
		_sigMonster.RunSpeed=200;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.DRUNKARDZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=120;
		_sigMonster.AtkJudgeFrame=2;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=9;
		_sigMonster.DieFrameNum=4;
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.057f;
		_sigMonster.ImgRightCorrect=0.2f;
		_sigMonster.ImgBottomCorrect=0.23f;
		_sigMonster.ImgTopCorrect=0.4f;
		_sigMonster.ImgBloodCorrect=1.1f;
		_sigMonster.monsterNature=FIRE;
		
		//新增 boss10 北方土虎王（土）
		_DataList[SOLI_BOSS1_ZOMBIE]=INSTANCE.new SigMonster();
		// The four boss records (indices 12 to 15) share most values: AtkCoolDown 500, MagicRes
		// 2.0, RunSpeed 140, judge frames 4 or 5 and 11, and JumpFrameNum 10. They differ in Hp,
		// Atk, AttackX, frame counts, image offsets and element.
		_sigMonster=_DataList[SOLI_BOSS1_ZOMBIE];
		// Boss Hp runs 2000, 3500, 4000 and 4500. The highest non-boss value is 200.
		_sigMonster.Hp=4000;
		_sigMonster.Atk=7;
		_sigMonster.AtkCoolDown=500;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=2.0F;
		_sigMonster.RunSpeed=140;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.SOLI_BOSS_ZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=180;
		_sigMonster.AtkJudgeFrame=5;
		_sigMonster.AtkJudgeFrame2=11;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=6;
		_sigMonster.DieFrameNum=6;
		_sigMonster.JumpFrameNum=10;
		_sigMonster.magnification=0.87f;
		// Offsets may be negative, as here and in the WATER_BOSS3 record. Nothing in this class
		// limits their range.
		_sigMonster.ImgLeftCorrect=-0.026f;
		_sigMonster.ImgRightCorrect=0.31f;
		_sigMonster.ImgBottomCorrect=0.35f;
		_sigMonster.ImgTopCorrect=0.02f;
		_sigMonster.ImgBloodCorrect=1.0f;
		_sigMonster.monsterNature=LAND;

		//新增 boss10 北方光虎王(光)
		_DataList[LIGHT_BOSS2_TIGERZOMBIE]=INSTANCE.new SigMonster();
		// The LIGHT boss pairs the lowest boss Hp (2000) with AttackX 280, which it shares only
		// with FIRE_BOSS4.
		_sigMonster=_DataList[LIGHT_BOSS2_TIGERZOMBIE];
		_sigMonster.Hp=2000;
		_sigMonster.Atk=10;
		_sigMonster.AtkCoolDown=500;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=2.0F;
		_sigMonster.RunSpeed=140;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.LIGHT_BOSS_TIGERZOMBIE ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=280;
		_sigMonster.AtkJudgeFrame=4;
		_sigMonster.AtkJudgeFrame2=11;
		_sigMonster.RunFrameNum=5;
		_sigMonster.AtkFrameNum=6;
		_sigMonster.DieFrameNum=8;
		_sigMonster.JumpFrameNum=10;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.058f;
		_sigMonster.ImgRightCorrect=0.344f;
		_sigMonster.ImgBottomCorrect=0.17f;
		_sigMonster.ImgTopCorrect=0.16f;
		_sigMonster.ImgBloodCorrect=1.0f;
		_sigMonster.monsterNature=LIGHT;

		//新增boss10 长江水龙(水)
		_DataList[WATER_BOSS3]=INSTANCE.new SigMonster();
		// WATER_BOSS3 has two negative offsets, on the right and top edges.
		_sigMonster=_DataList[WATER_BOSS3];
		_sigMonster.Hp=3500;
		_sigMonster.Atk=15;
		_sigMonster.AtkCoolDown=500;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=2.0F;
		_sigMonster.RunSpeed=140;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.WATER_BOSS ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=180;
		_sigMonster.AtkJudgeFrame=4;
		_sigMonster.AtkJudgeFrame2=11;
		_sigMonster.RunFrameNum=4;
		_sigMonster.AtkFrameNum=5;
		_sigMonster.DieFrameNum=5;
		_sigMonster.JumpFrameNum=10;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.135f;
		_sigMonster.ImgRightCorrect=-0.040f;
		_sigMonster.ImgBottomCorrect=0.26f;
		_sigMonster.ImgTopCorrect=-0.025f;
		_sigMonster.ImgBloodCorrect=1.0f;
		_sigMonster.monsterNature=WATER;



		//新增boss10 长城火龙(火)
		_DataList[FIRE_BOSS4]=INSTANCE.new SigMonster();
		// FIRE_BOSS4 is the last slot filled (15). Its 12-frame attack and Atk of 20 are the
		// largest in the table.
		_sigMonster=_DataList[FIRE_BOSS4];
		_sigMonster.Hp=4500;
		_sigMonster.Atk=20;
		_sigMonster.AtkCoolDown=500;
		_sigMonster.PowerRes=1.0F;
		_sigMonster.SpeedRes=1.0F;
		_sigMonster.MultiRes=1.0F;
		_sigMonster.MagicRes=2.0F;
		_sigMonster.RunSpeed=140;
		_sigMonster.BeHitDelayRate=0.5F;
		_sigMonster.MonsterImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.FIRE_BOSS ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockImg= new GLBitmapSeriesDiff(textureBuffer,MonsterImgID.ELECTRICSHOCK ,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
		_sigMonster.ElectricShockFrameNum=2;
		_sigMonster.ImgWidth=_sigMonster.MonsterImg.getWidth();
		_sigMonster.ImgHeight=_sigMonster.MonsterImg.getHeight();
		_sigMonster.AttackX=280;
		_sigMonster.AtkJudgeFrame=4;
		_sigMonster.AtkJudgeFrame2=11;
		_sigMonster.RunFrameNum=4;
		_sigMonster.AtkFrameNum=12;
		_sigMonster.DieFrameNum=6;
		_sigMonster.JumpFrameNum=10;
		_sigMonster.magnification=0.87f;
		_sigMonster.ImgLeftCorrect=0.124f;
		_sigMonster.ImgRightCorrect=0.17f;
		_sigMonster.ImgBottomCorrect=0.212f;
		_sigMonster.ImgTopCorrect=0.312f;
		_sigMonster.ImgBloodCorrect=1.0f;
		// After this assignment, slots 16 to 49 stay null, and no record has a Name or Description
		// other than the empty default.
		_sigMonster.monsterNature=FIRE;

	}

	/**怪物信息类*/
	public class SigMonster{
		/**
		 * Both strings default to empty, and init never assigns them, so every record keeps "".
		 */
		public String Name="";
		public String Description="";
		/**
		 * Every record built by init sets MonsterImg, ElectricShockImg, the size fields and the
		 * frame counts.
		 */
		public GLBitmapSeriesDiff MonsterImg;
		/**
		 * Non-null only for the five long-range types.
		 */
		public GLBitmapSeriesDiff MissileImg;
		public GLBitmapSeriesDiff ElectricShockImg;
		/**
		 * Neither this field nor StoreImg is assigned in init, so both stay null in every record
		 * it builds.
		 */
		public GLBitmapSeriesDiff BossFireImg;
		public GLBitmapSeriesDiff ShieldImg;
		/**
		 * Set to 4 for TREEZOMBIE only; 0 elsewhere.
		 */
		public int ShieldNum;
		public GLBitmapSeriesDiff StoreImg;
		public int Hp;
		public int Atk;
		/**
		 * Cooldown values in the table range from 500 to 4000.
		 */
		public int AtkCoolDown;
		public int AttackX;
		public float PowerRes;
		/**
		 * Copied from MonsterImg.getWidth() at init time, so it does not follow later changes to
		 * the bitmap.
		 */
		public float ImgWidth;
		public float SpeedRes;
		public float MultiRes;
		public float MagicRes;
		public int RunSpeed;
		/**
		 * AtkJudgeFrame counts within AtkFrameNum in every record built by init. For example,
		 * SOILZOMBIE uses frame 2 of its 5 attack frames.
		 */
		public int AtkJudgeFrame;
		/**
		 * Only the five records that set JumpFrameNum use this field, each with 11. That exceeds
		 * their AtkFrameNum, which ranges from 5 to 12.
		 */
		public int AtkJudgeFrame2;
		public int ElectricShockFrameNum;
		public int RunFrameNum;
		public int AtkFrameNum;
		public int DieFrameNum;
		public int JumpFrameNum;
		/**
		 * Every record built by init sets this to 0.5.
		 */
		public float BeHitDelayRate;
		public int Atk2FrameNum;//第二种攻击方式的攻击图片帧数
		public int LongRangeAtkJudgeFrame;
		public int LongRangeAtkFrameNum;
		/**
		 * Explicitly zeroed so that melee types, which never set the field, have no missile
		 * frames.
		 */
		public int RemoteMissileFrameNum=0;
		public int MissileBlastFrameNum=0;
		/**
		 * Defaults to false, so a type becomes long-range only when its init block sets this
		 * explicitly.
		 */
		public boolean IsLongRangeAtk=false;
		public float ImgHeight;
		/**
		 * Every record sets this to 0.87.
		 */
		public float magnification;
		public float ImgLeftCorrect;
		public float ImgRightCorrect;
		public float ImgBottomCorrect;
		public float ImgTopCorrect;
		public float ImgBloodCorrect;
		/**
		 * Holds one of FIRE, LAND, WATER or LIGHT, which are 1 to 4.
		 */
		public int monsterNature;//怪物所属类型
	}

}
