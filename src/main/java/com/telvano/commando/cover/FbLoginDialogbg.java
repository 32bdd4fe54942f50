/*
 * A one-button dialog, shown while its flag is set, with the button centered horizontally near the
 * bottom of a screen-centered background. Any up event hides the dialog, whether or not it lands
 * on the button.
 */
package com.telvano.commando.cover;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Param;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class FbLoginDialogbg{
	
	public FbLoginDialogbg( GLTextures textures){
		_dialog_bg = new GLBitmap( textures, 1183, ScaleType.KeepRatio);
		if ( Param.language == 3){
			_loginBtn = new GLButton( textures, 1184, 1185, ScaleType.KeepRatio, 0, 0);
		}else if ( Param.language == 4){
			_loginBtn = new GLButton( textures, 1184, 1185, ScaleType.KeepRatio, 0, 0);
		}else{
			_loginBtn = new GLButton( textures, 1184, 1185, ScaleType.KeepRatio, 0, 0);
		}
			
		_isFbLoginShow = false;
	}
	
	public void update(){
		
	}
	public void reset(String text){
		
	}
	public boolean getIsShow(){
		return _isFbLoginShow;
	}
	public void reset(){
		_isFbLoginShow = false;
	}
	
	public void setShow(boolean flag){
		_isFbLoginShow = flag;
	}
	
	/**
	 * Nothing is drawn or positioned while hidden, so the button's coordinates only update once
	 * the dialog is shown.
	 */
	public void draw( GL10 gl){
		if ( _isFbLoginShow == false){
			return;
		}
		
		gl.glPushMatrix();
		float endX = Scene.getX( 800) / 2 - _dialog_bg.getWidth() / 2;
		float endY = Scene.getY( 480) / 2 - _dialog_bg.getHeight() / 2;
		gl.glTranslatef( endX, endY, 0);
		_dialog_bg.draw( gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		// Horizontal centering: with a 400-wide background and a 120-wide button, endX moves by
		// 200 - 60 = 140.
		endX += (_dialog_bg.getWidth()/2 - _loginBtn.getWidth()/2);
		endY += Scene.getXY( 18);
		_loginBtn.setX2( endX);
		_loginBtn.setY2( endY);
		_loginBtn.draw( gl);
		gl.glPopMatrix();
	}
	
	public boolean touch( MotionEvent event, float x, float y, float screenX, float screenY){
		switch( event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Only a down inside the button marks it pressed. The up handler below hides the
			// dialog and releases the button, so a press never carries into the next gesture.
			if ( _loginBtn.contains( x, y)){
				_loginBtn.press();
			}
			break;
		case MotionEvent.ACTION_UP:
			if ( _loginBtn.contains( x, y) && _loginBtn.isPressed()){
				
			}
			// This runs for every up event, including ones outside the button, so any tap release
			// dismisses the dialog.
			this.setShow( false);
			_loginBtn.release();
			
			break;
		}
		// Always returns false, leaving the event unconsumed.
		return false;
	}
	
	private boolean	_isFbLoginShow;
	private GLBitmap	_dialog_bg;
	
	private GLButton	_loginBtn;
}
