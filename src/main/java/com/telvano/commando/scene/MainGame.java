/*
 * Runs the main battle scene. It builds the wall, monsters, gun, bullets, magic, panel and related
 * objects, passing shared instances such as the bullet pool, camera, monster set and wall into
 * each other, then advances and draws them every frame. A loading screen gates everything: while
 * it shows, draw, update and touch go only to it, and a touch it accepts triggers a full state
 * reset. On stages that are multiples of ten, game-time windows bring a boss warning image, then a
 * warning sound, then boss music. Touches the panel accepts become shooting state that update
 * hands to the gun each frame.
 */
package com.telvano.commando.scene;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.GunData;
import com.telvano.commando.help.Help;
import com.telvano.commando.maingame.Bullet;
import com.telvano.commando.maingame.GameOver;
import com.telvano.commando.maingame.GunShooter;
import com.telvano.commando.maingame.Loading;
import com.telvano.commando.maingame.Magic;
import com.telvano.commando.maingame.Mission;
import com.telvano.commando.maingame.Monster;
import com.telvano.commando.maingame.Panel;
import com.telvano.commando.maingame.PlayingBuyZone;
import com.telvano.commando.maingame.Wall;
import com.telvano.commando.maingame.WallDefender;
import com.telvano.commando.sprite.Attribute;
import com.telvano.commando.sprite.CriticalEffect;
import com.telvano.commando.sprite.GiftBox;
import com.telvano.commando.sprite.MapBox;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLCamera;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.ShowFPS;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class MainGame extends Scene {
	/**
	 * Keys for getRandom, picking which per-run generator a caller draws from.
	 */
	public static final int FORM = 0,BOSS_1=1,BOSS_2=2;
	
	/**
	 * _isShotting is true while a panel-accepted finger is down; _isPlaysound makes update start
	 * the music only once after each reset.
	 */
	private boolean _isShotting = false, _isPlaysound = false, _isShowMapBox = false, _isReplayMode = false;
	
	/**
	 * Separate generators per source, replaced together by randomInit on every reset.
	 */
	private Random _formR = new Random(), _boss1R = new Random(), _boss2R = new Random();
	/**
	 * Copied from Param.stage at reset; stage 0 turns on the Help tutorial in draw, touch and
	 * update.
	 */
	private int _nowStage;
	private Context _context;
	private Panel _panel;
	private PlayingBuyZone _playingBuyZone;
	private Wall _wall;
	private static Loading _loading;
	public GameOver _gameOver;
	private Monster _monster;
	private Mission _mission;
	private WallDefender _wallDefender;
	private GiftBox _giftBox;
	private GunData _bulletData;
	private Bullet _bullet;
	private GunShooter _gun;
	private Magic _magic;
	private GLCamera _camera;
	private GLTextures _textures;
	private Handler _handler;
	private CriticalEffect _criEffect;
	private Attribute _attribute;
	private GLBitmap warning;
	private MapBox _mapBox;
	
	/**
	 * Sum of Game.getLastSpanTime() over ACTION_MOVE events while shooting; zeroed on release and
	 * reset, then passed to shotBullet.
	 */
	private long _isShottingTime;
	private float _shotX, _shotY;
	
	private ShowFPS fps;
	
	public MainGame(Game game, Context context, GLTextures textures, Handler handler) {
		_context = context;
		_textures = textures;
		_handler = handler;
		_criEffect = new CriticalEffect();
		_attribute = new Attribute();
		_giftBox = new GiftBox();
		_camera = new GLCamera();
		_bullet = new Bullet(this, textures);
		_wall = new Wall(textures, _camera, this);
		_gun = new GunShooter(textures, _bullet, this);
		// Monster gets the same effect, attribute, gift box and wall instances that this scene
		// draws and updates.
		_monster = new Monster(this, textures, _bullet, _criEffect, _attribute, _giftBox, _wall);
		_magic = new Magic(textures, _monster, _camera, this);
		_mission = new Mission(_monster, this);
		_playingBuyZone = new PlayingBuyZone(textures);
		_panel = new Panel(textures, _playingBuyZone, _magic, this, _wall, _gun, _bullet, _handler);
		
		_wallDefender = new WallDefender(textures, _monster, this);
		_gameOver = new GameOver(textures, _monster, _playingBuyZone, _wall);
		// the boss warning image depends on the language
		if(Param.language == 3)
			warning = new GLBitmap(textures, 1050, ScaleType.KeepRatio);
		else if(Param.language == 4)
			warning = new GLBitmap(textures, 1150, ScaleType.KeepRatio);
		else warning = new GLBitmap(textures, 829, ScaleType.KeepRatio);
		_mapBox = new MapBox(textures, _bullet, _giftBox);
		_loading = new Loading(textures);
		
		fps = new ShowFPS();
	}
	
	@Override
	public void draw(GL10 gl) {
		if(_loading.getShow()) {
			_loading.draw(gl);
			return;
		}
		
		// Camera shake is applied only inside this push/pop, so the warning, panel and game-over
		// screens after it stay still.
		gl.glPushMatrix();
		_camera.drawShake(gl);
		_wall.bgDraw(gl);
		_wall.draw(gl);
		
		_mapBox.draw(gl);
		
		_wallDefender.draw(gl);
		_monster.draw(gl);
		
		
		_gun.draw(gl);
		_bullet.draw(gl);
		_magic.draw(gl);
		_criEffect.draw(gl);
		_attribute.draw(gl);
		_giftBox.draw(gl);
		gl.glPopMatrix();
		
		// Boss warning window, e.g. stage 20: 20*1000/15 = 1333 by integer division, so it shows
		// for game times 78334 to 80332; update plays the warning sound from 78334 and boss music
		// from 81334.
		if(Param.stage != 0 && Param.stage%10 == 0 && !_gameOver.getIsGameOver() && !_gameOver.getIsGameWin() && Game.getGameTime() > Param.stage*1000/15+77000 && Game.getGameTime() < Param.stage*1000/15+79000) {
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(400) - warning.getWidth()/2f, Scene.getY(240) - warning.getHeight()/2f, 0);
			// Pulses once per 1000 of game time: time%1000 of 0 gives 1 (white), 500 gives 0 (full
			// red), 250 gives 0.5.
			float colorChange = (float) Math.abs(Game.getGameTime()%1000 - 500) / 500f;
			gl.glColor4f(1.0f, colorChange, colorChange, 1.0f);
			warning.draw(gl);
			// Restores the tint so the panel and later draws are not reddened.
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glPopMatrix();
		}
		
		_panel.draw(gl);

		if(_gameOver.getIsGameOver()||_gameOver.getIsGameWin()) {
			_gameOver.draw(gl);
		}
		
		// Drawn last, so the tutorial sits above everything else on stage 0.
		if(_nowStage == 0) {
			Help.draw(gl);
		}
	}

	/**
	 * Unknown keys fall back to the shared Game.Random.
	 */
	public Random getRandom(int typeBoss) {
		switch(typeBoss) {
		case FORM:
			return _formR;
		case BOSS_1:
			return _boss1R;
		case BOSS_2:
			return _boss2R;
		default:
			return Game.Random;
		}
	}
	
	public void randomInit() {
		_formR = new Random();
		_boss1R = new Random();
		_boss2R = new Random();
	}
	
	/**
	 * Shows the loading screen and resets now; touch runs realReset again when the loading screen
	 * accepts a touch.
	 */
	public void reset() {
		_loading.reset();
		_loading.setShow(true);
		
		realReset();
	}
	
	private void realReset() {
		randomInit();
		Game.resetGameTime();
		_criEffect.reset();
		_attribute.reset();
		_giftBox.reset();
		_camera.reset();
		_bullet.reset();
		_gun.reset();
		_playingBuyZone.reset();
		_panel.reset();
		_wall.reset();
		_magic.reset();
		_monster.reset();
		_mission.reset();
		_wallDefender.reset();
		
		_isShotting = false;
		_isShottingTime = 0;
		// Per-run counters live in static Param fields, so they must be cleared here or they carry
		// into the next run.
		Param.kills = 0;
		Param.addManaData = 0;
		Param.time = 0;
		for(int i =0; i < Param.spellData.length; i++) 
			Param.spellData[i] = 0;
		
		// Only restarts the background track if something else was playing, so stage music carries
		// on across restarts.
		if(Param.CURRENT_MUSIC != Sounds.STAGE_BGM) {
			Game.SoundManager.stopAll();
			Param.CURRENT_MUSIC = Sounds.STAGE_BGM;

		    Game.SoundManager.resetBackground(Param.CURRENT_MUSIC);
		}
		// Lets update start the music again once game time passes 500.
		_isPlaysound = false;
		_isShowMapBox = false;
		_gameOver.reset();
		_nowStage = Param.stage;
		
		// Stage 0 forces the tutorial loadout: slot 0 equipped, gun 9 in the second slot with
		// status 2, defense 1; equip_gun1 is written back with its own loaded value.
		if(Param.stage == 0) {
			int temp = Save.loadData("equip_gun1");
			Save.saveData("equiping_gun", 0);
			Save.saveData("equip_gun2", 9);
			Save.saveData("equip_gun1", temp);
			Save.saveData("gun9_status", 2);
			Save.saveData("equip_defense", 1);
		}
		
		_mapBox.reset();
		// Zone by stage band: 0–30 gives 0, 31–60 gives 1, 61–90 gives 2, 91–120 gives 3; above
		// 120 no map box is added.
		if(Param.stage<=30) {
			addMainGameMapBox(0);
		} else if(Param.stage<=60) {
			addMainGameMapBox(1);
		} else if(Param.stage<=90) {
			addMainGameMapBox(2);
		} else if(Param.stage<=120) {
			addMainGameMapBox(3);
		}
		
		Game._gameActivity.setShowAD(false);
	}

	public void setReplayMode(boolean replayMode) {
		_isReplayMode = replayMode;
	}
	
	@Override
	public boolean touch(MotionEvent event, float touchX, float touchY, float width, float height) {
		if(_loading.getShow()) {
			if(_loading.touch(event, touchX, touchY, width, height))
				realReset();
			// Returns false for every event while loading, whether or not it caused a reset.
			return false;
		}
		
		// Help sees the touch, but handling goes on below.
		if(_nowStage == 0)
			Help.touch(event, touchX, touchY);
		
		// Game-over and win screens take touches exclusively, so no shooting starts.
		if(_gameOver.getIsGameOver()||_gameOver.getIsGameWin()) {
			_gameOver.touch(event, touchX, touchY, width, height);
			return true;
		}
		
		if(_panel.touch(event, touchX, touchY, width, height)) {
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				_isShotting = true;
				_shotX = touchX;
				_shotY = touchY;
				Param.isShotComboStat = true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				_isShotting = false;
				_isShottingTime = 0;
				Param.comboNum = 0;
				Param.isShotComboStat = false;				
				break;
			case MotionEvent.ACTION_MOVE:
				_shotX = touchX;
				_shotY = touchY;
				// Time only grows on move events, not while the finger rests still.
				_isShottingTime += Game.getLastSpanTime();
				break;
			}
		}
		return true;
	}

	/**
	 * First box lands at x 200–699, y 100–149; second at x 200–699, y 331–380. num is 0 or 1,
	 * giving one or two boxes.
	 */
	private void addMainGameMapBox(int zoon) {
		int x1 = Game.Random.nextInt(500), 
				x2 = Game.Random.nextInt(500), 
				y1 = Game.Random.nextInt(50), 
				y2 = Game.Random.nextInt(50), 
				num = Game.Random.nextInt(2); 
		
		float boxX1 = Scene.getX(200 + x1);
		float boxY1 = Scene.getY(100 + y1);
		float boxX2 = Scene.getX(200 + x2);
		float boxY2 = Scene.getY(480-100 - y2);
					
		if(num == 0) _mapBox.addMapBox(boxX1, boxY1, zoon, 0);
		else if(num == 1) {
			_mapBox.addMapBox(boxX1, boxY1, zoon, 0);
			_mapBox.addMapBox(boxX2, boxY2, zoon, 1);
		}
	}
	
	@Override
	public void update() {
		if(_loading.getShow()) {
			_loading.update();
			return;
		}
		
		if(_gameOver.getIsGameOver()||_gameOver.getIsGameFinish()) {
			_gameOver.update();
		}
		
		// Starts the current track once, after game time passes 500.
		if(Game.getGameTime() > 500 && !_isPlaysound) {
			Game.SoundManager.playSound(Param.CURRENT_MUSIC);
			_isPlaysound = true;
		}
		
		if(Param.stage!=0 && Param.stage%10==0) {
			// Clearing CURRENT_MUSIC stops this branch from repeating and marks the stage as
			// waiting for boss music.
			if(Game.getGameTime() > Param.stage*1000/15+77000 && Param.CURRENT_MUSIC == Sounds.STAGE_BGM) {
				Game.SoundManager.stopAll();
				Param.CURRENT_MUSIC = null;
				Game.SoundManager.playSound(Sounds.WARNING);
			}
			// Runs once: after CURRENT_MUSIC becomes BOSS_BGM neither condition matches again.
			if(Game.getGameTime() > Param.stage*1000/15+80000 && Param.CURRENT_MUSIC == null && !_gameOver.getIsGameOver() && !_gameOver.getIsGameWin()) {
				Game.SoundManager.stopAll();
				Param.CURRENT_MUSIC = Sounds.BOSS_BGM;
				Game.SoundManager.resetBackground(Param.CURRENT_MUSIC);
				Game.SoundManager.playSound(Param.CURRENT_MUSIC);
			}
		}
		
		// Loading, game-over and music steps above still run while paused; everything below stops.
		if(Game.isPaused()||Game.TargetScene != Game.MAIN_GAME) return;
		_camera.update();
		if(_nowStage == 0)
			Help.update();
		_panel.update();
		// Game over, win or a showing tutorial freeze gameplay objects, while camera, panel and
		// wall keep updating.
		if(_gameOver.getIsGameOver()||_gameOver.getIsGameWin()||(_nowStage==0&&Help.isShow())) {
			
		} else {
			_monster.update();
			_mission.update();
			_bullet.update();
			_gun.update();
			_magic.update();
			_criEffect.update();
			_attribute.update();
			_giftBox.update();
			_wallDefender.updata();
			_mapBox.update();
		}
		
		_wall.update();
		  
		// Fires every frame while the finger stays down, aiming at the last touch point.
		if(_isShotting && !_gameOver.getIsGameOver() && !_gameOver.getIsGameWin())
			_gun.shotBullet(_shotX, _shotY, _isShottingTime);
		
		// Tells the gun to stop shooting once the run has ended.
		if(_gameOver.getIsGameOver()||_gameOver.getIsGameWin())
			_gun.setToShot(false);
	}

}
