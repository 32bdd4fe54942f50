/*
 * Holds one line of text with its own Paint, a size and a line id, all refilled in place by reset.
 */
package com.gardabex.game.opengl;

import android.graphics.Paint;

// 单行文字及其画笔
public class GLSingleText {
	
	private String _mStrText;
	private Paint _mPaint;
	public float sWidth;
	public float sHeight;
	
	public float lineID;
	
	// construct
	public GLSingleText(Paint paint, String strText, float sWidth, float sHeight,int id) {
		_mStrText = "";
		_mPaint = new Paint();
		
		reset(paint, strText, sWidth, sHeight,id);
	}

	// setter && getter
	public Paint getPaint() {
		return _mPaint;
	}

	public String getText() {
		return _mStrText;
	}
	
	public void reset(Paint paint, String strText, float sWidth, float sHeight,int id){
		// Paint.set copies the caller's settings, so later changes to that Paint do not reach this
		// line.
		_mPaint.set(paint);
		_mStrText = strText;
		
		this.sWidth = sWidth;
		this.sHeight = sHeight;
		
		this.lineID = id;
	}

}
