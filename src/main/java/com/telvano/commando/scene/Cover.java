/*
 * Runs the title screen: it draws the background, the title and the menu buttons, and sends
 * touches to whichever overlay is open or else to the buttons. The constructor builds every widget
 * and ends by calling reset, which reloads saved progress into Param, restarts the cover music and
 * counts the visit. Touch handling works in two phases: ACTION_DOWN records a slot in _pressedID
 * and ACTION_UP acts on that slot only if the finger is still inside it. Each frame, update reads
 * one-shot flags set elsewhere in Param, acts on each once and then clears it.
 */
package com.telvano.commando.scene;

import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.Toast;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.R;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.cover.CoverDialogbg;
import com.telvano.commando.cover.FbLoginDialogbg;
import com.telvano.commando.cover.TipsFrame;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.research.ShopItem;
import com.gardabex.common.widget.RateUtil;
import com.gardabex.common.widget.ShareFileUtil;
import com.gardabex.common.widget.ShareUtil;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.GLText;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.ShowFPS;
import com.yifants.sdk.SDKAgent;

import javax.microedition.khronos.opengles.GL10;

public class Cover extends Scene {
	private static final int START = 0;
	private static final int FACEBOOKLOGIN = 1;
	private static final int SHARE = 2;
	private static final int GOOGLERANK = 3;
	private static final int GOOGLEHONOR = 4;
	private static final int SHOP = 5;
	private static final int RATE = 6;
	private static final int LOGOUT = 7;
	private static final int MORE = 8;
	/**
	 * Index into btList of the button held down since ACTION_DOWN, or -1 when none is held.
	 */
	private int _pressedID = -1;
	public static boolean tt;
	private boolean _moreHighLight;
	private Handler _handler;
	private Game _game;
	private GLTextures _textures;
	private GLBitmap _bg;
	private GLButton _startButton;
	private GLButton _rateButton;
	private GLButton _moreButton;
	private GLButton _shareButton;
	private GLButton _soundButton;
	private GLButton _musicButton;

	private GLBitmap _gameName;

	/**
	 * Nine slots indexed by the constants above; draw and touch walk it in index order, so a lower
	 * slot wins when two buttons overlap.
	 */
	private GLButton[] btList;

	private ShopItem _gameStore;

	private TipsFrame _tips;
	private CoverDialogbg _coverDialogbg;
	private FbLoginDialogbg _fbLoginDialogbg;
	private ShowFPS fps;
	private long _loadingTime;
	private String _FBUserName;
	private GLText _userName;

	public Cover(Game game, GLTextures textures, Handler handler) {

		_handler = handler;
		_game = game;
		_textures = textures;

		_bg = new GLBitmap(_textures, R.drawable.game_bg, ScaleType.FitScreen);
		new GLBitmap(_textures, R.drawable.win_start_game, ScaleType.KeepRatio);

		// Language values 3 and 4 select alternate artwork; any other value falls back to the
		// default images.
		if (Param.language == 3) {
			_startButton = new GLButton(_textures,
					R.drawable.win_start_game_portuguese,
					R.drawable.win_start_game_portuguese_click,
					ScaleType.KeepRatio, 325, 190);
		} else if (Param.language == 4) {
			_startButton = new GLButton(_textures,
					R.drawable.win_start_game_spainish,
					R.drawable.win_start_game_spainish_click,
					ScaleType.KeepRatio, 325, 190);
		} else {
			_startButton = new GLButton(_textures, R.drawable.win_start_game,
					R.drawable.win_start_game_click, ScaleType.KeepRatio, 325,
					190);
		}

		// Rate and more share the position (325, 140); draw shows only one of them at a time,
		// depending on isShowRate.
		if (Param.language == 3) {
			_rateButton = new GLButton(_textures,
					R.drawable.win_rate_portuguese,
					R.drawable.win_rate_portuguese_click, ScaleType.KeepRatio,
					325, 140);
			_moreButton = new GLButton(_textures,
					R.drawable.win_more_portuguese,
					R.drawable.win_more_portuguese_click, ScaleType.KeepRatio,
					325, 140);
		} else if (Param.language == 4) {
			_rateButton = new GLButton(_textures,
					R.drawable.win_rate_spainish,
					R.drawable.win_rate_spainish_click, ScaleType.KeepRatio,
					325, 140);
			_moreButton = new GLButton(_textures,
					R.drawable.win_more_spainish,
					R.drawable.win_more_spainish_click, ScaleType.KeepRatio,
					325, 140);
		} else {
			_rateButton = new GLButton(_textures, R.drawable.win_rate,
					R.drawable.win_rate_click, ScaleType.KeepRatio, 325, 140);
			_moreButton = new GLButton(_textures, R.drawable.win_more,
					R.drawable.win_more_click, ScaleType.KeepRatio, 325, 140);
		}

		_shareButton = new GLButton(_textures, R.drawable.bt_share,
				R.drawable.bt_share_click, ScaleType.KeepRatio, 85, 408);

		_soundButton = new GLButton(_textures, R.drawable.sound,
				R.drawable.sound0, ScaleType.KeepRatio, 621, 0);

		_musicButton = new GLButton(_textures, R.drawable.music,
				R.drawable.music0, ScaleType.KeepRatio, 703, 55);

		_gameName = new GLBitmap(_textures, R.drawable.name,
				ScaleType.KeepRatio);

		btList = new GLButton[9];

		// Unused slots reuse the start button
		btList[START] = _startButton;
		btList[FACEBOOKLOGIN] = _startButton;
		btList[SHARE] = _shareButton;
		btList[GOOGLERANK] = _startButton;
		btList[GOOGLEHONOR] = _startButton;
		btList[SHOP] = _startButton;
		btList[RATE] = _rateButton;
		btList[LOGOUT] = _startButton;
		btList[MORE] = _moreButton;

		_gameStore = new ShopItem(_textures);
		_tips = new TipsFrame(_textures);
		_coverDialogbg = new CoverDialogbg(_textures);
		_fbLoginDialogbg = new FbLoginDialogbg(_textures);

		// Runs last so the buttons and overlays it resets already exist.
		reset();

		fps = new ShowFPS();

		_FBUserName = "Welcome You";
		// Text box of 400 by 40 design units; resetText clears it before the greeting is added.
		_userName = new GLText(400, 40, ScaleType.KeepRatio)
				.setFont("FRADM.TTF").setFontSize(21).setLineSpace(-3)
				.setFontColor(Color.rgb(255, 255, 255));
		_userName.resetText();
		_userName.addText(_FBUserName);

	}

	/**
	 * Copies saved values from Save into the global Param fields that the rest of the game reads,
	 * then reloads item levels.
	 */
	public void resetGameParam() {
		Param.xp = Save.loadData("exp");
		Param.level = Save.loadData("level");
		Param.win = Save.loadData("winGame");
		Param.lose = Save.loadData("loseGame");
		Param.stage = Save.loadData("stage");
		// The saved stage is loaded into both the reached stage and the stage currently chosen.
		Param.currentStage = Save.loadData("stage");
		Param.btLevel = Save.loadData("battleLevel");
		Param.btTime = Save.loadData("battleTime");
		Param.castFire = Save.loadData("fireCast");
		Param.castIce = Save.loadData("iceCast");
		Param.castLight = Save.loadData("lightCast");
		Param.totalKills = Save.loadData("killMonster");
		Param.costCoin = Save.loadData("costCoin");
		Param.costStone = Save.loadData("costStone");
		// Switches to the cover track only when another track is current, so a track that is
		// already playing is not restarted; reset switches first, so when called from there this
		// check does nothing.
		if (Param.CURRENT_MUSIC != Sounds.COVER_BGM) {
			Game.SoundManager.stopAll();
			Param.CURRENT_MUSIC = Sounds.COVER_BGM;
			Game.SoundManager.playSound(Param.CURRENT_MUSIC);
		}
		// Gold and stone are kept in Param as strings, unlike the other counters.
		Param.gold = Integer.toString(Save.loadData("gold"));
		Param.stone = Integer.toString(Save.loadData("magicStone"));
		Param.gun0_bulletnums = Save.loadData("gun0_bulletnums");
		Param.gun1_bulletnums = Save.loadData("gun1_bulletnums");
		Param.gun2_bulletnums = Save.loadData("gun2_bulletnums");
		Param.gun3_bulletnums = Save.loadData("gun3_bulletnums");
		Param.gun4_bulletnums = Save.loadData("gun4_bulletnums");
		Param.gun5_bulletnums = Save.loadData("gun5_bulletnums");
		Param.gun6_bulletnums = Save.loadData("gun6_bulletnums");
		Param.gun7_bulletnums = Save.loadData("gun7_bulletnums");
		Param.gun8_bulletnums = Save.loadData("gun8_bulletnums");
		Param.gun9_bulletnums = Save.loadData("gun9_bulletnums");
		Param.achievement_kill_soil_zombie = Save
				.loadData("achievement_kill_soil_zombie");
		Param.achievement_kill_fire_zombie = Save
				.loadData("achievement_kill_fire_zombie");
		Param.achievement_kill_electricity_zombie = Save
				.loadData("achievement_kill_electricity_zombie");
		Param.achievement_kill_water_zombie = Save
				.loadData("achievement_kill_water_zombie");
		Param.achievement_slots_gold_coins = Save
				.loadData("achievement_slots_gold_coins");
		Param.achievement_missions_completed = Save
				.loadData("achievement_missions_completed");
		Param.achievement_total_coins = Save.loadData("achievement_total_coins");
		Param.achievement_total_diamonds = Save
				.loadData("achievement_total_diamonds");
		Param.leaderboard_slots_coins = Save.loadData("leaderboard_slots_coins");
		Param.leaderboard_kill_zombies = Save
				.loadData("leaderboard_kill_zombies");
		Param.userLoginNums = Save.loadData("userLoginNums");

		ItemParam.loadLevel();

	}

	@Override
	public void draw(GL10 gl) {
		// Paint order sets the layers: background, buttons, title, then store, tips and dialog on
		// top of them.
		_bg.draw(gl);

		if (Param.stage % 2 == 0) {
			isShowRate = true;
		} else {
			isShowRate = true;
		}
		for (int i = 0; i < btList.length; i++) {
			// The two login slots are never drawn.
			if(i ==FACEBOOKLOGIN ||i==LOGOUT){
				
			}else {
				if ((i == RATE)) {
					if (isShowRate) {
						btList[i].draw(gl);
					}
				} else if (i == MORE) {
					if (!isShowRate) {
						btList[i].draw(gl);
					}
				} else {
					btList[i].draw(gl);
				}
			}

		}

		_soundButton.draw(gl);
		_musicButton.draw(gl);

		gl.glPushMatrix();
		// Centres the title on design x 400: with a width of 300 it is moved to getX(400) - 150;
		// push and pop keep this move from affecting later draws.
		gl.glTranslatef(
				Scene.getX(400) - _gameName.getWidth() / 2.0F,
				Scene.getY(280), 0);
		_gameName.draw(gl);
		gl.glPopMatrix();

		if (_gameStore.getIsMainGameShow()) {
			_gameStore.draw(gl);
		}
		_tips.draw(gl);

		_coverDialogbg.draw(gl);

	}

	/**
	 * Called from the constructor and each time the title screen is shown again; each call counts
	 * as one visit.
	 */
	public void reset() {

		// Ads are hidden for language 2
		if (Param.language == 2) {
			Game._gameActivity.setShowAD(false);
		} else {
			Game._gameActivity.setShowAD(true);
		}

		Save.loadDeviceID();
		Game.resume();

		// A pressed button shows that the sound is off, so its state follows the saved flags.
		if (!Param.MUSIC_FLAG)
			_musicButton.press();
		else
			_musicButton.release();

		if (!Param.SOUND_EFFECT_FLAG) {
			_soundButton.press();
		} else {
			_soundButton.release();
		}

		if (Param.CURRENT_MUSIC != Sounds.COVER_BGM) {
			Game.SoundManager.stopAll();
			Param.CURRENT_MUSIC = Sounds.COVER_BGM;
			Game.SoundManager.playSound(Param.CURRENT_MUSIC);
		}

		_gameStore.reset();
		_gameStore.setShowInMainGame(false);

		/* 每次显示开始画面的时候，把开始画面中的选择栏的参数重置 */
		resetGameParam();

		// 更新游戏成就奖励金币
		Game._gameActivity.pushAccomplishments();

		_tips.reset();

		// resetGameParam has just reloaded the count, so the increment starts from the saved
		// value; a stored 19 becomes 20, is saved, and opens the dialog.
		Param.userLoginNums++;
		Save.saveData("userLoginNums", Param.userLoginNums);

		if (Param.userLoginNums % 20 == 0) {
			_coverDialogbg.setShow(true);
		}

	}

	/**
	 * True selects the rate button and false the more button; draw sets it each frame.
	 */
	private boolean isShowRate;

	/**
	 * Returns false when an overlay takes the touch and true when a menu button handles a down or
	 * up event.
	 */
	@Override
	public boolean touch(MotionEvent event, float x, float y, float prex,
			float prey) {
		if (_gameStore.getIsMainGameShow()) {
			_gameStore.touch(event, x, y, prex, prey);
			return false;
		}
		// Any touch only closes the tips frame; it goes no further.
		if (_tips.isShow()) {
			_tips.setShow(false);
			return false;
		}

		if (_coverDialogbg.getIsShow()) {
			_coverDialogbg.touch(event, x, y, prex, prey);
			return false;
		}

		if (_fbLoginDialogbg.getIsShow()) {
			_fbLoginDialogbg.touch(event, x, y, prex, prey);
			return false;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// The music and sound toggles do not return, so the same touch still goes on to the
			// button loop.
			if (_musicButton.contains(x, y)) {

				Param.MUSIC_FLAG = !Param.MUSIC_FLAG;
				// The saved value is 0 when the flag is on and 1 when it is off.
				Save.saveData("musicFlag", Param.MUSIC_FLAG ? 0 : 1, 3);
				if (!Param.MUSIC_FLAG) {
					Game.SoundManager.stopAll();
					_musicButton.press();
				} else {
					// Turning music back on always starts the cover track.
					Game.SoundManager.playSound(Sounds.COVER_BGM);
					_musicButton.release();
				}

			}

			if (_soundButton.contains(x, y)) {

				Param.SOUND_EFFECT_FLAG = !Param.SOUND_EFFECT_FLAG;
				Save.saveData("soundFlag", Param.SOUND_EFFECT_FLAG ? 0 : 1, 3);
				if (!Param.SOUND_EFFECT_FLAG) {
					_soundButton.press();
				} else {
					_soundButton.release();
					Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
				}

			}

			// The loop stops at the first slot that holds the point; START is index 0, so a touch
			// on the start button always selects START and never the other slots that share it.
			for (int i = 0; i < btList.length; i++) {
				if (btList[i].contains(x, y)) {
					btList[i].press();
					_pressedID = i;
					Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
					return true;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (_pressedID != -1) {
				// Lifting the finger outside the pressed button cancels the action, but the button
				// is still released below.
				if (btList[_pressedID].contains(x, y)) {
					switch (_pressedID) {
					default:
						_pressedID = -1;
						break;
					case START:
						Game.resetGameTime();
						// Starts a new game: the game clock is reset, then the scene is switched.
						Game.tranScene(Game.BIGSTAGE, 0);
						break;
					case FACEBOOKLOGIN:

						break;
					case SHARE:
						ShareUtil.share(Game._gameActivity,
								ShareFileUtil.getShareFileFromAsset(
										Game._gameActivity, "zombie.jpg"));
						break;
					case GOOGLERANK:
						break;
					case GOOGLEHONOR:
						break;

					case SHOP:
						// Opens the store overlay; from then on touch sends all input to it until
						// it closes.
						_gameStore.setShowInMainGame(true);

						break;
					case RATE:
						if (isShowRate) {
							RateUtil.Rate(Game._gameActivity);
						} else {
							SDKAgent.showMore();
						}
						break;
					case LOGOUT:
						break;
					case MORE:
						if (isShowRate) {
							RateUtil.Rate(Game._gameActivity);
						} else {
							SDKAgent.showMore();
						}
						break;
					}
				}
				// Runs whether or not an action fired, so the button never stays pressed.
				btList[_pressedID].release();
				_pressedID = -1;
				return true;
			}
		}

		return false;
	}

	@Override
	public void update() {

		// Ads are hidden for language 2
		if (Param.language == 2) {
			Game._gameActivity.setShowAD(false);
		} else {
			Game._gameActivity.setShowAD(true);
		}

		if (Param.isFirstOpenGame) {
			// Adds up frame times only while the first-open flag is set; once the total passes 500
			// the flag is cleared and the counter reset.
			_loadingTime += Game.getLastSpanTime();
		}

		// Each award flag is cleared right after its tip is shown, so a tip appears only once per
		// award.
		if (Param.isGetAwardCoins) {
			_tips.show();
			Param.isGetAwardCoins = false;
		}

		if (Param.isGetPushCoins) {
			_tips.showPushCoins();
			Param.isGetPushCoins = false;
		}

		if (_loadingTime > 500) {
			Param.isFirstOpenGame = false;
			_loadingTime = 0;
		}
		
		if(Param.isFirstLoginFb){

			// The flag is cleared before the reward is given, so the 500 gold is added only once.
			Param.isFirstLoginFb = false;
			
			// Reward for the first Facebook login
			Save.addGold(500);
			Save.pauseSaveData();


			// A Toast must be created on the UI thread, so it is posted there with runOnUiThread
			// instead of being shown directly.
			Game._gameActivity.runOnUiThread(new Runnable(){
				public void run() {
					String msg = "Congratulations! You Have Won 500 Gold Coins By Log in with Facebook";
					Toast.makeText(Game._gameActivity, msg, Toast.LENGTH_LONG)
							.show();				
				}			
		    });
			
			
		}

	}

}
