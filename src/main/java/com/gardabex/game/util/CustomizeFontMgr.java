/*
 * Loads one typeface from assets and applies it to text. It can go to a Paint, a single TextView,
 * or every TextView found by walking the view tree under an activity's or dialog's decor view.
 * init must run before setFont, or the typeface applied is null.
 */
package com.gardabex.game.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 指定手机字体
 */
public class CustomizeFontMgr {

	private Typeface _typeFace;
	
	/**
	 * 初始化
	 * @param context
	 * @param typeface 字体文件在assets中的路径
	 */
	public void init(Context context, String typeface) {
		// Later init calls keep the first font, even when given a different path.
		if (_typeFace == null) {
			_typeFace = Typeface.createFromAsset(context.getAssets(), typeface);
		}
	}
	
	/**
	 * 设置可支持的文字到内容中
	 * @param ac
	 */
	public void setFont(Activity ac) {
		setFont(ac.getWindow().getDecorView());
	}
	
	/**
	 * 设置可支持的文字到内容中
	 * @param dialog
	 */
	public void setFont(Dialog dialog) {
		setFont(dialog.getWindow().getDecorView());
	}
	
	/**
	 * 设置可支持的文字到内容中
	 * @param paint
	 */
	public void setFont(Paint paint) {
		paint.setTypeface(_typeFace);
	}
	
	/**
	 * 设置可支持的文字到内容中
	 * @param view
	 */
	public void setFont(View view) {
		// Recurses depth-first into containers, and a view that is neither a ViewGroup nor a
		// TextView is left unchanged. Button and EditText extend TextView, so they also get the
		// font.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0, size = group.getChildCount(); i < size; i++) {
				View child = group.getChildAt(i);
				setFont(child);
			}
		} else if (view instanceof TextView) {
			TextView child = (TextView) view;
			setFont(child);
		}
	}
	
	public void setFont(TextView tv) {
		tv.setTypeface(_typeFace);
	}
}
