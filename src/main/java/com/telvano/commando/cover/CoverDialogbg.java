/*
 * A modal dialog, drawn only while its show flag is set, made of a background centered on an 800
 * by 480 design-space screen, a text line from a string resource and two buttons. The buttons are
 * built once in the constructor. Their positions are recomputed on every draw from the
 * background's current size. touch presses a button on a down event and hides the dialog when the
 * up event lands on a button that was pressed, so both buttons close it the same way.
 */
package com.telvano.commando.cover;

import android.graphics.Color;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.R;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.GLText;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class CoverDialogbg{
	
	public CoverDialogbg( GLTextures textures){
		_dialog_bg = new GLBitmap( textures, 847, ScaleType.KeepRatio);
		// Param.language selects the button textures: values 3 and 4 each get their own pair of
		// texture ids, and any other value gets the default pair.
		if ( Param.language == 3){
			_yesBtn = new GLButton( textures, 1011, 1012, ScaleType.KeepRatio, 0, 0);
			_cancelBtn = new GLButton( textures, 1063, 1005, ScaleType.KeepRatio, 0, 0);
		}else if ( Param.language == 4){
			_yesBtn = new GLButton( textures, 1111, 1112, ScaleType.KeepRatio, 0, 0);
			_cancelBtn = new GLButton( textures, 1163, 1105, ScaleType.KeepRatio, 0, 0);
		}else{
			_yesBtn = new GLButton( textures, 696, 697, ScaleType.KeepRatio, 0, 0);
			_cancelBtn = new GLButton( textures, 698, 699, ScaleType.KeepRatio, 0, 0);
		}
		
		// The text area is 430 by 30 and its content is set only here, so the message does not
		// change while the dialog lives.
		_desTxt = new GLText( 430, 30);
		_desTxt.setFontSize( 24);
		_desTxt.setShadowLayer( 1, 2, 2, Color.BLACK);
 		_desTxt.setLineSpace( -2);
		_desTxt.resetText();
		_desTxt.addText( Game._gameActivity.getString( R.string.tip_goto_googleplay));
		
		_isShow = false;
	}
	
	public void update(){
		
	}
	public void reset(String text){
		
	}
	public boolean getIsShow(){
		return _isShow;
	}
	public void reset(){
		_isShow = false;
	}
	
	public void setShow(boolean flag){
		_isShow = flag;
	}
	
	public void draw( GL10 gl){
		if ( _isShow == false){
			return;
		}
		
		gl.glPushMatrix();
		// Centers the background: for example, if Scene.getX(800) is 800 and the background is 400
		// wide, endX is 400 - 200 = 200.
		float endX = Scene.getX( 800) / 2 - _dialog_bg.getWidth() / 2;
		float endY = Scene.getY( 480) / 2 - _dialog_bg.getHeight() / 2;
		gl.glTranslatef( endX, endY, 0);
		_dialog_bg.draw( gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef( endX+Scene.getXY( 30), endY+Scene.getXY( 110), 0);
		_desTxt.draw( gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		// The yes button is centered on the dialog's left quarter: with a 400-wide dialog and a
		// 100-wide button, endX moves by 100 - 50 = 50, so the button spans left+50 to left+150.
		endX += _dialog_bg.getWidth()/4 - _yesBtn.getWidth()/2;
		endY += Scene.getXY( 30);
		_yesBtn.setX2( endX);
		_yesBtn.setY2( endY);
		_yesBtn.draw( gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		// Shifting by half the dialog width centers the cancel button on the three-quarter point:
		// in the example above it spans left+250 to left+350.
		float offsetX = _dialog_bg.getWidth()/2 ;
		float offsetY = 0;
		_cancelBtn.setX2( endX + offsetX);
		_cancelBtn.setY2( endY + offsetY);
		_cancelBtn.draw( gl);
		gl.glPopMatrix();
	}
	
	public boolean touch( MotionEvent event, float x, float y, float screenX, float screenY){
		switch( event.getAction()){
		case MotionEvent.ACTION_DOWN:
			if ( _yesBtn.contains( x, y)){
				_yesBtn.press();
			}
			if ( _cancelBtn.contains( x, y)){
				_cancelBtn.press();
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release closes the dialog only if it lands on the same button the down event
			// pressed, so dragging off a button cancels the tap.
			if ( _yesBtn.contains( x, y) && _yesBtn.isPressed()){
				this.setShow( false);
			}
			if ( _cancelBtn.contains( x, y) && _cancelBtn.isPressed()){
				this.setShow( false);
			}
			// Both buttons are released on every up event so the next gesture starts unpressed.
			_yesBtn.release();
			_cancelBtn.release();
			break;
		}
		// Always reports the event as not consumed.
		return false;
	}
	
	private boolean	_isShow;
	private GLBitmap	_dialog_bg;
	
	private GLButton	_yesBtn;
	private GLButton _cancelBtn;
	private	GLText	_desTxt;
}
