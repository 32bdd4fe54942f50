/*
 * Draws and drives the in-game heads-up display: stage and wave banners, combo counter, gold and
 * stone totals, HP and mana bars with refill buttons, three magic buttons, five gun slots with
 * bullet counts, and the pause menu. reset() loads magic stats, cooldowns and the equipped gun
 * slot from saved data and static Param values. update() then advances cooldowns, bar fill levels
 * and the stage-time pool each frame, and draw() renders that state. touch() routes input either
 * to the pause menu, buy zone and store while the game is paused, or to refills, magic casting,
 * gun switching and the pause button while it runs. Some state is static and shared across
 * instances: the Handler used by pauseGame() and the isShowBuyZone request flag.
 */
package com.telvano.commando.maingame;

import android.os.Handler;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.MagicData;
import com.telvano.commando.help.Help;
import com.telvano.commando.research.ShopItem;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.scene.Research;
import com.telvano.commando.sprite.ChangeGun;
import com.telvano.commando.sprite.MagicButton;
import com.telvano.commando.sprite.RecoverLife;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.GLText;
import com.gardabex.game.opengl.PieceBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.Texture;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

/**
 * Call reset() before the first update() or draw(): the constructor leaves mana costs and cooldown
 * totals at zero, the equipped slot unset and the displayed stage number at 0.
 */
public class Panel {

	/**
	 * Casts the magic in the given button slot with the power and effect time that reset()
	 * precomputed for it. Setting the cooldown back to 0 makes update() start refilling it, and
	 * touch() will not accept that button again until the cooldown reaches TotalCD.
	 */
	private void castAct(int index) {
		_magic.castMagic(magicButtonList[index].getType(),
				_power[index], _speTime[index]);
		_cd[index] = 0;
	}

	// Pause menu buttons
	private static final int SHOP = 0;
	private static final int MENU = 1;
	private static final int RESUME = 2;
	/**
	 * Static, so pauseGame() uses the Handler of the most recently constructed Panel; a Panel must
	 * exist before pauseGame() is called.
	 */
	private static Handler _handler;
	/**
	 * One-shot request flag set through setShowBuyZone(); update() acts on it once and then clears
	 * it.
	 */
	public static boolean isShowBuyZone;

	/**
	 * Sends message code 3, pauses the game clock and stops every playing sound. Callers that show
	 * the pause menu follow this with sound_reset() so the music and sound buttons match the
	 * current flags.
	 */
	public static void pauseGame() {
		_handler.sendMessage(_handler.obtainMessage(3, 0, 0));
		Game.pause();
		Game.SoundManager.stopAll();
	}

	public Panel(GLTextures textures, PlayingBuyZone playingBuyZone,
			Magic magic, MainGame game, Wall wall, GunShooter gun,
			Bullet bullet, Handler handler) {
		// Resets the shared recover-life effect, which is static, so a new panel never starts with
		// a leftover refill animation.
		RecoverLife.reset();
		_playingBuyZone = playingBuyZone;
		_power = new int[3];
		_speTime = new int[3];
		_manaCost = new int[3];
		temp = 0;
		_handler = handler;
		_game = game;
		_magic = magic;
		_wall = wall;
		_gun = gun;
		_bullet = bullet;
		_textures = textures;
		// Languages 3 and 4 each use their own texture set for text images; any other value falls
		// back to the default set. The same three-way choice repeats for every localized image
		// below.
		if (Param.language == 3) {
			stageTitle = new GLBitmap(textures, 1062, ScaleType.KeepRatio);
		}else if (Param.language == 4) {
			stageTitle = new GLBitmap(textures, 1162, ScaleType.KeepRatio);
		} else {
			stageTitle = new GLBitmap(textures, 692, ScaleType.KeepRatio);
		}
		stageDisPlayBg = new GLBitmap(textures, 689, ScaleType.KeepRatio);
		stageDisPlayBg2 = new GLBitmap(textures, 891, ScaleType.KeepRatio);
		// A partial bitmap whose show fraction update() sets from elapsed stage time; draw() moves
		// it and the line above it by that fraction.
		stageDisPlayPool = new PieceBitmap(textures, 690, ScaleType.KeepRatio,
				1);
		_poolLine = new GLBitmap(textures, 878, ScaleType.KeepRatio);
		stage_nums2 = new GLBitmapTiles(textures, 691, 10);
		stone = new GLBitmap(textures, 530, ScaleType.KeepRatio);
		coin = new GLBitmap(textures, 529, ScaleType.KeepRatio);
		goldNums = new GLBitmapTiles(textures, 535, 10);
		diamondNums = new GLBitmapTiles(textures, 536, 10);
		HPNums = new GLBitmapTiles(textures, 680, 10);
		MPNums = new GLBitmapTiles(textures, 680, 10);
		HPFullNums = new GLBitmapTiles(textures, 680, 10);
		MPFullNums = new GLBitmapTiles(textures, 680, 10);
		// playedPauseButton is an alias of this button; draw() and touch() go through the alias,
		// and reset() points it back here.
		PauseButton = new GLButton(textures, 9, ScaleType.KeepRatio, 718.0f, 10.0f);
		playedPauseButton = PauseButton;
		lifeBloodPanel = new GLBitmap(textures, 5, ScaleType.KeepRatio);
		role1_head_pic = new GLBitmap(textures, 127, ScaleType.KeepRatio);
		role2_head_pic = new GLBitmap(textures, 271, ScaleType.KeepRatio);
		role3_head_pic = new GLBitmap(textures, 272, ScaleType.KeepRatio);
		_lifePiece = new PieceBitmap(textures, 7, ScaleType.KeepRatio);
		_slash_icon = new GLBitmap(textures, 717, ScaleType.KeepRatio);
		if (Param.language == 3) {
			_stage_game_start = new GLBitmap(textures, 1061, ScaleType.KeepRatio);
		} else if (Param.language == 4) {
			_stage_game_start = new GLBitmap(textures, 1161, ScaleType.KeepRatio);
		} else {
			_stage_game_start = new GLBitmap(textures, 932, ScaleType.KeepRatio);
		}
		_stage_game_nums = new GLBitmapTiles(textures, 933, 10);
		waveTitle = new GLBitmap(textures, 1186, ScaleType.KeepRatio);
		_wave_game_nums = new GLBitmapTiles(textures, 1187, 10);
		comboTitle = new GLBitmap(textures, 1188, ScaleType.KeepRatio);
		_combo_nums = new GLBitmapTiles(textures, 1189, 10);
		magicBloodPanel = new GLBitmap(textures, 6, ScaleType.KeepRatio);
		magicpiece = textures.getGLTexture(8);
		_magicPiece = new PieceBitmap(textures, 8, ScaleType.KeepRatio);
		// Magic buttons start with type 0, which means no magic; reset() assigns the real types
		// and unlocks them by stage.
		magic1Button = new MagicButton(textures, 0, ScaleType.KeepRatio, 550.0f,
				395.0f, 0);
		magic2Button = new MagicButton(textures, 0, ScaleType.KeepRatio, 633.0f,
				395.0f, 1);
		magic3Button = new MagicButton(textures, 0, ScaleType.KeepRatio, 715.0f,
				395.0f, 2);
		magicButtonList = new MagicButton[] { 
				magic1Button,
				magic2Button, 
				magic3Button };
		_gun0ID = 0;
		// Equipped gun IDs come from saved data. The button images built here use 147 + id, and
		// reset() rebuilds them through setGunButtonImg so that an empty slot, ID 10, gets its own
		// image.
		_gun1ID = Save.loadData("equip_gun1");
		_gun2ID = Save.loadData("equip_gun2");
		_gun3ID = Save.loadData("equip_gun3");
		_gun4ID = Save.loadData("equip_gun4");
		_gunEquipedBg = new GLBitmap(textures, 13, ScaleType.KeepRatio);
		_gun0Button = new GLButton(textures, 147, 147, ScaleType.KeepRatio,
				240.0f, 10.0f, ScaleType.XYKeepRatio);
		_gun1Button = new GLButton(textures, 147 + _gun1ID, 147 + _gun1ID,
				ScaleType.KeepRatio, 330.0f, 10.0f, ScaleType.XYKeepRatio);
		_gun2Button = new GLButton(textures, 147 + _gun2ID, 147 + _gun2ID,
				ScaleType.KeepRatio, 410.0f, 10.0f, ScaleType.XYKeepRatio);
		_gun3Button = new GLButton(textures, 147 + _gun3ID, 147 + _gun3ID,
				ScaleType.KeepRatio, 490.0f, 10.0f, ScaleType.XYKeepRatio);
		_gun4Button = new GLButton(textures, 147 + _gun4ID, 147 + _gun4ID,
				ScaleType.KeepRatio, 570.0f, 10.0f, ScaleType.XYKeepRatio);
		_gunButtonList = new GLButton[] { 
				_gun0Button, 
				_gun1Button,
				_gun2Button, 
				_gun3Button, 
				_gun4Button };
		_bullets_icon = new GLBitmap(textures, 679, ScaleType.KeepRatio);
		_gun0BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun1BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun2BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun3BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun4BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun5BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun6BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun7BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun8BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun9BulletNums = new GLBitmapTiles(textures, 681, 10);
		// bloodRateFitScale and the name and time texts set up below are not read anywhere else in
		// this class.
		bloodRateFitScale = 0.043f;
		_gameStore = new ShopItem(textures);
		pauseBG = new GLBitmap(textures, 128, ScaleType.FitScreen);
		if (Param.language == 3) {
			resumeButton = new GLButton(textures, 1054, 1055, ScaleType.KeepRatio,
				337.0f, 294.0f);
			shopButton = new GLButton(textures, 1056, 1057, ScaleType.KeepRatio,
				337.0f, 149.0f);
			menuButton = new GLButton(textures, 1059, 1058, ScaleType.KeepRatio,
				337.0f, 222.0f);
		} else if (Param.language == 4) {
			resumeButton = new GLButton(textures, 1154, 1155, ScaleType.KeepRatio,
					337.0f, 294.0f);
				shopButton = new GLButton(textures, 1156, 1157, ScaleType.KeepRatio,
					337.0f, 149.0f);
				menuButton = new GLButton(textures, 1159, 1158, ScaleType.KeepRatio,
					337.0f, 222.0f);
		} else {
			resumeButton = new GLButton(textures, 131, 490, ScaleType.KeepRatio,
				337.0f, 294.0f);
			shopButton = new GLButton(textures, 129, 488, ScaleType.KeepRatio,
				337.0f, 149.0f);
			menuButton = new GLButton(textures, 130, 489, ScaleType.KeepRatio,
				337.0f, 222.0f);
		}
		
		
		_musicButton = new GLButton(textures, 479, 480, ScaleType.KeepRatio,
				402.0f, 54.0f);
		_soundButton = new GLButton(textures, 481, 946, ScaleType.KeepRatio,
				315.0f, 61.0f);
		// HP and mana refill buttons start at the origin; draw() moves them next to their bars
		// every frame with setX2/setY2.
		addHPButton = new GLButton(textures, 683, 684, 685, 686, 687, 688,
				683, ScaleType.KeepRatio, 0.0f, 0.0f, 10, ScaleType.XYKeepRatio);
		addHpBig = new GLBitmap(textures, 682, ScaleType.KeepRatio);
		_playingSelectFrame = new GLBitmap(textures, 877, ScaleType.KeepRatio);
		_playingWarnFrame = new GLBitmap(textures, 876, ScaleType.KeepRatio);
		if (Param.language == 3) {
			_playingNobullet = new GLBitmap(textures, 1053, ScaleType.KeepRatio);
		} else if (Param.language == 4) {
			_playingNobullet = new GLBitmap(textures, 1153, ScaleType.KeepRatio);
		} else {
			_playingNobullet = new GLBitmap(textures, 879, ScaleType.KeepRatio);
		}
		addMPButton = new GLButton(textures, 683, 684, 685, 686, 687, 688,
				683, ScaleType.KeepRatio, 0.0f, 0.0f, 10, ScaleType.XYKeepRatio);
		// Order must match the SHOP, MENU and RESUME constants, because touch() stores the list
		// index in _pressedSys and switches on it.
		_sysBtnList = new GLButton[] 
				{
				shopButton, 
				menuButton,
				resumeButton };
		name1 = new GLText(99, 16, ScaleType.KeepRatio);
		name2 = new GLText(99, 16, ScaleType.KeepRatio);
		time = new GLText(120, 28);
		name1.setFont("FRADM.TTF").setFontSize(15).setAligh(AlignType.CENTER)
				.setLineSpace(-2);
		name2.setFont("FRADM.TTF").setFontSize(15).setAligh(AlignType.CENTER)
				.setLineSpace(-2);
		time.setFontSize(22);
		stageNums = 0;
		
	}

	public void reset() {
		// stageNums is the number shown in the top stage plate; it is only refreshed here, so it
		// stays fixed for the whole stage.
		stageNums = Param.stage;
		// Clearing all three buttons first means a button whose level lookup returns -1 keeps type
		// 0 (disabled), because the loop below skips it.
		magic1Button.resetMagicType(0);
		magic2Button.resetMagicType(0);
		magic3Button.resetMagicType(0);
		_playingBuyZone.reset();
		playedPauseButton = PauseButton;
		_gameStore.reset();
		_gameStore.setShowInMainGame(false);
		for (int i = 0; i < 3; i++) {
			int level;
			// Stage 0 forces level 0, so its magic uses base stats whatever has been upgraded.
			if (Param.stage == 0) {
				level = 0;
			} else {
				// Item IDs 38, 39 and 40 hold the levels of magic types 1, 2 and 3, since the slot
				// index is offset by 38.
				level = ItemParam.getLevel(i + 38);
			}
			int magicType = i + 1;
			// Each stat is base + perLevel * level, and effect time is then divided by 1000 with
			// integer division. Example: base time 3000 and step 500 at level 2 give (3000 + 1000)
			// / 1000 = 4, while 3500 would truncate to 3.
			_power[i] = MagicData.getMagicData(magicType).power[0]
					+ MagicData.getMagicData(magicType).power[1] * level;
			_speTime[i] = (MagicData.getMagicData(magicType).speTime[0]
					+ MagicData.getMagicData(magicType).speTime[1] * level) / 1000;
			_manaCost[i] = MagicData.getMagicData(magicType).manaCost[0]
					+ MagicData.getMagicData(magicType).manaCost[1] * level;
			// A level of -1 leaves this slot disabled and keeps its previous cooldown values, even
			// though the stats above were still computed with -1.
			if (level != -1) {
				// The second magic stays locked up to stage 30, the third up to stage 60
				boolean locked = (i == 1 && Param.stage <= 30 && Param.stage != 0)
						|| (i == 2 && Param.stage <= 60 && Param.stage != 0);
				// Example: at stage 30 the second slot stays type 0 and at stage 31 it gets type
				// 2. Stage 0 unlocks all three slots.
				magicButtonList[i].resetMagicType(locked ? 0 : magicType);
				// Every magic uses the same cooldown total, and the cooldown starts at 0, so each
				// button must fill completely before its first cast.
				TotalCD[i] = 10000;
				_cd[i] = 0;
			}
		}
		// NO_SYSTEM_KEY means no magic button is held and no pause button is pressed.
		_pressedKey = NO_SYSTEM_KEY;
		_pressedSys = NO_SYSTEM_KEY;
		_isSpelling = false;
		fullHP = _wall.getFullLife();
		fullMana = _wall.getFullMana();
		_gun0ID = 0;
		_gun1ID = Save.loadData("equip_gun1");
		_gun2ID = Save.loadData("equip_gun2");
		_gun3ID = Save.loadData("equip_gun3");
		_gun4ID = Save.loadData("equip_gun4");
		_shooterID = Save.loadData("role_selected");
		// Compares the saved equipped gun with slots 1 to 4 in order, so if two slots hold the
		// same ID the lower slot wins. A value that matches no slot, including the fixed slot 0
		// gun, selects slot 0.
		int equipingGun = Save.loadData("equiping_gun");
		if (equipingGun == _gun1ID) {
			_EquipIndex = 1;
		} else if (equipingGun == _gun2ID) {
			_EquipIndex = 2;
		} else if (equipingGun == _gun3ID) {
			_EquipIndex = 3;
		} else if (equipingGun == _gun4ID) {
			_EquipIndex = 4;
		} else {
			_EquipIndex = 0;
		}
		_gun0Button.setImgID(_textures, 147, 147, ScaleType.KeepRatio);
		setGunButtonImg(_gun1Button, _gun1ID);
		setGunButtonImg(_gun2Button, _gun2ID);
		setGunButtonImg(_gun3Button, _gun3ID);
		setGunButtonImg(_gun4Button, _gun4ID);
		// Runs last so the one-time stage 1 save reset sees the state loaded above; it only writes
		// saved data and does not change the fields just set.
		resetGameParamOnStage1();
	}

	// Gun id 10 marks an empty slot
	private void setGunButtonImg(GLButton button, int gun_id) {
		// An empty slot shows a localized placeholder image, and any real gun shows texture 147 +
		// id. Example: ID 3 uses texture 150.
		if (gun_id == 10) {
			if (Param.language == 3) {
				button.setImgID(_textures, 1019, 1019, ScaleType.KeepRatio);
			} else if (Param.language == 4) {
				button.setImgID(_textures, 1119, 1119, ScaleType.KeepRatio);
			} else {
				button.setImgID(_textures, 63, 63, ScaleType.KeepRatio);
			}
		} else {
			button.setImgID(_textures, gun_id + 147, gun_id + 147, ScaleType.KeepRatio);
		}
	}
	
	/**
	 * Maps the flags onto button states: a pressed button shows that the channel is off, a
	 * released one that it is on.
	 */
	public void sound_reset(){
		if (Param.MUSIC_FLAG == false) {
			_musicButton.press();
		} else {
			_musicButton.release();
		}
		if (Param.SOUND_EFFECT_FLAG == false) {
			_soundButton.press();
		} else {
			_soundButton.release();
		}
	}
	
	/**
	 * Wave banner that grows in, holds, and collapses over 2 seconds after Param.isDiaplaySection
	 * is set. preGameTime holds the value 1000 when idle; on the first frame it becomes now +
	 * 1000.
	 */
	private void displayCurrWaveNum(GL10 gl) {
		if (!Param.isDiaplaySection) {
			return;
		}
		_wave_game_nums.setNumber(Param.sectionPoint);
		long currGameTime = Game.getGameTime();
		if (preGameTime == 1000L) {
			preGameTime = currGameTime + 1000L;
		}
		float currDisplay_x = Scene.getX(400) - (_wave_game_nums.getWidth()
				+ waveTitle.getWidth()) / 2.0f;
		gl.glPushMatrix();
		gl.glTranslatef(currDisplay_x, Scene.getY(240), 0);
		long scaleDiffTotalTime = 1000L;
		long scaleDiffTime = 300L;
		// Example with a start time T: at T the y scale is 0, at T+150 it is 0.5, from T+300 to
		// T+1700 it stays clamped at 1, and at T+2000 it is back to 0. The value is 1000 minus the
		// distance from T+1000.
		long scaleElapsedTime = scaleDiffTotalTime
				- Math.abs(preGameTime - currGameTime);
		if (scaleElapsedTime > scaleDiffTime) {
			scaleElapsedTime = scaleDiffTime;
		}
		// Once more than 2000 past the start, the banner flag is cleared and preGameTime returns
		// to its idle value, so the next wave starts a new animation.
		if (Math.abs(Game.getGameTime() - preGameTime + 1000L) > 2000L) {
			preGameTime = 1000L;
			Param.isDiaplaySection = false;
		}
		gl.glScalef(1.0f, scaleElapsedTime / ((float) scaleDiffTime), 1.0f);
		gl.glPushMatrix();
		gl.glTranslatef(0, -waveTitle.getHeight() / 2.0f, 0);
		waveTitle.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(waveTitle.getWidth() + Scene.getX(25),
				-_wave_game_nums.getHeight() / 2.0f, 0);
		_wave_game_nums.draw(gl);
		gl.glPopMatrix();
		gl.glPopMatrix();
	}
	
	/**
	 * preGameTime and preComboGameTime use 1000 and 500 as their "no animation running" values.
	 * The display methods test for those exact numbers.
	 */
	long preGameTime = 1000L;
	private long preComboGameTime = 500L;
	
	private int lastComboNum = 0;
	private boolean isComboNumScale = false;
	
	/**
	 * Draws the combo count, centered on screen, while Param.isShotComboStat is set and the count
	 * is at least 1. A change in the count turns on a short pulse scale.
	 */
	public void displayCurrComboNum(GL10 gl) {
		boolean isDraw = Param.isShotComboStat;
		if (!isDraw) {
			return;
		}
		if (Param.comboNum < 1)
			return;
		long currGameTime = Game.getGameTime();
		if (preComboGameTime == 500L)
			preComboGameTime = currGameTime + 500L;
		long scaleDiffTotalTime = 500L;
		long scaleDiffTime = 100L;
		long scaleElapsedTime = scaleDiffTotalTime
				- Math.abs(preComboGameTime - currGameTime);
		if (scaleElapsedTime > scaleDiffTime)
			scaleElapsedTime = scaleDiffTime;
		// At the end of each cycle the pulse is switched off, so a pulse lasts until the cycle
		// that was running when the count changed ends.
		if (Math.abs(Game.getGameTime() - preComboGameTime + 500L) > 1000L) {
			preComboGameTime = 500L;
			isComboNumScale = false;
		}
		this._combo_nums.setNumber(Param.comboNum);
		float currDisplay_x = Scene.getX(400)
				- (this._combo_nums.getWidth() + this.comboTitle.getWidth())
				/ 2.0F;
		gl.glPushMatrix();
		gl.glTranslatef(currDisplay_x, Scene.getY(240), 0.0F);
		// The elapsed value is capped at 100 but divided by 300, so the pulse scale peaks at about
		// 1.33. Example: an elapsed value of 50 gives a scale of about 1.17.
		float scale = scaleElapsedTime / 300.0F + 1.0F;
		if (lastComboNum != Param.comboNum) {
			lastComboNum = Param.comboNum;
			isComboNumScale = true;
		}
		if (isComboNumScale) {
			gl.glScalef(scale, scale, scale);
		} else {
			gl.glScalef(1, 1, 1);
		}
		
		gl.glPushMatrix();
		gl.glTranslatef(0.0F, -this.comboTitle.getHeight() / 2.0F, 0.0F);
		this.comboTitle.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(this.comboTitle.getWidth() + Scene.getX(25),
				-this._combo_nums.getHeight() / 2.0F, 0.0F);
		this._combo_nums.draw(gl);
		gl.glPopMatrix();
		
		gl.glPopMatrix();
	}

	
	/**
	 * Draws back to front: magic buttons and refill effect, stage background, banners, the
	 * stage-time pool, the stage plate, currencies, portrait, HP and mana bars, buy zone, gun
	 * slots, then either the pause overlay or the pause button. Later items cover earlier ones.
	 */
	public void draw(GL10 gl) {
		magic1Button.draw(gl);
		magic2Button.draw(gl);
		magic3Button.draw(gl);
		_recoverLife.draw(gl);
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(800.0f) / 2
				- stageDisPlayBg.getWidth() / 2, Scene
				.getY(480.0f)
				- stageDisPlayBg.getHeight(), 0);
		stageDisPlayBg.draw(gl);
		gl.glPopMatrix();

		// Stage intro banner for the first 2000 of game time. Its y scale is 1000 - |1000 - t|
		// capped at 300, so it opens over t = 0..300, holds, and closes over 1700..2000.
		if (Game.getGameTime() < 2000) {

			_stage_game_nums.setNumber(Param.stage);

			float currDisplay_x = Scene.getX(400)
					- (_stage_game_nums.getWidth() + _stage_game_start
							.getWidth()) / 2.0f;
			gl.glPushMatrix();
			gl.glTranslatef(currDisplay_x, Scene.getY(240), 0);
			long scaleDiffTotalTime = 1000L;
			long scaleDiffTime = 300L;
			long scaleElapsedTime = scaleDiffTotalTime
					- Math.abs(scaleDiffTotalTime - Game.getGameTime());
			if (scaleElapsedTime > scaleDiffTime) {
				scaleElapsedTime = scaleDiffTime;
			}
			gl.glScalef(1.0f, scaleElapsedTime / ((float) scaleDiffTime), 1.0f);
			gl.glPushMatrix();
			gl.glTranslatef(0, -_stage_game_start.getHeight() / 2.0f, 0);
			_stage_game_start.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(_stage_game_start.getWidth() + Scene.getX(25),
					-_stage_game_nums.getHeight() / 2.0f, 0);
			_stage_game_nums.draw(gl);
			gl.glPopMatrix();
			gl.glPopMatrix();

		}
		displayCurrWaveNum(gl);
		displayCurrComboNum(gl);
		gl.glPushMatrix();
		// The pool rises or falls with its show fraction. Its top edge sits at screen height minus
		// height * fraction, and _poolLine is centered on that edge.
		gl.glTranslatef(
				Scene.getX(800.0f) / 2 - stageDisPlayPool.getWidth()
						/ 2, Scene.getY(480.0f)
						- stageDisPlayPool.getHeight()
						* stageDisPlayPool.getShowPer(), 0);
		stageDisPlayPool.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(800.0f) / 2 - _poolLine.getWidth()
				/ 2, Scene.getY(480.0f)
				- stageDisPlayPool.getHeight()
				* stageDisPlayPool.getShowPer()
				- _poolLine.getHeight() / 2, 0);
		_poolLine.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(800.0f) / 2
				- stageDisPlayBg.getWidth() / 2, Scene
				.getY(480.0f)
				- stageDisPlayBg.getHeight(), 0);
		stageDisPlayBg2.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		// The plate's centering width is measured with Param.stage's digits; the number is then
		// set to stageNums before drawing.
		stage_nums2.setNumber(Param.stage);
		gl.glTranslatef(Scene.getX(800.0f) / 2
				- stage_nums2.getWidth() / 2 - stageTitle.getWidth() / 2, Scene
				.getY(480.0f)
				- Scene.getXY(30), 0);
		stageTitle.draw(gl);
		gl.glTranslatef(stageTitle.getWidth(), Scene.getXY(2), 0);
		stage_nums2.setNumber(stageNums);
		stage_nums2.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(10), Scene.getY(25), 0);
		coin.draw(gl);
		gl.glTranslatef(coin.getWidth() * 1.2f, Scene.getY(5), 0);
		goldNums.setNumber(Integer.valueOf(Param.gold));
		goldNums.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(110), Scene.getY(25), 0);
		stone.draw(gl);
		gl.glTranslatef(stone.getWidth() * 1.2f, Scene.getY(5), 0);
		diamondNums.setNumber(Integer.valueOf(Param.stone));
		diamondNums.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(2),
				Scene.getY(478.0f) - role1_head_pic.getHeight(), 0);
		// Only shooter IDs 0 to 2 have a portrait; any other ID leaves this spot empty. Layout
		// still uses the first portrait's size.
		if (_shooterID == 0) {
			role1_head_pic.draw(gl);
		} else if (_shooterID == 1) {
			role2_head_pic.draw(gl);
		} else if (_shooterID == 2) {
			role3_head_pic.draw(gl);
		}
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(role1_head_pic.getWidth(), Scene
				.getY(480.0f)
				- Scene.getY(40), 0);
		lifeBloodPanel.draw(gl);
		gl.glTranslatef(Scene.getXY(0), Scene.getXY(7.8f), 0);
		// A bar at zero HP is forced empty here even if update() set a nonzero fraction, because
		// this runs after update() in the frame.
		if (_wall.getHpPoint() == 0) {
			_lifePiece.setShowPer(0);
		}
		_lifePiece.draw(gl);
		gl.glTranslatef(Scene.getXY(60), Scene.getXY(3), 0);
		HPNums.setNumber(_wall.getHpPoint());
		HPNums.draw(gl);
		gl.glTranslatef(HPNums.getWidth(), Scene.getXY(0), 0);
		_slash_icon.draw(gl);
		gl.glTranslatef(_slash_icon.getWidth(), Scene.getXY(0), 0);
		HPFullNums.setNumber(_wall.getFullLife());
		HPFullNums.draw(gl);
		gl.glPopMatrix();

		float panel_x = role1_head_pic.getWidth() + Scene.getXY(148);
		float panel_y = Scene.getY(480.0f) - Scene.getY(40);
		// At full or zero HP the static image replaces the refill button. The button's hit area is
		// still moved, so touch() can still hit it there.
		if (_wall.isFullLife() || _wall.getHpPoint() == 0) {
			gl.glPushMatrix();
			gl.glTranslatef(panel_x, panel_y, 0);
			addHpBig.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			addHPButton.setX2(panel_x);
			addHPButton.setY2(panel_y);
			addHPButton.updateExpandRect(10);
			gl.glPopMatrix();
		} else {
			gl.glPushMatrix();
			addHPButton.setX2(panel_x);
			addHPButton.setY2(panel_y);
			addHPButton.updateExpandRect(10);
			addHPButton.draw(gl);
			gl.glPopMatrix();
		}

		gl.glPushMatrix();
		gl.glTranslatef(role1_head_pic.getWidth(), Scene
				.getY(480.0f)
				- role1_head_pic.getHeight(), 0);
		magicBloodPanel.draw(gl);
		gl.glTranslatef(Scene.getXY(0), Scene.getXY(10), 0);
		_magicPiece.draw(gl);
		gl.glTranslatef(Scene.getXY(20), Scene.getXY(3), 0);
		MPNums.setNumber(_wall.getManaPoint());
		MPNums.draw(gl);
		gl.glTranslatef(MPNums.getWidth(), Scene.getXY(0), 0);
		_slash_icon.draw(gl);
		gl.glTranslatef(_slash_icon.getWidth(), Scene.getXY(0), 0);
		MPFullNums.setNumber(_wall.getFullMana());
		MPFullNums.draw(gl);
		gl.glPopMatrix();

		float panel_x2 = role1_head_pic.getWidth() + Scene.getXY(98);
		float panel_y2 = Scene.getY(480.0f)
				- role1_head_pic.getHeight();
		// Same layout as the HP refill button, but only full mana hides it; zero mana still shows
		// the button.
		if (_wall.isFullMana()) {
			gl.glPushMatrix();
			gl.glTranslatef(panel_x2, panel_y2, 0);
			addHpBig.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			addMPButton.setX2(panel_x2);
			addMPButton.setY2(panel_y2);
			addMPButton.updateExpandRect(10);
			gl.glPopMatrix();
		} else {
			gl.glPushMatrix();
			addMPButton.setX2(panel_x2);
			addMPButton.setY2(panel_y2);
			addMPButton.updateExpandRect(10);
			addMPButton.draw(gl);
			gl.glPopMatrix();
		}
		// While running, the buy zone draws under the gun strip; while paused it draws again above
		// the dim background.
		if (_playingBuyZone.getIsShow()) {
			_playingBuyZone.draw(gl);
		}
		gl.glPushMatrix();
		float gun_bg_x = Scene.getX(400)
				- _gunEquipedBg.getWidth() / 2.0f;
		gl.glTranslatef(gun_bg_x, Scene.getY(0), 0);
		_gunEquipedBg.draw(gl);
		gl.glPopMatrix();
		// Gun slot buttons sit at fixed offsets across the strip: slot 0 at 7, slot 1 at 94, and
		// each later slot a further 72.5 scene units to the right.
		_gun0Button.setX2(gun_bg_x + Scene.getXY(7));
		_gun0Button.draw(gl);
		_gun1Button.setX2(gun_bg_x + Scene.getXY(94));
		_gun1Button.draw(gl);
		_gun2Button.setX2(gun_bg_x + Scene.getXY(94) + Scene.getXY(72.5f));
		_gun2Button.draw(gl);
		_gun3Button.setX2(gun_bg_x + Scene.getXY(94) + (2 * Scene.getXY(72.5f)));
		_gun3Button.draw(gl);
		_gun4Button.setX2(gun_bg_x + Scene.getXY(94) + (3 * Scene.getXY(72.5f)));
		_gun4Button.draw(gl);

		// Draws one frame over the equipped slot. Example for slot 3: x = bullet_Bg_x + 86 + 72.5
		// * 2. A slot with 30 bullets or fewer gets the warning frame shifted 2 left, and at 0
		// bullets it also gets the no-bullet image and its count is hidden.
		float bullet_Bg_x = Scene.getX(399)
				- _gunEquipedBg.getWidth() / 2.0f;
		// The equipped gun's bullet count is hidden while it is out of bullets
		boolean notDisPlayBullet1 = false;
		boolean notDisPlayBullet2 = false;
		boolean notDisPlayBullet3 = false;
		boolean notDisPlayBullet4 = false;
		if (_EquipIndex == 0) {
			gl.glPushMatrix();
			gl.glTranslatef(bullet_Bg_x, 0, 0);
			_playingSelectFrame.draw(gl);
			gl.glPopMatrix();
		} else {
			gl.glPushMatrix();
			gl.glTranslatef(
					bullet_Bg_x + Scene.getXY(86)
							+ (Scene.getXY(72.5f) * (_EquipIndex - 1)), 0, 0);
			if (_EquipIndex == 1) {
				if (getBulletNums(_gun1ID) <= 30) {
					gl.glTranslatef(-Scene.getX(2), 0, 0);
					_playingWarnFrame.draw(gl);
					if (getBulletNums(_gun1ID) == 0) {
						_playingNobullet.draw(gl);
						notDisPlayBullet1 = true;
					}
				} else {
					_playingSelectFrame.draw(gl);
				}
			} else if (_EquipIndex == 2) {
				if (getBulletNums(_gun2ID) <= 30) {
					gl.glTranslatef(-Scene.getX(2), 0, 0);
					_playingWarnFrame.draw(gl);
					if (getBulletNums(_gun2ID) == 0) {
						_playingNobullet.draw(gl);
						notDisPlayBullet2 = true;
					}
				} else {
					_playingSelectFrame.draw(gl);
				}
			} else if (_EquipIndex == 3) {
				if (getBulletNums(_gun3ID) <= 30) {
					gl.glTranslatef(-Scene.getX(2), 0, 0);
					_playingWarnFrame.draw(gl);
					if (getBulletNums(_gun3ID) == 0) {
						_playingNobullet.draw(gl);
						notDisPlayBullet3 = true;
					}
				} else {
					_playingSelectFrame.draw(gl);
				}
			} else if (_EquipIndex == 4) {
				if (getBulletNums(_gun4ID) <= 30) {
					gl.glTranslatef(-Scene.getX(2), 0, 0);
					_playingWarnFrame.draw(gl);
					if (getBulletNums(_gun4ID) == 0) {
						_playingNobullet.draw(gl);
						notDisPlayBullet4 = true;
					}
				} else {
					_playingSelectFrame.draw(gl);
				}
			}
			gl.glPopMatrix();

		}
		// Bullet counts for slots 1 to 4 are placed at offsets 120, 180, 260 and 340 from the
		// strip; slot 0 shows no count.
		gl.glPushMatrix();
		gl.glTranslatef(gun_bg_x + Scene.getXY(120), Scene.getY(12), 0);
		if (notDisPlayBullet1 == false) {
			drawBulletNums(gl, _gun1ID);
		}
		gl.glTranslatef(Scene.getXY(60), Scene.getY(0), 0);
		if (notDisPlayBullet2 == false) {
			drawBulletNums(gl, _gun2ID);
		}
		gl.glTranslatef(Scene.getXY(80), Scene.getY(0), 0);
		if (notDisPlayBullet3 == false) {
			drawBulletNums(gl, _gun3ID);
		}
		gl.glTranslatef(Scene.getXY(80), Scene.getY(0), 0);
		if (notDisPlayBullet4 == false) {
			drawBulletNums(gl, _gun4ID);
		}
		gl.glPopMatrix();
		// While paused, the overlay shows whichever comes first of the buy zone, the store, or the
		// pause menu buttons, matching the order that touch() checks them.
		if (Game.isPaused()) {
			gl.glPushMatrix();
			pauseBG.draw(gl);
			if (_playingBuyZone.getIsShow()) {
				_playingBuyZone.draw(gl);
			} else if (_gameStore.getIsMainGameShow()) {
				_gameStore.draw(gl);
			} else {
				resumeButton.draw(gl);
				menuButton.draw(gl);
				shopButton.draw(gl);
				_soundButton.draw(gl);
				_musicButton.draw(gl);
			}
			gl.glPopMatrix();
		} else {
			(playedPauseButton).draw(gl);
		}
	}

	/**
	 * Draws the bullet icon and count for gun IDs 1 to 8. Counts of 1000 to 9999 shift left by one
	 * offset and 10000 or more by two, so longer numbers still fit the slot. Any other ID,
	 * including 0, 9 and the empty-slot 10, draws nothing.
	 */
	private void drawBulletNums(GL10 gl, int gun_id) {
		float offset1 = Scene.getXY(8);
		switch (gun_id) {
		case 1:
			gl.glPushMatrix();
			if (Param.gun1_bulletnums >= 1000) {
				if (Param.gun1_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}

			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun1BulletNums.setNumber(Param.gun1_bulletnums);
			_gun1BulletNums.draw(gl);
			gl.glPopMatrix();
			break;
		case 2:
			gl.glPushMatrix();
			if (Param.gun2_bulletnums >= 1000) {
				if (Param.gun2_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}
			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun2BulletNums.setNumber(Param.gun2_bulletnums);
			_gun2BulletNums.draw(gl);
			gl.glPopMatrix();
			break;
		case 3:
			gl.glPushMatrix();
			if (Param.gun3_bulletnums >= 1000) {
				if (Param.gun3_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}
			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun3BulletNums.setNumber(Param.gun3_bulletnums);
			_gun3BulletNums.draw(gl);
			gl.glPopMatrix();
			break;
		case 4:
			gl.glPushMatrix();
			if (Param.gun4_bulletnums >= 1000) {
				if (Param.gun4_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}
			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun4BulletNums.setNumber(Param.gun4_bulletnums);
			_gun4BulletNums.draw(gl);
			gl.glPopMatrix();

			break;
		case 5:
			gl.glPushMatrix();
			if (Param.gun5_bulletnums >= 1000) {
				if (Param.gun5_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}
			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun5BulletNums.setNumber(Param.gun5_bulletnums);
			_gun5BulletNums.draw(gl);
			gl.glPopMatrix();

			break;
		case 6:
			gl.glPushMatrix();
			if (Param.gun6_bulletnums >= 1000) {
				if (Param.gun6_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}
			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun6BulletNums.setNumber(Param.gun6_bulletnums);
			_gun6BulletNums.draw(gl);
			gl.glPopMatrix();

			break;
		case 7:
			gl.glPushMatrix();
			if (Param.gun7_bulletnums >= 1000) {
				if (Param.gun7_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}
			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun7BulletNums.setNumber(Param.gun7_bulletnums);
			_gun7BulletNums.draw(gl);
			gl.glPopMatrix();

			break;
		case 8:
			gl.glPushMatrix();
			if (Param.gun8_bulletnums >= 1000) {
				if (Param.gun8_bulletnums < 10000) {
					gl.glTranslatef(-offset1, 0, 0);
				} else {
					gl.glTranslatef(-offset1 * 2, 0, 0);
				}
			}
			_bullets_icon.draw(gl);
			gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
			_gun8BulletNums.setNumber(Param.gun8_bulletnums);
			_gun8BulletNums.draw(gl);
			gl.glPopMatrix();

			break;

		default:

			break;
		}
	}

	/**
	 * Returns false when the touch hit a pause-menu button, held the magic range, started a cast,
	 * paused the game or refilled successfully, and also whenever the buy zone or store took it.
	 * Returns true on the remaining paths, including gun-slot taps and failed refills.
	 */
	public boolean touch(MotionEvent event, float x, float y, float x2, float y2) {
		if (Game.isPaused()) {
			if (_playingBuyZone.getIsShow()) {
				_playingBuyZone.touch(event, x, y, x2, y2);
				// Closing the buy zone or the store from its own touch handling resumes the game
				// directly, without going through the pause menu.
				if (!_playingBuyZone.getIsShow()) {
					Game.resume();
				}
				return false;
			} else if (_gameStore.getIsMainGameShow()) {
				_gameStore.touch(event, x, y, x2, y2);
				if (!_gameStore.getIsMainGameShow()) {
					Game.resume();
				}
				return false;
			} else {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// A system button press is recorded and returns at once, so the music and
					// sound buttons are not checked for that touch.
					for (int i = 0; i < _sysBtnList.length; i++) {
						if (_sysBtnList[i].contains(x, y)) {
							_pressedSys = i;
							(_sysBtnList[i]).press();
							return false;
						}
					}
					if (_musicButton.contains(x, y)) {
						_musicButtonIsPress = true;
					}
					if (_soundButton.contains(x, y)) {
						_soundButtonIsPress = true;
					}
					return true;
				case MotionEvent.ACTION_UP:
					// A menu action fires only if the finger lifts over the same button it
					// pressed. Every action first sends message code 2 and turns a tutorial run
					// into stage 1.
					if (_pressedSys != NO_SYSTEM_KEY) {
						(_sysBtnList[_pressedSys]).release();
						if ((_sysBtnList[_pressedSys]).contains(x, y)) {
							_handler.sendMessage(_handler.obtainMessage(2, 0, 0));
							if (Param.SOUND_EFFECT_FLAG) {
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
							}
							this.resetGameParamOnStage0();
							switch (this._pressedSys) {
							case SHOP:
								Save.pauseSaveData();
								Game.tranScene(Game.RESEARCH, 1);
								Game._gameActivity.setShowAD(false);
								Research.setShowItemZone(4);
								break;
							case MENU:
								Save.pauseSaveData();
								Game.resume();
								Game._gameActivity.setShowAD(false);
								Game.tranScene(Game.RESEARCH, 1);
								break;
							case RESUME:
								Save.pauseSaveData();
								Game.resume();
								Game._gameActivity.setShowAD(false);
								Game.SoundManager.playSound(Param.CURRENT_MUSIC);
								break;
							}
						}
						// 20 is the value of NO_SYSTEM_KEY, so this clears the pressed system
						// button whether or not its action ran.
						this._pressedSys = 20;
					}
					if (_musicButton.contains(x, y) && _musicButtonIsPress) {
						Param.MUSIC_FLAG = !Param.MUSIC_FLAG;
						// The saved value is inverted: 0 means music on and 1 means off. Example:
						// turning music off saves 1.
						Save.saveData("musicFlag", Param.MUSIC_FLAG ? 0 : 1);
						if (Param.MUSIC_FLAG == false) {
							Game.SoundManager.stopAll();
							_musicButton.press();
						} else {
							Game.SoundManager.playSound(Sounds.COVER_BGM);
							_musicButton.release();
						}
						_musicButtonIsPress = false;
					}
					if (_soundButton.contains(x, y) && _soundButtonIsPress) {
						Param.SOUND_EFFECT_FLAG = !Param.SOUND_EFFECT_FLAG;
						Save.saveData("soundFlag", Param.SOUND_EFFECT_FLAG ? 0
								: 1);
						if (Param.SOUND_EFFECT_FLAG == false) {
							_soundButton.press();
						} else {
							_soundButton.release();
							Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
						}
						_soundButtonIsPress = false;
					}
					break;
				}
			}
		} else {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Only the first match among pause, mana refill and HP refill is handled. A refill
				// tap returns here, so it cannot also trigger a magic or gun button.
				if (playedPauseButton.contains(x, y)) {
					playedPauseButton.press();
				} else if (addMPButton.contains(x, y)) {
					// A successful refill restarts the shared refill animation. In the tutorial
					// (stage 0), any refill tap, even a failed one, hides the current help
					// display.
					if (_wall.addMana()) {
						RecoverLife.reset();
						RecoverLife.setShow(true);
						if (Param.stage == 0) {
							Help.setNotDisplay();
						}
						return false;
					} else {
						if (Param.stage == 0) {
							Help.setNotDisplay();
						}
						return true;
					}
				} else if (addHPButton.contains(x, y)) {
					if (_wall.addLife()) {
						RecoverLife.reset();
						RecoverLife.setShow(true);
						if (Param.stage == 0) {
							Help.setNotDisplay();
						}
						return false;
					} else {
						if (Param.stage == 0) {
							Help.setNotDisplay();
						}
						return true;
					}
				}
				for (int i = 0; i < magicButtonList.length; i++) {
					if (magicButtonList[i].contains(x, y)) {
						// A cast can start only if the slot holds a magic, its cooldown is full
						// and update() has not marked it low on mana; the range preview then
						// follows the finger until release.
						if (magicButtonList[i].getType() != 0
								&& _cd[i] >= TotalCD[i]
								&& !magicButtonList[i].getLowMana()) {
							_pressedKey = i;
							magicButtonList[i].press();
							_magic.showMagicRange(x, y, MagicData
									.getMagicData(magicButtonList[i].getType()).range, magicButtonList[i].getType());
							if (Param.stage == 0) {
								Help.setRemoveRecoverMagic();
								Help.setNotDisplay();
							}
							return false;
						}
					}
				}
				// A tapped slot holding a gun is saved as equipped, resets the gun and bullets,
				// and (for slots 1 to 4) pauses the game with the buy zone if it has 30 bullets or
				// fewer. Empty slots (ID 10) do nothing, but the change-gun effect below plays for
				// any slot hit.
				for (int j = 0; j < _gunButtonList.length; j++) {
					if (_gunButtonList[j].contains(x, y)) {
						if (j == 0) {
							if (_gun0ID != 10) {
								Save.saveData("equiping_gun", _gun0ID);
								_EquipIndex = 0;
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								_gun.reset();
								_bullet.reset();
							}
						} else if (j == 1) {

							if (_gun1ID != 10) {
								Save.saveData("equiping_gun", _gun1ID);
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								_EquipIndex = 1;
								_gun.reset();
								_bullet.reset();
								showBulletBuyZone(_gun1ID);
								if (Param.stage == 0) {
									Help.setNotDisplay();
								}
							}
						} else if (j == 2) {
							if (_gun2ID != 10) {
								Save.saveData("equiping_gun", _gun2ID);
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								_EquipIndex = 2;
								_gun.reset();
								_bullet.reset();
								showBulletBuyZone(_gun2ID);
								if (Param.stage == 0) {
									Help.setNotDisplay();
								}
							}
						} else if (j == 3) {

							if (_gun3ID != 10) {
								Save.saveData("equiping_gun", _gun3ID);
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								_EquipIndex = 3;
								_gun.reset();
								_bullet.reset();
								showBulletBuyZone(_gun3ID);
								if (Param.stage == 0) {
									Help.setNotDisplay();
								}
							}
						} else if (j == 4) {
							if (_gun4ID != 10) {
								Save.saveData("equiping_gun", _gun4ID);
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								_EquipIndex = 4;
								_gun.reset();
								_bullet.reset();
								showBulletBuyZone(_gun4ID);
								if (Param.stage == 0) {
									Help.setNotDisplay();
								}
							}
						}
						ChangeGun.reset();
						ChangeGun.setShow(true);
					}
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (_pressedKey != NO_SYSTEM_KEY) {
					// The range preview is clamped to x of at least Scene.getX(150); a finger
					// further left keeps the preview at that edge but follows the finger's y.
					if (x >= Scene.getX(150)) {
						_magic.updateMagicRange(x, y);
						return false;
					} else {
						_magic.updateMagicRange(Scene.getX(150), y);
						return false;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (_pressedKey == NO_SYSTEM_KEY) {
					for (int i = 0; i < _gunButtonList.length; i++) {
						_gunButtonList[i].release();
					}
					if (playedPauseButton.contains(x, y)
							&& playedPauseButton.isPressed()) {
						if(Param.SOUND_EFFECT_FLAG){
							Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
						}
						
						// A full-screen ad shows on every other pause, starting with the first
						// while the counter is even. Example: counts 0 and 2 show it, 1 and 3 do
						// not.
						if(Param.showPauseAdNums % 2 ==0){
							Game._gameActivity.showPopAD();
						}
						Param.showPauseAdNums ++;
						pauseGame();
						sound_reset();
						return false;
					}
					
				} else {
					
					// Lifting over the magic's own button cancels the cast; lifting anywhere else
					// casts only if costMana succeeds, so a failed payment also cancels.
					if (magicButtonList[_pressedKey].contains(x, y)) {
						_magic.cancelMagic();
					} else {
						if (_wall.costMana(_manaCost[_pressedKey])) {
							castAct(_pressedKey);
						} else {
							_magic.cancelMagic();
						}
					}
					magicButtonList[_pressedKey].release();
					_pressedKey = NO_SYSTEM_KEY;
				}
				// Runs for both branches of this release, so a pause press that ends off the
				// button is always released.
				playedPauseButton.release();
				break;
			}
		}
		return true;
	}

	/**
	 * Leaving the tutorial through the pause menu moves play to stage 1 and resets the equipment
	 * save keys. Saving the flag as 1 stops resetGameParamOnStage1 from repeating the reset.
	 */
	private void resetGameParamOnStage0() {
		if (Param.stage == 0) {
			int equip_gun1 = Save.loadData("equip_gun1");
			Save.saveData("equiping_gun", 0);
			Save.saveData("equip_gun1", equip_gun1);
			Save.saveData("equip_gun2", 10);
			Save.saveData("gun9_status", 0);
			Save.saveData("equip_defense", 0);
			Param.stage = 1;
			Param.currentStage = 1;
			Save.saveData("stage", Param.stage);
			Save.saveData("resetGameParamOnStage0", 1);
		}
	}
	private void resetGameParamOnStage1() {
		// Runs at most once per save: at stage 1 with the flag still 0 it clears equipment and the
		// three magic levels, then sets the flag to 1.
		if (Param.stage == 1 && Save.loadData("resetGameParamOnStage0") == 0) {
			int equip_gun1 = Save.loadData("equip_gun1");
			Save.saveData("equiping_gun", 0);
			Save.saveData("equip_gun1", equip_gun1);
			Save.saveData("equip_gun2", 10);
			Save.saveData("gun9_status", 0);
			Save.saveData("equip_defense", 0);
			Save.saveData("equipMagic0_level", 0);
			Save.saveData("equipMagic1_level", 0);
			Save.saveData("equipMagic2_level", 0);
			
			Save.saveData("resetGameParamOnStage0", 1);
		}
	}
	/**
	 * Maps a gun ID to its Param bullet count. Gun 9 always reports 100, so it never triggers the
	 * low-bullet warning or the buy zone. Any other unknown ID, including the empty slot 10,
	 * reports 0.
	 */
	private int getBulletNums(int gun_id) {
		int bulletnum = 0;
		if (gun_id == 0) {
			bulletnum = Param.gun0_bulletnums;
		} else if (gun_id == 1) {
			bulletnum = Param.gun1_bulletnums;
		} else if (gun_id == 2) {
			bulletnum = Param.gun2_bulletnums;
		} else if (gun_id == 3) {
			bulletnum = Param.gun3_bulletnums;
		} else if (gun_id == 4) {
			bulletnum = Param.gun4_bulletnums;
		} else if (gun_id == 5) {
			bulletnum = Param.gun5_bulletnums;
		} else if (gun_id == 6) {
			bulletnum = Param.gun6_bulletnums;
		} else if (gun_id == 7) {
			bulletnum = Param.gun7_bulletnums;
		} else if (gun_id == 8) {
			bulletnum = Param.gun8_bulletnums;
		} else if (gun_id == 9) {
			bulletnum = 100;
		}
		return bulletnum;
	}

	/**
	 * Opens the bullet buy zone for the given gun when it has 30 bullets or fewer, and pauses the
	 * game; touch() resumes the game when the zone closes.
	 */
	private void showBulletBuyZone(int gun_id) {
		int bulletnum = getBulletNums(gun_id);
		if (bulletnum <= 30) {
			PlayingBuyZone.setIsShow(true);
			PlayingBuyZone.setGunType(gun_id);
			Game.pause();
		}
	}
	public static void setShowBuyZone(boolean flags){
		isShowBuyZone = flags;
	}
	public static boolean getShowBuyZone(){
		return isShowBuyZone;
	}

	public void update() {
		_recoverLife.update();
		// Handles a buy-zone request made elsewhere. It targets the gun in the equipped slot, but
		// with slot 0 equipped the gun type is left as before, and the game is paused in every
		// case.
		if (Panel.isShowBuyZone) {
			PlayingBuyZone.setIsShow(true);
			if (_EquipIndex == 1) {
				PlayingBuyZone.setGunType(_gun1ID);
			} else if (_EquipIndex == 2) {
				PlayingBuyZone.setGunType(_gun2ID);
			} else if (_EquipIndex == 3) {
				PlayingBuyZone.setGunType(_gun3ID);
			} else if (_EquipIndex == 4) {
				PlayingBuyZone.setGunType(_gun4ID);
			}
			Game.pause();
			Panel.isShowBuyZone = false;
		}
		// Bar fill levels are given in thousandths; dividing by 1000 turns them into the piece's
		// show fraction. Example: 750 becomes 0.75.
		float draw_per = _wall.getHpDrawPercent()/1000F;
		_lifePiece.setShowPer(draw_per);
		draw_per = _wall.getManaDrawPercent()/1000F;
		_magicPiece.setShowPer(draw_per);
		// The time ratio is truncated to a whole number before it is subtracted from 1000, then
		// clamped at 0 and scaled to 0..1. Example: a ratio of 2.4 gives temp 998 and a show
		// fraction of 0.998.
		temp = (int) (1.0f * Game.getGameTime() / Mission.totalTime);
		temp = 1000 - temp;
		if (temp < 0) {
			temp = 0;
		}
		stageDisPlayPool.setShowPer(temp / 1000f);
		// The low-mana state is refreshed every frame from current mana, and touch() reads it to
		// refuse casts. Type 0 slots are skipped and keep their last state.
		for (int i = 0; i < magicButtonList.length; i++) {
			if (magicButtonList[i].getType() != 0) {
				int _mana_cost = _manaCost[i];
				if (_wall.getManaPoint() < _mana_cost) {
					magicButtonList[i].setLowMana(true);
				} else {
					magicButtonList[i].setLowMana(false);
				}
			}
		}
		for (int i = 0; i < magicButtonList.length; i++) {
			if (magicButtonList[i].getType() != 0) {
				if (_cd[i] < TotalCD[i]) {
					// Cooldown fills with elapsed frame time until it reaches TotalCD, and the
					// button gets thousandths. Example: 2500 of 10000 gives 250. The final step
					// may push the value past TotalCD, and the percentage sent is then just above
					// 1000.
					_cd[i] += Game.getLastSpanTime();
					magicButtonList[i].setCDPercent(_cd[i] * 1000 / TotalCD[i]);
				}
			}
		}

	}

	public void setMagicValuePercent(int point) {

	}

	private MainGame _game;
	private Magic _magic;
	/**
	 * Per-slot magic stats, indexed like magicButtonList and filled by reset().
	 */
	private int[] _power;
	private int[] _speTime;
	private int[] _manaCost;
	private GunShooter _gun;
	private Bullet _bullet;
	private Wall _wall;
	private GLTextures _textures;
	private GLBitmap stageTitle;
	private GLBitmap stageDisPlayBg;
	private GLBitmap stageDisPlayBg2;
	private PieceBitmap stageDisPlayPool;
	private GLBitmap _poolLine;
	private GLBitmapTiles stage_nums2;
	private GLBitmap stone;
	private GLBitmap coin;
	private GLBitmapTiles goldNums;
	private GLBitmapTiles diamondNums;
	private GLBitmapTiles HPNums;
	private GLBitmapTiles MPNums;
	private GLBitmapTiles HPFullNums;
	private GLBitmapTiles MPFullNums;
	private GLButton PauseButton;

	private GLButton playedPauseButton;
	private GLBitmap lifeBloodPanel;
	private GLBitmap role1_head_pic;
	private GLBitmap role2_head_pic;
	private GLBitmap role3_head_pic;
	private PieceBitmap _lifePiece;
	private GLBitmap _slash_icon;
	private GLBitmap _stage_game_start;
	private GLBitmapTiles _stage_game_nums;
	private GLBitmap waveTitle;
	private GLBitmapTiles _wave_game_nums;

	private GLBitmap comboTitle;
	private GLBitmapTiles _combo_nums;

	private GLBitmap magicBloodPanel;
	private Texture magicpiece;
	private PieceBitmap _magicPiece;
	private MagicButton magic1Button;
	private MagicButton magic2Button;
	private MagicButton magic3Button;
	private MagicButton[] magicButtonList;
	private int _gun0ID;
	private int _gun1ID;
	private int _gun2ID;
	private int _gun3ID;
	private int _gun4ID;

	private GLBitmap _gunEquipedBg;
	private GLButton _gun0Button;
	private GLButton _gun1Button;
	private GLButton _gun2Button;
	private GLButton _gun3Button;
	private GLButton _gun4Button;

	private GLButton[] _gunButtonList;

	private GLBitmap _bullets_icon;

	private GLBitmapTiles _gun0BulletNums;
	private GLBitmapTiles _gun1BulletNums;
	private GLBitmapTiles _gun2BulletNums;
	private GLBitmapTiles _gun3BulletNums;
	private GLBitmapTiles _gun4BulletNums;
	private GLBitmapTiles _gun5BulletNums;
	private GLBitmapTiles _gun6BulletNums;
	private GLBitmapTiles _gun7BulletNums;
	private GLBitmapTiles _gun8BulletNums;
	private GLBitmapTiles _gun9BulletNums;

	/**
	 * Per-slot cooldowns: _cd counts up toward TotalCD, and a slot can be cast only once _cd has
	 * reached it.
	 */
	private int[] _cd = new int[3];
	private int[] TotalCD = new int[3];
	private int fullHP;
	private int fullMana;
	/**
	 * Index of the magic button currently held for aiming, or NO_SYSTEM_KEY.
	 */
	private int _pressedKey;
	/**
	 * Index into _sysBtnList of the pause-menu button being pressed, or NO_SYSTEM_KEY.
	 */
	private int _pressedSys;
	private boolean _isSpelling;
	private float bloodRateFitScale;
	private static final int NO_SYSTEM_KEY = 20;

	private int _shooterID;
	/**
	 * Equipped gun slot, 0 to 4; it drives the selection frame, the bullet warning and the gun
	 * type used by the buy zone.
	 */
	private int _EquipIndex;
	private ShopItem _gameStore;
	private GLBitmap pauseBG;
	private GLButton resumeButton;
	private GLButton shopButton;
	private GLButton menuButton;
	private GLButton _musicButton;
	private GLButton _soundButton;
	/**
	 * Set on touch-down over the music or sound button, so that a lift over the button toggles the
	 * setting only if the press started there.
	 */
	private boolean _musicButtonIsPress;
	private boolean _soundButtonIsPress;
	private GLButton addHPButton;
	private GLBitmap addHpBig;
	private GLBitmap _playingSelectFrame;
	private GLBitmap _playingWarnFrame;
	private GLBitmap _playingNobullet;
	private GLButton addMPButton;
	private GLButton[] _sysBtnList;
	private GLText name1;
	private GLText name2;
	private GLText time;
	private RecoverLife _recoverLife = new RecoverLife();
	private PlayingBuyZone _playingBuyZone;

	private int stageNums;
	/**
	 * Remaining stage-time pool in thousandths, from 0 to 1000, recomputed by update() each frame.
	 */
	private int temp;
}
