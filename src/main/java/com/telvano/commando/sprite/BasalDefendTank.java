/*
 * Runs one defensive tank that sits on one of two fixed paths, locks onto a living monster within
 * range of its firing point and shoots homing missiles at it. The owner calls update() once per
 * frame and then draw(), and must construct the tank before either. update() drops a dead target,
 * looks for a new one, counts down the cooldown and fires from a pool of five CataMissile objects.
 * It then advances those missiles and turns the tank toward its target. The inner SingleAutoTank
 * draws one of five angled tank bitmaps, and each missile reads the outer class's angle, firing
 * point, damage and monster list.
 */
package com.telvano.commando.sprite;

import android.graphics.RectF;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.GameActivity;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.SkillData;
import com.telvano.commando.maingame.Monster;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/** 防御導彈 */
public class BasalDefendTank {
	/**
	 * Values for the constructor's no argument: 0 puts the tank at Scene y 300 with its firing
	 * point at y 360, and any other value uses y 90 and 148.
	 */
	public static final int NO_1 = 0; // 第一條路徑
	public static final int NO_2 = 1; // 第二條路徑
	/**
	 * Degrees taken from atan, so they lie between -90 and 90; the sprite choice and the muzzle
	 * offset both bucket this value at ±15 and ±45.
	 */
	public float _tankAngle;
	private float _tankX;
	private float _tankY1;
	private float _tankY;
	private float _tankY2;
	private float _shootCenterY;
	private float _missileX;
	/**
	 * These bitmaps are static, so each new tank reloads them and replaces the images every tank
	 * instance draws.
	 */
	private static GLBitmap _tank00;
	private static GLBitmap _tank30;
	private static GLBitmap _tank60;
	private static GLBitmap _tankN30;
	private static GLBitmap _tankN60;
	private static GLBitmap missileIMG;
	private static GLBitmapSeriesDiff cataIMG;
	private Monster _mons;
	private RectF _atkZone;
	/**
	 * Fixed pool: a missile can only launch when a slot is not showing, so at most five are in
	 * flight at once.
	 */
	private CataMissile[] _misList = new CataMissile[5];
	private BasalMonster _targetMons;
	private SingleAutoTank _singleAutoTank;
	public class SingleAutoTank {
		private float _y;
		private float _alpha;
		public SingleAutoTank() {
		}
		public void init(int parSkillLvl, int parTowerAngle) {
			_y = 0;
			_alpha = 1;
		}
		public void update() {
			if (_alpha < 1.0f) {
				// At 16 ms frames, alpha climbs 0.032 per frame, so it returns from 0 to 1 in
				// about 31 frames after a shot.
				_alpha += Game.getLastSpanTime() / 500f; //漸現需要0.5秒
			}
		}
		public void setAlpha(float parAlpha) {
			_alpha = parAlpha;
		}
		public void draw(GL10 gl) {
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, 0);
			// Picks the sprite nearest the aim angle: for example, 20° draws _tank30 and -50°
			// draws _tankN60; a NaN angle fails every test and also lands on _tankN60.
			if(_tankAngle > 45){
				_tank60.draw(gl);
			}else if(_tankAngle > 15){
				_tank30.draw(gl);
			}else if(_tankAngle > -15){
				_tank00.draw(gl);
			}else if(_tankAngle > -45){
				_tankN30.draw(gl);
			}else{
				_tankN60.draw(gl);
			}
			gl.glPopMatrix();
		}
		public float getY() {
			return _y;
		}
	}

	private float SPEED_X;

	/** 参数1 = 路徑 */
	public BasalDefendTank(int no, Monster mons, GLTextures gt) {
		// Field initializers such as _shootCenterY1/2 run before this body even though they are
		// declared later, so they are already set here. _singleAutoTank must exist before reset()
		// calls init on it.
		_tankX = Scene.getX(0);
		_tankY1 = Scene.getY(90);
		_tankY2 = Scene.getY(300);
		if (no == 0) {
			_tankY = _tankY2;
			_shootCenterY = _shootCenterY2;
		} else {
			_tankY = _tankY1;
			_shootCenterY = _shootCenterY1;
		}
		_singleAutoTank = new SingleAutoTank();
		_missileX = _shootCenterX;
		SPEED_X = Scene.getX(1000);
		_atkZone = new RectF();
		_atkZone.set(Scene.getX(100), Scene.getY(0), Scene.getX(750), Scene.getY(480));
		_atkRange = Scene.getX(600);
		_mons = mons;
		missileIMG = new GLBitmap(GameActivity._textures, 32, ScaleType.KeepRatio);
		_tank60 = new GLBitmap(GameActivity._textures, 27, ScaleType.KeepRatio);
		_tank30 = new GLBitmap(GameActivity._textures, 28, ScaleType.KeepRatio);
		_tank00 = new GLBitmap(GameActivity._textures, 29, ScaleType.KeepRatio);
		_tankN30 = new GLBitmap(GameActivity._textures, 31, ScaleType.KeepRatio);
		_tankN60 = new GLBitmap(GameActivity._textures, 30, ScaleType.KeepRatio);
		reset();
	}
	private float _atkRange;
	/**
	 * Uses the first free slot and only then restarts the cooldown and fades the tank; if all five
	 * are busy, _atkTime stays at or below zero and the tank retries on the next frame.
	 */
	private void addMissle(BasalMonster mons) {
		for (int i = 0; i < _misList.length; i++) {
			if (!_misList[i].isShow()) {
				_misList[i].shot(mons);
				_atkTime = _cooldown;
				_singleAutoTank.setAlpha(0);
				break;
			}
		}
	}
	private float _shootCenterY1 = Scene.getY(148);
	private float _shootCenterY2 = Scene.getY(360);
	private float _shootCenterX = Scene.getX(25);
	/**判斷目標是否進入攻擊範圍 需求 : 怪已出現且活着 */
	private boolean isTargetLocked() {
		for (int i = 0; i < _mons.getMonList().size(); i++) {
			float monsX = _mons.getMonList().get(i).getX();
			float monsY = _mons.getMonList().get(i).getY();
			int sta = _mons.getMonList().get(i).getStatus();
			boolean monLiving = (sta == 1 || sta == 2) ? true : false; // 狀態 1、2 視為存活
			if (Game.distance(monsX, monsY, _shootCenterX, _shootCenterY) < _atkRange && monLiving) {
				_targetMons = _mons.getMonList().get(i);
				return true;
			}
		}
		return false;
	}
	/** 距下次發射的剩餘冷卻時間 (ms) */
	private int _atkTime;
	private boolean _isShot;
	private float _missileY;
	private int _atk;
	private int _blastDamage;
	private float _blastRange;
	private int _cooldown;

	public void draw(GL10 gl) {
		for (int i = 0; i < _misList.length; i++) {
			_misList[i].draw(gl);
		}
		gl.glPushMatrix();
		gl.glTranslatef(_tankX, _tankY, 0);
		_singleAutoTank.draw(gl);
		gl.glPopMatrix();
	}

	/**
	 * Replaces all five missiles with new idle ones, so any missile in flight disappears. _atk
	 * comes from SkillData, and the cooldown is fixed at 1500 ms.
	 */
	public void reset() {
		_atkTime = 0;
		_blastRange = 0;
		_blastDamage = 0;
		_atk = SkillData.getValue(36);
		ItemParam.getLevel(36);
		_cooldown = 1500;/* ms */
		_targetMons = null;
		for (int i = 0; i < _misList.length; i++) {
			_misList[i] = new CataMissile();
		}
		_singleAutoTank.init(0, 0);
	}

	/**
	 * The order matters: a dead target is cleared before the search, and the search runs before
	 * firing, so a shot always goes to a currently valid target.
	 */
	public void update() {
		/********* 1. 澈底更新 **********/
		_singleAutoTank.update();
		_missileX = _shootCenterX;
		_missileY = _shootCenterY;
		/********* 2. 有目标的 判断目标情况，目标死亡则删除瞄准目标 **********/
		if (_targetMons != null && (_targetMons.getStatus() == 0 || _targetMons.getStatus() == 3)) {
			_targetMons = null;
		}
		/************* 3.判断是否可以锁定目标(刚建塔 时或 目标被删除时重新寻找目标) *************/
		if (_targetMons == null) {
			isTargetLocked();
		}
		/************ 4. 发射主炮 **********/
		if (_atkTime > 0) {
			// Subtracts real frame time: with 1500 ms cooldown and 16 ms frames, about 94 frames
			// pass between shots.
			_atkTime -= Game.getLastSpanTime();
		} else {
			if (_targetMons != null) {
				addMissle(_targetMons);
			} else {// 目标锁定的
				if (isTargetLocked()) {
					addMissle(_targetMons);
				}
			}
		}
		/**************** 5. 更新子弹 **********/
		for (int i = 0; i < _misList.length; i++) {
			_misList[i].update();
		}
		
		/** 6. 控制坦克方向 **/
		if (_targetMons != null) {
			// A target directly above or below the firing point divides by zero: atan then gives
			// ±90°, or NaN if dy is also zero.
			_tankAngle = (float) ((float) Math.atan((_targetMons.getY() - _shootCenterY) / (_targetMons.getX() - _shootCenterX)) * 180f / Math.PI);
		}
	}

	/**
	 * A pooled missile that shot() activates and update() flies toward its target each frame. Once
	 * it reaches the target it deals damage, is marked as blasting and hides on the next update.
	 */
	public class CataMissile {
		private float _angle;
		private float _vx;
		private float _vy;
		private float _a;
		private float _x;
		private float _y;
		private float _targetX;
		private float _targetY;
		private boolean _isShow = false;
		private int _curFrame;
		private int _blastTime;
		private BasalMonster _target;
		private float _deltaVy;
		private boolean _isBlast;
		public CataMissile() {
		}
		/**
		 * Splash pass: hits every living monster (status 1 or 2) within Scene.getX(_blastRange) of
		 * the impact point with _blastDamage.
		 */
		private void ballBlast() {
			for (int i = 0; i < _mons.getMonList().size(); i++) {
				float monsX = _mons.getMonList().get(i).getX();
				float monsY = _mons.getMonList().get(i).getY();
				int sta = _mons.getMonList().get(i).getStatus();
				boolean monLiving = (sta == 1 || sta == 2) ? true : false; // 狀態 1、2 視為存活
				if (Game.distance(monsX, monsY, _x, _y) < Scene.getX(_blastRange) && monLiving) {
					_mons.getMonList().get(i).beHit(_blastDamage, 0);
				}
			}
		}

		public void draw(GL10 gl) {
			if (_isShow) {
				gl.glPushMatrix();
				gl.glTranslatef(_x, _y, 0);
				if (_isBlast) {
					if (_blastRange > 0) {
					}
				} else {
					// Shifts by half the bitmap size, then rotates by _angle about that shifted
					// origin.
					gl.glTranslatef(-missileIMG.getWidth() / 2f, -missileIMG.getHeight() / 2f, 0);
					gl.glRotatef(_angle, 0, 0, 1);
					missileIMG.draw(gl);
				}
				gl.glPopMatrix();
			}
		}

		public boolean isShow() {
			return _isShow;
		}

		/**
		 * The muzzle offset from the firing point uses the same angle buckets as the tank sprite.
		 * For example, at 20° the missile starts 46 x and 10 y scene units away.
		 */
		public void shot(BasalMonster mons) {
			if(_tankAngle > 45){
				_x = _missileX + Scene.getX(45);
				_y = _missileY + Scene.getY(28);
			}else if(_tankAngle > 15){
				_x = _missileX + Scene.getX(46);
				_y = _missileY + Scene.getY(10);
			}else if(_tankAngle > -15){
				_x = _missileX + Scene.getX(46);
				_y = _missileY - Scene.getY(3);
			}else if(_tankAngle > -45){
				_x = _missileX + Scene.getX(40);
				_y = _missileY - Scene.getY(10);
			}else{
				_x = _missileX + Scene.getX(30);
				_y = _missileY - Scene.getY(25);
			}
			_a = Scene.getX(2000);
			_blastTime = 0;
			_target = mons;
			_vx = SPEED_X;
			// nextInt(2) gives 0 or 1, so this is either -0.5 or +0.5 times Scene.getY(400).
			_deltaVy = (Game.Random.nextInt(2) - 0.5f) * Scene.getY(400);
			_isShow = true;
			_isBlast = false;
			_targetX = _target.getX();
			_targetY = _target.getY();
			Game.SoundManager.playSound(Sounds.BATTERY);
		}

		public void update() {
			if (_isShow) {
				// A blasting missile hides on the first update after impact, so it stays visible
				// for one extra frame in which draw renders nothing.
				if (_isBlast) {
					_blastTime += Game.getLastSpanTime();
					_curFrame = _blastTime / 50;
					_isShow = false; /* 爆炸後即隱藏 */
					return;
				}
				// Retargets only when its own target has status 0 and the tank currently holds a
				// target.
				if (_target.getStatus() == 0 && _targetMons != null) {
					_target = _targetMons;
				}
				_targetX = _target.getX();
				_targetY = _target.getY();
				// The heading is measured from the tank's firing point, not from the missile's own
				// position. The missile then moves SPEED_X (Scene x 1000) per second along it.
				_angle = (float) ((float) Math.atan((_targetY - _shootCenterY) / (_targetX - _shootCenterX)) * 180f / Math.PI);
				_x = (float) (_x + _vx * Math.cos((float) (_angle * Math.PI / 180)) * Game.getLastSpanTime() / 1000.0);
				_y = (float) (_y + _vx * Math.sin((float) (_angle * Math.PI / 180)) * Game.getLastSpanTime() / 1000.0);
				// Impact is tested on x alone, which assumes the target lies to the right of the
				// missile; the missile then snaps onto the target's position.
				if (_x >= _targetX) {
					_x = _targetX;
					_y = _targetY;
					_target.beHit(_atk, 0);
					Game.SoundManager.playSound(Sounds.BEHIT);
					_isBlast = true;
					ballBlast();
				}
			}
		}
	}
}
