/*
 * Eases a 2D camera's position, scale and rotation toward target values over a countdown, and adds
 * a decaying random shake. Setters store targets and restart the countdown at 400. update, called
 * once per frame, moves the current values by a share of the remaining gap and snaps them to the
 * targets when the countdown ends. draw pushes a matrix that scales and rotates about the screen
 * center and then shifts by the camera position. drawShake may add the shake after that, and
 * drawCancel pops the matrix.
 */
package com.gardabex.game.opengl;

import com.telvano.commando.Game;
import com.gardabex.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

// 摄像机相关参数
public class GLCamera {
	private float SCREEN_WIDTH = ScaleFactory.COORD_MAPPER.genGameLengthX(800);
	private float SCREEN_HEIGHT = ScaleFactory.COORD_MAPPER.genGameLength(480);
	/* Game Data */
	private int _cameraX; //目标
	private int _cameraY;
	private float _cameraAngle;
	private float _cameraScaleX = 1.0f;
	private float _cameraScaleY = 1.0f;

	private int _currentX; //当前
	private int _currentY;
	private float _currentAngle;
	private float _currentScaleX;
	private float _currentScaleY;

	private long _transTime; //转换时间

	public GLCamera() {
		reset();
	}

	/**
	 * 设置移动的时间
	 */
	private void setTransTime() {
		_transTime = (long) (10 * 40);
	}

	private float _swing;
	private int _shakeX;
	private int _shakeY;

	/**
	 * 要摇晃
	 * 
	 * @param level
	 */
	public void cameraShake(int level) {
		// Keeps the stronger of the running and the new shake, so a weak shake never cuts a strong
		// one short.
		if (level > _swing) {
			_swing = level;
		}
	}

	private void swingInit(int swingLength) {
		if (swingLength == 0) {
			_shakeX = 0;
			_shakeY = 0;
		} else {
			// nextInt(2s)-s gives an offset from -s to s-1; level 3 gives -3 to 2.
			_shakeX = Game.Random.nextInt(swingLength * 2) - swingLength;
			_shakeY = Game.Random.nextInt(swingLength * 2) - swingLength;
		}
	}

	public void draw(GL10 gl) {
		// 缩放移动整个地图
		gl.glPushMatrix();

		gl.glTranslatef(+SCREEN_WIDTH / 2, +SCREEN_HEIGHT / 2, 0);
		gl.glScalef(_currentScaleX, _currentScaleY, 1);
		gl.glRotatef(-_currentAngle, 0, 0, 1);
		gl.glTranslatef(-SCREEN_WIDTH / 2, -SCREEN_HEIGHT / 2, 0);

		gl.glTranslatef(-_currentX, -_currentY, 0);
	}
	
	public void drawCancel(GL10 gl){
		gl.glPopMatrix();
	}
	
	public void drawShake(GL10 gl){
		gl.glTranslatef(_shakeX, _shakeY, 0);
	}

	/**
	 * Zeroes the current values and the shake but keeps the targets, so the next setter eases back
	 * toward the old targets.
	 */
	public void reset() {
		_currentX = 0;
		_currentY = 0;

		_shakeX = 0;
		_shakeY = 0;

		_currentAngle = 0;
		_currentScaleX = 1.0f;
		_currentScaleY = 1.0f;

		_transTime = 0;

		_swing = 0;
	}

	public void setAngle(int angle) {
		_cameraAngle = angle;
		setTransTime();
	}

	public void setScaleXY(float scaleX, float scaleY) {
		_cameraScaleX = scaleX;
		_cameraScaleY = scaleY;

		setTransTime();
	}

	/**
	 * Call this after a target setter, since those setters overwrite the countdown with 400.
	 */
	public void setTransTime(int l) {
		_transTime = l;
	}

	/**
	 * Any setter restarts the timer for all five values, so a target that was never set is eased
	 * toward too. The scale target starts at 1.
	 */
	public void setXY(int x, int y) {
		// 目标
		_cameraX = x;
		_cameraY = y;
		setTransTime();
	}

	public boolean update() {
		//摇晃时间
		if (_swing > 0) { // 有摇晃的需求.
			// 15 * (当前时间/1000)

			float removeSwing = 15 * Game.getLastSpanTime() / 1000.0f;
			// The swing loses 15 per second, so a level of 6 dies out after 0.4 s, with the
			// offsets re-rolled every frame until then.
			_swing = _swing - removeSwing;

			if (_swing < 0) {
				_swing = 0;
			}

			// 摇晃
			swingInit((int) _swing);
		}

		// 【如果要转换的时间不为0,】
		if (_transTime > 0) {
			// Each step moves 2*dt/transTime of the gap, so 40 against 400 remaining moves 20%.
			// Once one frame covers half the remaining time, easing stops and the snap below
			// finishes it.
			if ((Game.getLastSpanTime() * 2) < _transTime) { //一次转换时间不得低至帧率
				//摄像机 从当前 到目标距离
				_currentX = (int) (_currentX + 2
						* (_cameraX - _currentX)
						* Game.getLastSpanTime()
						/ ((1.0f * _transTime)));

				_currentY = (int) (_currentY + 2
						* (_cameraY - _currentY)
						* Game.getLastSpanTime()
						/ ((1.0f * _transTime)));

				_currentScaleX = _currentScaleX
						+ (2 * (_cameraScaleX - _currentScaleX)
								* Game.getLastSpanTime() / (1.0f * _transTime));

				_currentScaleY = _currentScaleY
						+ (2 * (_cameraScaleY - _currentScaleY)
								* Game.getLastSpanTime() / (1.0f * _transTime));

				_currentAngle = _currentAngle
						+ (2 * (_cameraAngle - _currentAngle)
								* Game.getLastSpanTime() / (1.0f * _transTime));
			}

			// 减去 frameTime
			_transTime -= Game.getLastSpanTime();
			if (_transTime <= 0) {
				_transTime = 0;

				_currentX = _cameraX;
				_currentY = _cameraY;

				_currentScaleX = _cameraScaleX;
				_currentScaleY = _cameraScaleY;

				_currentAngle = _cameraAngle;

				return true;
			}
		}

		return false;
	}
}
