/*
 * Tracks the defended wall's life and mana and draws the wall, its stage foreground, the refill
 * icon and the hit flash. reset sets the maximums from the selected role and stage, and must run
 * before drawing because it picks _bg. beHit only queues damage in _hitPoint; update applies it on
 * the next frame, shakes the camera and ends the game when life reaches zero. update also
 * regenerates mana and eases the displayed values _drawLife and _drawMana toward the real ones,
 * which the getters and percent methods report.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.SkillData;
import com.telvano.commando.scene.MainGame;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLCamera;
import com.gardabex.game.opengl.PieceBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class Wall {
	private GLTextures _textures;
	private GLCamera _cam;
	private float _ballX, _ballY1, _ballY2;
	private boolean _isHeavyAttack;
	private boolean _beHit;
	private GLBitmap _bg, _bg0F, _bg1F, _bg2F, _bg3F, _bg0, _bg1, _bg2, _bg3,_bg4;
	private GLBitmap manaCost1;
	private int _manaPoint, _lifePoint;
	private MainGame _game;
	private int _hitPoint;
	private int _manaCostTime;
	private int _addLifeCostTime;
	private GLBitmap _gameBg;
	private int _beHitTime;
	private int _manaDic;
	private int _lifeDic;
	private int _drawMana;
	private int _drawLife;
	private float _colorScale = 1.0f;
	private int _repDamage, _curDamage, _dmgTimeFlag;
	private int _recTime;
	private GLBitmap _lifeLight;
	private PieceBitmap _lifePiece;
	private float _life_light_x;
	private int fullLife;
	private int fullMana;
	private int recSingleTime;

	public Wall(GLTextures textures, GLCamera cam, MainGame game) {
		_game = game;
		_textures = textures;
		_cam = cam;

		_ballX = Scene.getX(90);
		_ballY1 = Scene.getY(182);
		_ballY2 = Scene.getY(262);
		_isHeavyAttack = false;
		_beHit = false;
		_bg0 = new GLBitmap(_textures, 1, ScaleType.FitScreen);
		_bg1 = new GLBitmap(_textures, 362, ScaleType.FitScreen);
		_bg2 = new GLBitmap(_textures, 363, ScaleType.FitScreen);
		_bg3 = new GLBitmap(_textures, 364, ScaleType.FitScreen);
		_bg4 = new GLBitmap(_textures, 962, ScaleType.FitScreen);
		_gameBg = new GLBitmap(_textures, 477, ScaleType.FitScreen);
		manaCost1 = new GLBitmap(textures, 781, ScaleType.KeepRatio);
		_lifeLight = new GLBitmap(textures, 428, ScaleType.FitScreen);
		_lifePiece = new PieceBitmap(textures, 7, ScaleType.FitScreen);

		reset();
	}

	/**
	 * Adds 40% of fullMana plus Param.extraMana percent, then clamps. For example, fullMana 1000
	 * and extraMana 10 adds 400 + 100 = 500. Stage 0 is then capped at 480, so the tutorial never
	 * fills up. Setting _manaCostTime to 1500 starts the floating icon in draw.
	 */
	private void addManaAct() {
		_manaCostTime = 1500;
		_manaPoint = (int) (_manaPoint + fullMana * 0.4f);
		_manaPoint += (fullMana * Param.extraMana / 100);
		Game.SoundManager.playSound(Sounds.MANA_REC);
		if (_manaPoint > fullMana)
			_manaPoint = fullMana;
		if (Param.stage==0 && _manaPoint>480){  //教學關不 開魔石 不補
			_manaPoint=480; 
		}
	}

	/**
	 * Same formula as addManaAct, applied to life and also scaled by Param.extraMana;
	 * _addLifeCostTime starts the same icon animation.
	 */
	private void addLifeAct() {
		_addLifeCostTime = 1500;
		_lifePoint = (int) (_lifePoint + fullLife * 0.4f);
		_lifePoint += (fullLife * Param.extraMana / 100);
		Game.SoundManager.playSound(Sounds.MANA_REC);
		if (_lifePoint > fullLife)
			_lifePoint = fullLife;
		if (Param.stage==0 && _lifePoint>480){  //教學關不 開魔石 不補
			_lifePoint=480; 
		}
	}

	public boolean addMana() {
		// Param.stone is kept as a decimal string, so it is parsed, decremented and written back.
		// The else branch is taken both when no stones are left and when mana is already full, and
		// in both cases it opens a purchase request.
		if (Integer.valueOf(Param.stone) > 0 && _manaPoint < fullMana) {
			Param.stone = Integer.toString(Integer.valueOf(Param.stone) - 1);
			Param.costStone +=1;
			Param.addManaData += 1;
			addManaAct();
			return true;
		} else {
			if (Param.SOUND_EFFECT_FLAG)
				Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
			Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f, 80, 1);
			return false;
		}
	}

	public boolean addLife() {
		// Mirrors addMana without counting Param.addManaData.
		if (Integer.valueOf(Param.stone) > 0 && _lifePoint < fullLife) {
			Param.stone = Integer.toString(Integer.valueOf(Param.stone) - 1);
			Param.costStone +=1;
			addLifeAct();
			return true;
		} else {
			if (Param.SOUND_EFFECT_FLAG)
				Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
			Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f, 80, 1);
			return false;
		}
	}

	/**
	 * Several hits in one frame add up in _hitPoint and are applied together by update. _beHitTime
	 * 2000 drives the red flash.
	 */
	private void beHitAct(int damage, boolean isHeavyAttack) {
		_beHit = true;
		_beHitTime = 2000;
		_hitPoint += damage;
		_isHeavyAttack = isHeavyAttack;
		_colorScale = 0.85f;
	}
	
	public void beHit(int damage, boolean isHeavyAttack) {
		beHitAct(damage, isHeavyAttack);
	}

	public boolean costMana(int cost) {
		if (_manaPoint >= cost) {
			_manaPoint -= cost;
			return true;
		} else
			return false;
	}

	/**
	 * Scales the wall by 1.03 about its vertical midpoint: translate to the centre, scale, then
	 * translate back.
	 */
	public void bgDraw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, _bg.getHeight() / 2.0f, 0);
		gl.glScalef(1.03f, 1.03f, 1);
		gl.glTranslatef(0, -_bg.getHeight() / 2.0f, 0);
		_bg.draw(gl);// 畫牆
		gl.glPopMatrix();
	}

	public void draw(GL10 gl) {

		gl.glPushMatrix();
		gl.glTranslatef(0, _bg.getHeight() / 2.0f, 0);
		gl.glTranslatef(0, -_bg.getHeight() / 2.0f, 0);
		// The foreground uses stage bands of 30, and every stage above 90 shares _bg3F.
		if (Param.stage <= 30) {
			_bg0F.draw(gl); // 蓋關卡背景畫牆
		} else if (Param.stage <= 60){
			_bg1F.draw(gl); // 蓋關卡背景畫牆
		}else if (Param.stage <= 90){
			_bg2F.draw(gl); // 蓋關卡背景畫牆
		}else{
			_bg3F.draw(gl); // 蓋關卡背景畫牆
		}		
		gl.glPopMatrix();
		// The else-if lets only one icon animate at a time, so a life refill's icon waits until
		// the mana one ends. With t running from 1500 to 0, y moves from getY(250) to getY(300).
		// alpha = (750 − |t−750|)/300 is 0 at t=1500, 1 at t=1200, 2.5 at t=750 and 1 again at
		// t=300.
		if (_manaCostTime > 0) {
			_manaCostTime -= Game.getLastSpanTime();

			float y = Scene.getY(300 - _manaCostTime / 30);
			float alpha = (750 - Math.abs(_manaCostTime - 750)) / 300f;
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(180), y, 0);
			gl.glColor4f(alpha, alpha, alpha, alpha);
			manaCost1.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}else if (_addLifeCostTime > 0) {
			_addLifeCostTime -= Game.getLastSpanTime();

			float y = Scene.getY(300 - _addLifeCostTime / 30);
			float alpha = (750 - Math.abs(_addLifeCostTime - 750)) / 300f;
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(180), y, 0);
			gl.glColor4f(alpha, alpha, alpha, alpha);
			manaCost1.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
		
		if (_beHitTime > 0) {
			gl.glPushMatrix();
			gl.glTranslatef(0, _bg.getHeight() / 2.0f, 0);
			gl.glScalef(1.03f, 1.03f, 1);
			gl.glTranslatef(0, -_bg.getHeight() / 2.0f, 0);
			// The tint is (_beHitTime−1000)/1000, so it goes from 1 at 2000 to 0 at 1000, and is
			// negative below that.
			gl.glColor4f((_beHitTime - 1000) / 1000f, (_beHitTime - 1000) / 1000f, (_beHitTime - 1000) / 1000f, (_beHitTime - 1000) / 1000f);
			_gameBg.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
	}

	public void draw_life(GL10 gl) {//補血長條
		if(_addLifeCostTime > 0  &&  _lifePoint - _drawLife > 0){
		_life_light_x = getHpDrawPercent() / 1000f * _lifePiece.getWidth();

		gl.glPushMatrix();
		gl.glTranslatef(_life_light_x + Scene.getX(10), Scene.getY(413), 0);
		gl.glPopMatrix();
		}
		
		// Both this method and update subtract the frame span from _beHitTime.
		if (_beHitTime > 0) {
			_beHitTime -= Game.getLastSpanTime();
			gl.glPushMatrix();
			gl.glTranslatef(0, _bg.getHeight() / 2.0f, 0);
			gl.glScalef(1.03f, 1.03f, 1);
			gl.glTranslatef(0, -_bg.getHeight() / 2.0f, 0);
			gl.glColor4f((_beHitTime - 1000) / 1000f, (_beHitTime - 1000) / 1000f, (_beHitTime - 1000) / 1000f, (_beHitTime - 1000) / 1000f);
			_gameBg.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
	}

	public int getFullLife() {
		return fullLife;
	}

	public int getFullMana() {
		return fullMana;
	}

	/**
	 * Per-mille of the displayed life: _drawLife 250 of fullLife 500 gives 500.
	 */
	public int getHpDrawPercent() {
		return (_drawLife * 1000 / fullLife);
	}

	public int getHpPoint() {
		return _drawLife;
	}

	public int getManaDrawPercent() {
		return (_drawMana * 1000 / fullMana);
	}

	public int getManaPoint() {
		return _drawMana;
	}

	/**
	 * Compares the real value, not the eased display value.
	 */
	public boolean isFullMana() {
		if (_manaPoint == fullMana)
			return true;
		else
			return false;
	}

	public boolean isFullLife() {
		if (_lifePoint == fullLife)
			return true;
		else
			return false;
	}

	public void reset() {
		_beHitTime = 0;
		_hitPoint = 0;
		_repDamage = 0;
		_curDamage = 0;
		_dmgTimeFlag = 0;
		// role_selected 0 and 1 pick skill entries 30/33 and 31/34; any other value uses 32/35.
		if (Save.loadData("role_selected") == 0) {
			fullLife = SkillData.getValue(30);
			fullMana = SkillData.getValue(33);
		
			int level = (int)(ItemParam.getLevel(30)/4);

		} else if (Save.loadData("role_selected") == 1) {
			fullLife = SkillData.getValue(31);
			fullMana = SkillData.getValue(34);
			int level = (int)(ItemParam.getLevel(31)/4);
		} else {
			fullLife = SkillData.getValue(32);
			fullMana = SkillData.getValue(35);
			int level = (int)(ItemParam.getLevel(32)/4);
		}
		if (Param.stage==0){ //手把手關卡
			fullLife = 500;
			fullMana = 500;
		} 
		
		
		// The wall background uses the same 30-stage bands as draw, but adds a fifth image for
		// stages above 120.
		if (Param.stage <= 30) {
			_bg = _bg0;
		} else if (Param.stage <= 60){
			_bg = _bg1;
		}else if (Param.stage <= 90){
			_bg = _bg2;
		}else if (Param.stage <= 120){
			_bg = _bg3;
		}else{
			_bg = _bg4;
		}		
		
		_lifePoint = fullLife;
		_manaPoint = fullMana;
		if (Param.stage==0){ //手把手關卡
			_lifePoint = 400;
			_manaPoint = 400;
		} 
		_drawLife = _lifePoint;
		_drawMana = _manaPoint;
		_recTime = 0;
		// Sets the milliseconds needed to regain one mana point, so a full bar refills in about
		// 100 seconds. For example, fullMana 500 gives 200 ms per point.
		recSingleTime = (int) (100000 / fullMana);// 當前的回復一點內力所需要的時間
		
		_bg0F = new GLBitmap(_textures, 2, ScaleType.FitScreen);	
		_bg1F = new GLBitmap(_textures, 425, ScaleType.FitScreen);	
		_bg2F = new GLBitmap(_textures, 426, ScaleType.FitScreen);	
		_bg3F = new GLBitmap(_textures, 427, ScaleType.FitScreen);	
		
		Param.lifePercent = 100;
	}

	public void update() {
		if (!_game._gameOver.getIsGameOver()) {
			_recTime += Game.getLastSpanTime();// 計算當前一次時間補充內力時間
	
			// At most one point is added per frame. The leftover time stays in _recTime, so a long
			// frame catches up over the following frames.
			if (_recTime > recSingleTime&&Param.stage!=0) {//關卡0不回內力
				_manaPoint++; // 如果大於一次所需時間則補充1點內力
				if (_manaPoint > fullMana)
					_manaPoint = fullMana;
				_recTime -= recSingleTime;// 從總補充時間 扣除掉 回復一次所需時間
			}
			// Raises the tint 1/500 per millisecond, so it climbs from 0.85 back to 1 in about 75
			// ms.
			if (_colorScale < 1.0f)
				_colorScale += Game.getLastSpanTime() / 500f;
			if (_beHit) {
				_lifePoint -= _hitPoint;
				_hitPoint = 0;
				Param.lifePercent = (_lifePoint*100)/fullLife;
				_beHit = false;
				if (_isHeavyAttack) {
					_cam.cameraShake(5);
					Game.SoundManager.playSound(Sounds.DEVIL_FIREBALL_BLAST);
				} else {
					_cam.cameraShake(2);
					Game.SoundManager.playSound(Sounds.WALL_BEHIT);
				}
				// Clamps life at zero, marks the game over, records the play time, posts a message
				// through the game handler and switches to the game-over sound.
				if (_lifePoint <= 0) {
					_lifePoint = 0;
					Param.lifePercent = 0;
					_game._gameOver.setIsGameOver(true);
					Param.time = (int)Game.getGameTime();
					Game.getHandler().sendMessage(Game.getHandler().obtainMessage(3, 4, 0));
					Game.SoundManager.stopAll();
					Game.SoundManager.playSound(Sounds.GAME_OVER);
					Param.CURRENT_MUSIC = null;

				}
			}
		}
		if (_beHitTime > 0) _beHitTime -= Game.getLastSpanTime();

		// 顯示值朝實際值逐步靠近，差距越大步伐越大
		if (_lifePoint != _drawLife) {
			// The step is the sign of the gap times (|gap|/10 + 1), so it never overshoots. A gap
			// of −100 moves by −11; a gap of 5 moves by 1.
			_drawLife += Math.abs(_lifePoint - _drawLife) / (_lifePoint - _drawLife) * (Math.abs(_lifePoint - _drawLife) / 10 + 1);
		}
		if (_drawMana != _manaPoint) {
			_drawMana += Math.abs(_manaPoint - _drawMana) / (_manaPoint - _drawMana)
					* (Math.abs(_manaPoint - _drawMana) / 10 + 1);
		}
	}

}
