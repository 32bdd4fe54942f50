package com.gardabex.game.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLUtils;
import android.util.Log;

import com.gardabex.game.global.GlobalSession;
import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.microedition.khronos.opengles.GL10;

public class GLText extends BitmapConstants {

	private static final int TEXTURE_ID = 10000;
	private static final int FONTSIZE = 20;
	private static final boolean IS_BOLD = false;
	private static final boolean IS_ANTIALIAS = true;
	private static final int ALPHA = 255;

	// weakly held, so a text that its screen dropped is freed with its bitmap
	private static Set<GLText> textManage = Collections.newSetFromMap(new WeakHashMap<GLText, Boolean>());
	private static int textureIdFlag = 0;

	private static Typeface _defaultTypeface = null;
	private byte[] _bitmapByteArray;
	private AlignType _align; // 对齐方式
	// 数据
	private RectF _rect = new RectF();
	private ScaleType _scaleType; // 缩放类型

	// / 绘图数据
	private float _finalHeight;

	private float _x = 0;
	private float _y = 0;
	// 位置信息
	private float _finalWidth;

	// when true, the texture is filled from the image bytes instead of text
	private boolean _isBitmap;
	// when true, the texture has already been uploaded to GL
	private boolean _isLoaded;

	// buffers to store the vertices and texture coordinates used to draw a
	// texture
	protected FloatBuffer tBu = null;
	protected ByteBuffer tBy = null;
	protected FloatBuffer textureBuffer = null;
	protected ByteBuffer textureBytes = null;
	protected FloatBuffer vBu = null;
	protected ByteBuffer vBy = null;
	protected FloatBuffer verticesBuffer = null;
	protected ByteBuffer verticesBytes = null;

	private float _drawX, _drawY;
	private int mFontHeight = 0, mLineNum = 0, mLineSpace = 0;
	private Paint mPaint = new Paint();
	private int mTextHeight = 0, mTextWidth = 0, mWrapHeight = 0,
			mWrapWidth = 0;

	private int showLine = 0;
	private ArrayList<GLSingleText> strList = new ArrayList<GLSingleText>();

	// 渲染到图片上的数据
	private int _strSize;
	private Bitmap bmp, needDrawBmp; // allocate once, then reuse to save GC

	private int textureId; // 添加到gl中数据 // 中文字符渲染位图,然后渲染到OpenGL上

	public GLText(int textWidth, int textHeight, ScaleType scaleType) {
		_isBitmap = false;
		mTextWidth = textWidth;
		mTextHeight = textHeight;
		_scaleType = scaleType;

		// texture size is the next power of two
		mWrapWidth = 2;
		mWrapHeight = 2;
		while (mWrapWidth < mTextWidth) {
			mWrapWidth *= 2;
		}
		while (mWrapHeight < mTextHeight) {
			mWrapHeight *= 2;
		}

		bmp = Bitmap.createBitmap(mWrapWidth, mWrapHeight,
				Bitmap.Config.ARGB_8888);

		textureId = textureIdFlag;
		textureIdFlag++;
		reset();

		textureInit();

		textManage.add(this);

		if (_defaultTypeface != null) {
			mPaint.setTypeface(_defaultTypeface);
		}
	}

	public GLText(byte[] bitmapByteArray) {
		_isBitmap = true;
		_bitmapByteArray = bitmapByteArray;
		needDrawBmp = BitmapFactory.decodeByteArray(bitmapByteArray, 0,
				bitmapByteArray.length);
		mTextWidth = needDrawBmp.getWidth();
		mTextHeight = needDrawBmp.getHeight();

		mWrapWidth = 2;
		mWrapHeight = 2;
		while (mWrapWidth < mTextWidth) {
			mWrapWidth *= 2;
		}
		while (mWrapHeight < mTextHeight) {
			mWrapHeight *= 2;
		}

		needDrawBmp.recycle();
		bmp = Bitmap.createBitmap(mWrapWidth, mWrapHeight,
				Bitmap.Config.ARGB_8888);

		textureId = textureIdFlag;
		textureIdFlag++;
		_isLoaded = false;
		_scaleType = ScaleType.KeepRatio;

		textureInit();

		textManage.add(this);
	}

	public GLText(int textWidth, int textHeight) {
		this(textWidth, textHeight, 0, 0);
	}

	/**
	 * 文本输入
	 * 
	 * @param designWidth
	 *            文本区域宽度
	 * @param designHeight
	 *            文本区域高度
	 * @param offsetX
	 *            文本区域横坐标
	 * @param offsetY
	 *            文本区域纵坐标
	 */
	public GLText(int designWidth, int designHeight, int offsetX, int offsetY) {
		this(designWidth, designHeight, ScaleType.FitScreen);

		_x = Scene.getX(offsetX);
		_y = Scene.getY(offsetY);
		_rect.left = _x;
		_rect.right = _x + Scene.getX(designWidth);
		_rect.top = _y;
		_rect.bottom = _y + Scene.getY(designHeight);
	}

	private void addSingleText(String str, float width, float height, int lineNum) {
		if (strList.size() > _strSize) {
			strList.get(_strSize).reset(mPaint, str, width, height, lineNum);
		} else {
			strList.add(new GLSingleText(mPaint, str, width, height, lineNum));
		}
		_strSize++;
	}

	private void bindTexture(GL10 gl) {
		// Bind the texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId + TEXTURE_ID);

		// Set the texture filtering
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		// Load the bitmap into the bound texture.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		_isLoaded = true;
	}

	private void drawBitmap() {
		bmp.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(bmp);
		needDrawBmp = BitmapFactory.decodeByteArray(_bitmapByteArray, 0,
				_bitmapByteArray.length);
		canvas.drawBitmap(needDrawBmp, 0, 0, null);
		needDrawBmp.recycle();
		return;
	}

	private void drawText() {
		if (_isBitmap) {
			drawBitmap();
			return;
		}
		bmp.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(bmp);
		_drawY = 0;
		float tempWidth, tempHeight;
		int lineNum = mLineNum;
		if (showLine > 0 && showLine < (mLineNum + 1)) {
			lineNum = showLine - 1;
		}
		for (int i = 0; i <= lineNum; i++) {
			tempWidth = 0;
			tempHeight = 0;
			for (int j = 0; j < _strSize; j++) {
				if (strList.get(j).lineID == i) {
					if (strList.get(j).sHeight > tempHeight) {
						tempHeight = strList.get(j).sHeight;
					}
					tempWidth += strList.get(j).sWidth;
				}
				if (strList.get(j).lineID > i) {
					break;
				}
			}
			if (tempHeight == 0) {
				Log.e("devuser", "");
				return;
			}
			tempWidth = (mTextWidth - tempWidth) / 2;
			if (_align == AlignType.CENTER) {
				_drawX = tempWidth;
			} else if (_align == AlignType.Right) {
				_drawX = 2 * tempWidth;
			} else {
				_drawX = 0;
			}
			_drawY += tempHeight;
			for (int j = 0; j < _strSize; j++) {
				if (strList.get(j).lineID == i) {
					canvas.drawText(strList.get(j).getText(), _drawX, _drawY,
							strList.get(j).getPaint());
					_drawX += strList.get(j).sWidth;
				}
				if (strList.get(j).lineID > i) {
					break;
				}
			}
		}
	}

	/**
	 * 重置所有文本的加载状态
	 */
	public static void resetAllLoadState() {
		for (GLText text : textManage) {
			text.resetLoad();
		}
	}

	public static void setDefaultTypeface(String path) {
		_defaultTypeface = Typeface.createFromAsset(GlobalSession.getAssetMgr(), path);
	}

	private void textureInit() {
		// a float has 4 bytes so we allocate for each coordinate 4 bytes
		textureBytes = ByteUtil.byteBuffer(8 * 4);
		// 4 vertices of (x,y,z), 4 bytes per coordinate
		verticesBytes = ByteUtil.byteBuffer(12 * 4);

		// and then we convert the byte buffer into a float buffer, which is
		// easier to use
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);

		// variables used for the calculation of the vertex positions and
		// texture
		// coordinates

		BmpScaler scaler = BmpScaler.INSTANCE;
		float[] textureCoor = BoundUtil.setTextureArray(0, mTextWidth, 0,
				mTextHeight, mWrapWidth, mWrapHeight);

		textureBuffer.put(textureCoor);
		textureBuffer.position(0);

		_finalWidth = scaler.scaleX(mTextWidth, _scaleType);
		_finalHeight = scaler.scaleY(mTextHeight, _scaleType);
		float[] vertexCoor = BoundUtil.setVertexArray(0, _finalWidth, _finalHeight, 0);

		verticesBuffer.put(vertexCoor);
		verticesBuffer.position(0);
	}

	/**
	 * 添加文字
	 * 
	 * @param text
	 *            添加的文字
	 */
	public GLText addText(String text) {
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		mFontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		mFontHeight += mLineSpace;
		int len = text.length();
		int i;
		int w = 0;
		float[] widths = new float[1];
		int tempStart = 0, tempW = 0, tempEnd = 0;
		for (i = 0; i < len; i++) {
			char temp = text.charAt(i);
			mPaint.getTextWidths(String.valueOf(temp), widths);
			if (temp == '\n') {
				addSingleText(text.substring(tempStart, i), w, mFontHeight,
						mLineNum);
				mLineNum++;
				tempStart = i + 1;
				tempEnd = 0;
				w = 0;
				_drawX = 0;
				continue;
			}
			if (temp == ' ') {
				tempEnd = i;
				tempW = w;
			}

			w += (int) Math.ceil(widths[0]);
			// a character wider than the box stays alone on an empty line
			if (_drawX + w > mTextWidth && (i > tempStart || _drawX > 0)) {
				if (tempEnd == 0) {
					// no space on this line: break before the current char
					addSingleText(text.substring(tempStart, i),
							w - (int) Math.ceil(widths[0]), mFontHeight,
							mLineNum);
					tempStart = i;
					i--;
				} else {
					// break at the last space
					i = tempEnd;
					addSingleText(text.substring(tempStart, i), tempW,
							mFontHeight, mLineNum);
					tempStart = i + 1;
				}
				mLineNum++;
				tempEnd = 0;
				w = 0;
				_drawX = 0;

				continue;
			}
			if (i == len - 1) {
				addSingleText(text.substring(tempStart, len), w, mFontHeight,
						mLineNum);
				_drawX += w;
				w = 0;
			}
		}
		return this;
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	/**
	 * Renders the text texture, uploading it first if it is not loaded.
	 */
	public void draw(GL10 gl) {
		if (!_isLoaded) {
			drawText();
			bindTexture(gl);
		}

		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);

		// Bind the texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId + TEXTURE_ID);

		// Point to our buffers
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);

		// Draw the vertices as triangles, based on the Index Buffer
		// information
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT,
				indicesBytes);
		gl.glPopMatrix();
	}

	/**
	 * Returns the height of the text, in points.
	 * 
	 * @return Height of the text, in points
	 */
	public float getHeight() {
		return _finalHeight;
	}

	/**
	 * Returns the width of the text, in points.
	 * 
	 * @return Width of the text, in points
	 */
	public float getWidth() {
		return _finalWidth;
	}

	public void reset() {
		mPaint.setTextSize(FONTSIZE);
		mPaint.setColor(Color.WHITE); // default color is white
		mPaint.setFakeBoldText(IS_BOLD); // true for bold, false for regular
		mPaint.setAntiAlias(IS_ANTIALIAS); // set to true for smooth font,
											// false for crisp bitmap-like font

		mPaint.setAlpha(ALPHA); // set the alpha value, 0 (transparent) to 255
								// (solid)

		mPaint.setTypeface(null);

		mPaint.setShadowLayer(0, 0, 0, Color.BLACK);
		mPaint.setTextSkewX(0);

		_align = AlignType.Left;
		showLine = 0;
		resetText();
	}

	public void resetLoad() {
		_isLoaded = false;
	}

	/**
	 * 重置文本
	 */
	public void resetText() {
		_strSize = 0;
		_isLoaded = false;
		_drawX = 0;
		_drawY = 0;
		mFontHeight = 0;
		mLineNum = 0;
	}

	public GLText setAligh(AlignType aligh) {
		_align = aligh;
		return this;
	}

	/**
	 * 设置透明度
	 * 
	 * @param alpha
	 *            透明度
	 * @return
	 */
	public GLText setAlpha(float alpha) {
		int tempAlpha = (int) (alpha * 255);
		tempAlpha = tempAlpha > 255 ? 255 : tempAlpha;
		tempAlpha = tempAlpha < 0 ? 0 : tempAlpha;
		mPaint.setAlpha(tempAlpha);
		return this;
	}

	public GLText setAntiAlias(boolean isAntiAlias) {
		mPaint.setAntiAlias(isAntiAlias);
		return this;
	}

	/**
	 * 设置粗体
	 */
	public GLText setBold(boolean isBold) {
		mPaint.setFakeBoldText(isBold);
		return this;
	}

	/**
	 * 设置字体
	 */
	public GLText setFont(String fontPath) {
		Typeface typeface = Typeface.createFromAsset(GlobalSession.getAssetMgr(), fontPath);
		mPaint.setTypeface(typeface);
		return this;
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param color
	 *            字体颜色
	 */
	public GLText setFontColor(int color) {
		mPaint.setColor(color);
		return this;
	}

	/**
	 * 重新设置字体大小
	 * 
	 * @param fontSize
	 */
	public GLText setFontSize(int fontSize) {
		mPaint.setTextSize(fontSize);
		return this;
	}

	/**
	 * 设置行间距
	 * 
	 * @param LineSpace
	 *            点为单位，增加的行间距，首字体大小由字体大小决定，故再加此间距
	 */
	public GLText setLineSpace(int LineSpace) {
		mLineSpace = LineSpace;
		return this;
	}

	public GLText setShadow(boolean isShadow) {
		if (isShadow) {
			mPaint.setShadowLayer(3, 1, 2, Color.BLACK);
		} else {
			mPaint.setShadowLayer(0, 0, 0, Color.BLACK);
		}
		return this;
	}

	public GLText setShadowLayer(float radius, float dx, float dy, int color) {
		mPaint.setShadowLayer(radius, dx, dy, color);
		return this;
	}

	public GLText setShowLine(int lineNum) {
		showLine = lineNum;
		return this;
	}

	public GLText setSkew(boolean isSkew) {
		if (isSkew) {
			mPaint.setTextSkewX(-0.3f);
		} else {
			mPaint.setTextSkewX(0);
		}
		return this;
	}

}
