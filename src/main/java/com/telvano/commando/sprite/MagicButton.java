/*
 * Draws a magic skill button with a cooldown pie, a pulsing glow once the skill is ready, a
 * one-off burst of expanding rings when it becomes ready, and an optional blinking low-mana
 * overlay. The caller reports cooldown progress in thousandths through setCDPercent, which
 * switches the ready state, starts the burst, plays the ready sound and sets how much of the pie
 * is filled. draw reads that state each frame and layers glow, burst, button, lock, frame,
 * low-mana overlay and pie in that order. setScale keeps the button and all three pies at the same
 * scale.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.MagicData;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Pieslice;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleFactory;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class MagicButton extends GLButton {
	
	private float _X;
	private float _Y;
	private int _type;
	private GLBitmap buttonMagic0BG;
	private GLBitmap buttonMagic1BG;
	private GLBitmap buttonMagic2BG;
	private GLBitmap buttonMagic1lock;
	private GLBitmap buttonMagic2lock;
	private GLBitmap magicFlash1;
	private GLBitmap magicFlash2;
	private GLBitmap magicFlash3;
	private Pieslice magicCD1;
	private Pieslice magicCD2;
	private Pieslice magicCD3;
	/**
	 * Pie resolution: a pie with PIECE_NUM parts shown is a full circle, so setCDPercent converts
	 * thousandths into parts of this count.
	 */
	private final int PIECE_NUM = 300;
	private int _id;
	private float _scale = 1;
	private float flashX;
	private float flashY;
	/**
	 * Set by setCDPercent only on reaching 1000; while true, draw adds the pulsing glow behind the
	 * button.
	 */
	private boolean _isMagicReady = false;
	private float _flashTime;
	private float _flashAlpha;
	private float magicCDX;
	private float magicCDY;
	private GLBitmap lowManaBG;
	private GLBitmap lowManaWord;
	private boolean _isLowMana = false;
	/**
	 * Milliseconds left in the ready burst, started at 1000 and counted down by frame time in
	 * draw.
	 */
	private float _effectTime = 0;
	private GLTextures _textures;

	public MagicButton(GLTextures mTxtures, int type, ScaleType scaleType,
			float x, float y, int id) {
		super(mTxtures, MagicData.getButtonImgID(type), scaleType, x, y);

		_textures = mTxtures;
		_type = type;
		_X = x;
		_Y = y;
		_id = id;
		buttonMagic0BG = new GLBitmap(_textures,
				3, ScaleType.KeepRatio);
		buttonMagic1BG = new GLBitmap(_textures,
				439, ScaleType.KeepRatio);
		buttonMagic1lock = new GLBitmap(_textures,
				720, ScaleType.KeepRatio);
		buttonMagic2BG = new GLBitmap(_textures,
				440, ScaleType.KeepRatio);
		buttonMagic2lock = new GLBitmap(_textures,
				721, ScaleType.KeepRatio);
		lowManaBG = new GLBitmap(_textures,
				844, ScaleType.KeepRatio);
		// Language codes 3 and 4 select their own low-mana word textures; every other code uses
		// the default one.
		if (Param.language == 3) {
			lowManaWord = new GLBitmap(_textures,
					1052, ScaleType.KeepRatio);
		} else if (Param.language == 4) {
			lowManaWord = new GLBitmap(_textures,
					1152, ScaleType.KeepRatio);
		} else {
			lowManaWord = new GLBitmap(_textures,
					722, ScaleType.KeepRatio);
		}
		magicFlash1 = new GLBitmap(mTxtures,
				956, ScaleType.KeepRatio);
		magicFlash2 = new GLBitmap(mTxtures,
				957, ScaleType.KeepRatio);
		magicFlash3 = new GLBitmap(mTxtures,
				958, ScaleType.KeepRatio);
		magicCD1 = new Pieslice(mTxtures.getGLTexture(4), 45, PIECE_NUM);
		magicCD2 = new Pieslice(mTxtures.getGLTexture(718), 45, PIECE_NUM);
		magicCD3 = new Pieslice(mTxtures.getGLTexture(719), 45, PIECE_NUM);

		// Centre of the button image in drawing coordinates; the glow, burst, low-mana overlay and
		// cooldown pies are all placed around this point.
		flashX = Scene.getX(x) + getImg().getWidth()/2;
		flashY = ScaleFactory.COORD_MAPPER.genGameLengthY(y) + getImg().getHeight()/2;
		_flashAlpha = 0;
		magicCDX = flashX;
		magicCDY = flashY + Scene.getY(1);
		magicCD1.setPosition(magicCDX, magicCDY);
		magicCD2.setPosition(magicCDX, magicCDY);
		magicCD3.setPosition(magicCDX, magicCDY);
	}

	public int getType() {
		return _type;
	}

	/**
	 * per is progress in thousandths. Values below 0 are raised to 0, values at or above 1000 are
	 * capped at 1000, and the ready sound plays only on the call that first reaches 1000. Any
	 * value below 1000 clears ready and calls release, which also resets the scale to 1.
	 */
	public void setCDPercent(int per) {
		if (per >= 1000) {
			if (!_isMagicReady) {
				_isMagicReady = true;
				_effectTime = 1000f;
				Game.SoundManager.playSound(Sounds.MAGIC_READY);
			}
			per = 1000;
		} else {
			if (per < 0) {
				per = 0;
			}
			_isMagicReady = false;
			release();
		}
		// The pie starts a quarter full: per 0 gives temp 250 and 75 parts, per 500 gives 500 and
		// 150 parts, per 999 gives 749 and 224 parts.
		int temp = per / 2;
		temp += 250;	//魔法cd从25%开始
		magicCD1.setShowParts(temp * PIECE_NUM / 1000);
		magicCD2.setShowParts(temp * PIECE_NUM / 1000);
		magicCD3.setShowParts(temp * PIECE_NUM / 1000);
		// At full progress the formula would give only 225 parts, so the whole circle is forced
		// here.
		if (per >= 1000) {
			magicCD1.setShowParts(PIECE_NUM);
			magicCD2.setShowParts(PIECE_NUM);
			magicCD3.setShowParts(PIECE_NUM);
		}
	}

	/**
	 * The pies are cleared to zero parts and stay empty until the next setCDPercent call.
	 */
	public void resetMagicType(int type) {
		super.setImg(new GLBitmap(_textures,
				MagicData.getButtonImgID(type), ScaleType.KeepRatio));
		_type = type;
		magicCD1.setShowParts(0);
		magicCD2.setShowParts(0);
		magicCD3.setShowParts(0);
	}

	private void magicFlashDraw(GL10 gl, float scale, float a) {
		gl.glPushMatrix();
		gl.glTranslatef(flashX, flashY, 0);
		gl.glScalef(scale, scale, 1);
		gl.glTranslatef(-magicFlash1.getWidth()/2, -magicFlash1.getHeight()/2, 0);
		gl.glColor4f(a, a, a, a);
		if (_type == 1) {
			magicFlash1.draw(gl);
		} else if (_type == 2) {
			magicFlash2.draw(gl);
		} else if (_type == 3) {
			magicFlash3.draw(gl);
		}
		gl.glColor4f(1, 1, 1, 1);
		gl.glPopMatrix();
	}

	@Override
	public void draw(GL10 gl) {
		_flashTime += Game.getLastSpanTime();
		// A triangle wave with a 1000 ms period: alpha is 1.0 at 0 ms, 0.5 at 500 ms and 1.0 again
		// at 1000 ms.
		_flashAlpha = Math.abs(_flashTime % 1000 - 500) / 1000 + 0.5f;

		gl.glPushMatrix();
		if (_isMagicReady) {
			gl.glPushMatrix();
			gl.glTranslatef(flashX, flashY, 0);
			gl.glScalef(_scale, _scale, 1);
			gl.glTranslatef(-magicFlash1.getWidth()/2, -magicFlash1.getHeight()/2, 0);
			gl.glColor4f(_flashAlpha, _flashAlpha, _flashAlpha, _flashAlpha);
			if (_type == 1) {
				magicFlash1.draw(gl);
			} else if (_type == 2) {
				magicFlash2.draw(gl);
			} else if (_type == 3) {
				magicFlash3.draw(gl);
			}
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
		// Four rings, each 100 ms behind the previous one, grow by 1/1200 per millisecond while
		// their alpha falls by 1/500 per millisecond. At _effectTime 1000 the first ring has scale
		// _scale and alpha 1; the later rings would start below scale 1, so they are raised to 1.
		if (_effectTime > 0) {
			float scale1 = _scale + (1000-_effectTime)/1200;
			magicFlashDraw(gl, scale1, (_effectTime-500)/500);
			float scale2 = _scale + (900-_effectTime)/1200;
			if (scale2 < 1) scale2 = 1;
			magicFlashDraw(gl, scale2, (_effectTime-400)/500);
			float scale3 = _scale + (800-_effectTime)/1200;
			if (scale3 < 1) scale3 = 1;
			magicFlashDraw(gl, scale3, (_effectTime-300)/500);
			float scale4 = _scale + (700-_effectTime)/1200;
			if (scale4 < 1) scale4 = 1;
			magicFlashDraw(gl, scale4, (_effectTime-200)/500);
			_effectTime -= Game.getLastSpanTime();
		}
		super.draw(gl);
		
		// The lock overlay is chosen by _id, while the frame that follows is chosen by the skill
		// _type.
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(_X), Scene.getY(_Y), 1);
		if (_id == 1) {
			buttonMagic1lock.draw(gl);
		} else if (_id == 2) {
			buttonMagic2lock.draw(gl);
		}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(_X), Scene.getY(_Y), 1);
		if (_type == 1) {
			buttonMagic0BG.draw(gl);
		} else if (_type == 2) {
			buttonMagic1BG.draw(gl);
		} else if (_type == 3) {
			buttonMagic2BG.draw(gl);
		}
		gl.glPopMatrix();
		
		if (_isLowMana) {
			gl.glPushMatrix();
			gl.glTranslatef(flashX - lowManaBG.getWidth()/2, flashY - lowManaBG.getHeight()/2, 0);
			lowManaBG.draw(gl);
			// Over each 1000 ms of game time alpha goes from 1 to 0 and back to 1; red stays full,
			// so the word pulses between white and red.
			float alpha = Math.abs(500 - Game.getGameTime()%1000) / 500.0f;
			gl.glColor4f(1, alpha, alpha, 1);
			lowManaWord.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
		
		// The pie is drawn last, so it covers every other layer.
		if (_type == 1) {
			magicCD1.drawing(gl);
		} else if (_type == 2) {
			magicCD2.drawing(gl);
		} else if (_type == 3) {
			magicCD3.drawing(gl);
		}

		gl.glPopMatrix();
	}

	@Override
	public void press() {
		super.press();
		// Pressing enlarges the button and its pies by 10%; release, including the one called from
		// setCDPercent, sets them back to 1.
		setScale(1.1f);
	}

	@Override
	public void release() {
		super.release();
		setScale(1);
	}

	public boolean getLowMana() {
		return _isLowMana;
	}

	public void setLowMana(boolean isLowMana) {
		this._isLowMana = isLowMana;
	}

	/**
	 * The pies read _scale directly, so it must be copied to them here for them to grow along with
	 * the button.
	 */
	@Override
	public void setScale(float scale) {
		this._scale = scale;
		magicCD1._scale = _scale;
		magicCD2._scale = _scale;
		magicCD3._scale = _scale;
		super.setScale(scale);
	}
}
