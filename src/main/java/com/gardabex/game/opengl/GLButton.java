/*
 * Holds a clickable button drawn with OpenGL ES. It maps a position into game coordinates and
 * keeps a hit rectangle built from that position and the up image's size. It swaps between up,
 * down and disabled images as press, release and setPressable are called. Animated variants step
 * through a frame array in draw, advancing a counter once per drawn frame, and pause while the
 * down image is shown. Every position setter rebuilds the hit rectangle, and contains answers
 * touches against it only while the button is visible.
 */
package com.gardabex.game.opengl;

import android.graphics.RectF;

import com.telvano.commando.GLTextures;
import com.gardabex.game.opengl.scale.ScaleFactory;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class GLButton {
	// 位置
	private float _x;

	private float _y;
	/**
	 * Taken from the up image when the button is built or when setImgID runs. It sizes the hit
	 * rectangle but not the drawing, which uses the current image's own size.
	 */
	private float _width;

	private float _height;

	// scale
	private float _scale;

	// 能否被访问
	private boolean _isVisitable = true;
	// 是否被按
	private boolean _isPressed = false;
	// 是否可以被按
	private boolean _isPressable = true;
	// 图片
	private GLBitmap _upImg; //弹起图片
	private GLBitmap _downImg; //按下图片
	/**
	 * Shown while the button is not pressable; animated buttons use their first frame here.
	 */
	private GLBitmap _unableImg;
	private GLBitmap _currentImg; //当前显示图片

	// 点击判定范围
	private RectF _rect = new RectF();

	// 换帧用的间隔
	private int _interval;
	// 帧计数
	private int count;

	// 帧图片数组
	private GLBitmap[] _currentImgArray;

	/**
	 * The one image serves as up, down and unable image; the position is mapped per axis.
	 */
	public GLButton(int x, int y, GLBitmap img) {
		_upImg = img;
		_downImg = img;
		_unableImg = img;
		_currentImg = img;
		// Each axis goes through its own mapper call, as in the FitScreen branch of the other
		// constructors; the size comes straight from the image.
		_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
		_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		_width = img.getWidth();
		_height = img.getHeight();
		_scale = 1f;
		updateRect();
	}

	/**
	 * Resets the hit rectangle to exactly the button's bounds, dropping any margin added by
	 * updateExpandRect. Every constructor and position setter ends here.
	 */
	private void updateRect() {
		_rect.left = _x;
		_rect.right = _x + _width;
		_rect.top = _y;
		_rect.bottom = _y + _height;
	}

	/**
	 * Widens the hit rectangle by Scene.getXY(value) on every side without moving the button. For
	 * example, x 100, width 50 and a dv of 10 give left 90 and right 160. The margin lasts only
	 * until the next call that reaches updateRect.
	 */
	public void updateExpandRect(float value){
		float dv = Scene.getXY(value);
		
		_rect.left = _x - dv;
		_rect.right = _x + _width + dv;
		_rect.top = _y - dv;
		_rect.bottom = _y + _height + dv;
	}
	
	/**
	 * 判定是否点到范围内
	 * 
	 * @param touchX
	 * @param touchY
	 * @return
	 */
	public boolean contains(float touchX, float touchY) {
		// A hidden button never takes touches, whatever its rectangle.
		if (_isVisitable == false) {
			return false;
		}

		// RectF.contains counts the left and top edges as inside and the right and bottom edges as
		// outside.
		return _rect.contains(touchX, touchY);
	}

	/**
	 * 7帧动画按钮，另加一张按下图片
	 */
	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdFour,
			int btnImgIdFive, int btnImgIdSix, int btnImgIdSeven,
			int btnImgIdNorm, ScaleType scaleType, float x, float y,
			int interval) {
		// The frames are built by a helper so the animated overloads share one init path; the
		// position is mapped per axis as with FitScreen.
		GLButton7(resourceIdFromTexture, btnImgIdOne, btnImgIdTwo,
				btnImgIdThree, btnImgIdFour, btnImgIdFive, btnImgIdSix,
				btnImgIdSeven, btnImgIdNorm, scaleType, x, y, interval,
				ScaleType.FitScreen);
	}

	/**
	 * 6帧动画按钮，另加一张按下图片
	 */
	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdFour,
			int btnImgIdFive, int btnImgIdSix, int btnImgIdNorm,
			ScaleType scaleType, float x, float y, int interval) {
		GLButton6(resourceIdFromTexture, btnImgIdOne, btnImgIdTwo,
				btnImgIdThree, btnImgIdFour, btnImgIdFive, btnImgIdSix,
				btnImgIdNorm, scaleType, x, y, interval, ScaleType.FitScreen);
	}

	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdFour,
			int btnImgIdFive, int btnImgIdSix, int btnImgIdNorm,
			ScaleType scaleType, float x, float y, int interval,
			ScaleType posScaleType) {
		// Same as above, but the caller picks how the position is mapped.
		GLButton6(resourceIdFromTexture, btnImgIdOne, btnImgIdTwo,
				btnImgIdThree, btnImgIdFour, btnImgIdFive, btnImgIdSix,
				btnImgIdNorm, scaleType, x, y, interval, posScaleType);
	}

	/**
	 * 3帧动画按钮，另加一张按下图片
	 */
	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdNorm,
			ScaleType scaleType, float x, float y, int interval) {
		GLButton3(resourceIdFromTexture, btnImgIdOne, btnImgIdTwo,
				btnImgIdThree, btnImgIdNorm, scaleType, x, y, interval,
				ScaleType.FitScreen);
	}

	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdNorm,
			ScaleType scaleType, float x, float y, int interval,
			ScaleType posScaleType) {
		GLButton3(resourceIdFromTexture, btnImgIdOne, btnImgIdTwo,
				btnImgIdThree, btnImgIdNorm, scaleType, x, y, interval,
				posScaleType);
	}

	/**
	 * 单张图片按钮,长按钮等
	 */
	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdUp,
			int btnImgIdDown, int btnUnableImg, ScaleType scaleType, float x,
			float y, ScaleType posScaleType) {
		// Each id becomes its own GLBitmap scaled by scaleType; the hit size comes from the up
		// image.
		_upImg = new GLBitmap(resourceIdFromTexture, btnImgIdUp, scaleType);
		_downImg = new GLBitmap(resourceIdFromTexture, btnImgIdDown, scaleType);
		_unableImg = new GLBitmap(resourceIdFromTexture, btnUnableImg, scaleType);
		_currentImg = _upImg;
		// FitScreen and any other value map x and y through separate per-axis calls; only
		// XYKeepRatio maps both through genGameLength.
		if (posScaleType == ScaleType.FitScreen) {
			_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
			_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		} else if (posScaleType == ScaleType.XYKeepRatio) {
			_x = ScaleFactory.COORD_MAPPER.genGameLength(x);
			_y = ScaleFactory.COORD_MAPPER.genGameLength(y);
		} else {
			_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
			_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		}

		_width = _upImg.getWidth();
		_height = _upImg.getHeight();
		_scale = 1f;
		updateRect();
	}

	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdUp,
			int btnImgIdDown, ScaleType scaleType, float x, float y,
			ScaleType posScaleType) {
		// With no disabled image id given, the up image stands in for it.
		this(resourceIdFromTexture, btnImgIdUp, btnImgIdDown, btnImgIdUp,
				scaleType, x, y, posScaleType);
	}

	public GLButton(GLTextures resourceIdFromTexture, int btnImgIdUp,
			int btnImgIdDown, ScaleType scaleType, float x, float y) {
		this(resourceIdFromTexture, btnImgIdUp, btnImgIdDown, btnImgIdUp,
				scaleType, x, y, ScaleType.FitScreen);
	}

	public GLButton(GLTextures resourceIdFromTexture, int btnImgId,
			ScaleType scaleType, float x, float y) {
		// One id serves as both up and down image, so pressing shows no visual change.
		this(resourceIdFromTexture, btnImgId, btnImgId, scaleType, x, y,
				ScaleType.FitScreen);
	}

	public GLButton(GLTextures resourceIdFromTexture, int btnImgId,
			ScaleType scaleType, float x, float y, ScaleType posScaleType) {
		this(resourceIdFromTexture, btnImgId, btnImgId, scaleType, x, y,
				posScaleType);
	}

	private void GLButton6(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdFour,
			int btnImgIdFive, int btnImgIdSix, int btnImgIdNorm,
			ScaleType scaleType, float x, float y, int interval,
			ScaleType posScaleType) {
		// Frames are kept in argument order; GLButton_Init then uses the first frame as both the
		// up and the disabled image.
		this._currentImgArray = (new GLBitmap[] {
				new GLBitmap(resourceIdFromTexture, btnImgIdOne, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdTwo, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdThree, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdFour, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdFive, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdSix, scaleType) });
		GLButton_Init(resourceIdFromTexture, this._currentImgArray,
				btnImgIdNorm, scaleType, x, y, interval, posScaleType);
	}

	private void GLButton7(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdFour,
			int btnImgIdFive, int btnImgIdSix, int btnImgIdSeven,
			int btnImgIdNorm, ScaleType scaleType, float x, float y,
			int interval, ScaleType posScaleType) {
		this._currentImgArray = (new GLBitmap[] {
				new GLBitmap(resourceIdFromTexture, btnImgIdOne, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdTwo, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdThree, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdFour, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdFive, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdSix, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdSeven, scaleType) });
		GLButton_Init(resourceIdFromTexture, this._currentImgArray,
				btnImgIdNorm, scaleType, x, y, interval, posScaleType);
	}

	private void GLButton3(GLTextures resourceIdFromTexture, int btnImgIdOne,
			int btnImgIdTwo, int btnImgIdThree, int btnImgIdNorm,
			ScaleType scaleType, float x, float y, int interval,
			ScaleType posScaleType) {
		this._currentImgArray = (new GLBitmap[] {
				new GLBitmap(resourceIdFromTexture, btnImgIdOne, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdTwo, scaleType),
				new GLBitmap(resourceIdFromTexture, btnImgIdThree, scaleType) });
		GLButton_Init(resourceIdFromTexture, this._currentImgArray,
				btnImgIdNorm, scaleType, x, y, interval, posScaleType);
	}

	/**
	 * 初始化
	 * 
	 * @param resourceIdFromTexture
	 * @param imgArray
	 * @param normImgId
	 * @param scaleType
	 * @param x
	 * @param y
	 * @param interval
	 * @param posScaleType
	 */
	private void GLButton_Init(GLTextures resourceIdFromTexture,
			GLBitmap[] imgArray, int normImgId, ScaleType scaleType, float x,
			float y, int interval, ScaleType posScaleType) {

		// Number of draw calls each frame is shown. With zero, no frame is ever picked, count
		// stays at zero and the up image stays on screen.
		this._interval = interval;

		this._upImg = imgArray[0];
		// Only the pressed image comes from normImgId; it is not part of the cycling array.
		this._downImg = new GLBitmap(resourceIdFromTexture, normImgId,
				scaleType);
		this._unableImg = imgArray[0];

		this._currentImg = _upImg;

		if (posScaleType == ScaleType.FitScreen) {
			_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
			_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		} else if (posScaleType == ScaleType.XYKeepRatio) {
			_x = ScaleFactory.COORD_MAPPER.genGameLength(x);
			_y = ScaleFactory.COORD_MAPPER.genGameLength(y);
		} else {
			_x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
			_y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		}
		_width = _upImg.getWidth();
		_height = _upImg.getHeight();
		_scale = 1f;
		updateRect();
	}

	public void draw(GL10 gl) {
		if (!_isVisitable) {
			return;
		}

		// The cycle pauses while pressed and is skipped for buttons without frames. Count keeps
		// its value, so after release the cycle resumes where it stopped.
		if (_currentImg == _downImg) {
			// ignore.
		} else if (_currentImgArray == null) {
			// ignore.
		} else {
			// Frame i covers counts interval*i through interval*(i+1)-1. With interval 5 and three
			// frames, counts 0-4 show frame 0, 5-9 frame 1 and 10-14 frame 2.
			if (count < _interval * _currentImgArray.length) {
				for (int i = 0; i < _currentImgArray.length; ++i) {
					if (count < _interval * (i + 1)) {
						this._currentImg = _currentImgArray[i];
						break;
					}
				}
			}

			// At count 15 in that example no frame is picked, so frame 2 is drawn once more before
			// count wraps to 0. Each cycle therefore lasts interval*length+1 draws.
			if (count >= _interval * _currentImgArray.length) {
				count = 0;
			} else {
				++count;
			}
		}

		// Push and pop keep the scale local to this button.
		gl.glPushMatrix();

		// Moving to the image center, scaling and moving back makes the image grow or shrink about
		// its center; a 100-wide image at scale 1.2 spills 10 past each side. The hit rectangle
		// does not follow the scale.
		gl.glTranslatef(this._x + this._currentImg.getWidth() / 2.0f,
				this._y + this._currentImg.getHeight() / 2.0f, 0);
		gl.glScalef(this._scale, this._scale, 1f);
		gl.glTranslatef(-this._currentImg.getWidth() / 2.0f,
				-this._currentImg.getHeight() / 2.0f, 0);

		this._currentImg.draw(gl);

		gl.glPopMatrix();
	}

	// getter && setter
	public GLBitmap getImg() {
		return _currentImg;
	}

	public boolean isPressed() {
		return _isPressed;
	}

	/**
	 * Ignored while disabled or hidden, so isPressed stays false then. Showing the down image also
	 * freezes the frame cycle in draw.
	 */
	public void press() {
		if (_isPressable == false) {
			return;
		}

		if (_isVisitable == false) {
			return;
		}

		_isPressed = true;
		this._currentImg = _downImg;
	}

	/**
	 * Restores the up image; for animated buttons that is frame one until the next draw picks the
	 * frame for the current count.
	 */
	public void release() {
		if (_isPressable == false) {
			return;
		}

		if (_isVisitable == false) {
			return;
		}

		_isPressed = false;
		this._currentImg = _upImg;
	}

	/**
	 * Leaves the disabled image, the size and the hit rectangle as they were.
	 */
	public void setImg(GLBitmap img) {
		this._currentImg = img;
		this._upImg = img;
		this._downImg = img;
	}

	public void setImg(GLBitmap upImg, GLBitmap downImg) {
		this._upImg = upImg;
		this._downImg = downImg;

		this._currentImg = upImg;
	}

	/**
	 * Resizes the hit rectangle from the new up image and resets the scale to 1. The disabled
	 * image and frame array are left alone, so an animated button keeps cycling its old frames.
	 */
	public void setImgID(GLTextures resourceIdFromTexture, int btnImgIdUp,
			int btnImgIdDown, ScaleType scaleType) {
		this._upImg = new GLBitmap(resourceIdFromTexture, btnImgIdUp, scaleType);
		this._downImg = new GLBitmap(resourceIdFromTexture, btnImgIdDown,
				scaleType);

		this._currentImg = _upImg;
		this._width = _currentImg.getWidth();
		this._height = _upImg.getHeight();
		_scale = 1f;
		updateRect();
	}

	/**
	 * Switching off shows the disabled image at once. Switching on restores the up image only if
	 * the disabled image is still the one shown.
	 */
	public void setPressable(boolean isPressable) {
		_isPressable = isPressable;

		if (_isPressable == false) {
			this._currentImg = _unableImg;
		} else {
			if (this._currentImg == _unableImg) {
				this._currentImg = _upImg;
			}
		}
	}

	public void setScale(float scale) {
		this._scale = scale;
	}

	/**
	 * Hidden buttons are neither drawn, hit-tested nor pressed; the current image and the pressed
	 * state are kept.
	 */
	public void setVisitable(boolean isVisitable) {
		this._isVisitable = isVisitable;
	}

	/**
	 * Maps both axes as the FitScreen constructors do and rebuilds the hit rectangle, which drops
	 * any expansion.
	 */
	public void setXY(float x, float y) {
		this._x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);
		this._y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		
		updateRect();
	}

	public void setY(float y) {
		this._y = ScaleFactory.COORD_MAPPER.genGameLengthY(y);
		
		updateRect();//rect
	}

	public void setX(float x) {
		this._x = ScaleFactory.COORD_MAPPER.genGameLengthX(x);

		updateRect();//rect
	}

	/**
	 * Takes an x already in game coordinates, with no mapping.
	 */
	public void setX2(float x2) {
		this._x = x2;

		updateRect();//rect
	}

	/**
	 * Takes a y already in game coordinates, with no mapping.
	 */
	public void setY2(float y2) {
		this._y = y2;

		updateRect();//rect
	}

	public void setXByScale(float x2) {
		this._x = x2;

		updateRect();
	}

	public float getX() {
		return _x;
	}

	public float getY() {
		return _y;
	}

	/**
	 * Width of the up image at the last size update, unaffected by the current image or the scale.
	 */
	public float getWidth(){
		return _width;
	}
	
	public float getHeight() {
		return _height;
	}
}
