/*
 * A message popup that fades and grows in around screen point (400, 240) in design units. _isShow
 * sets the target, and _showAlpha moves toward it each frame. draw calls update itself, so the
 * fade advances once per drawn frame. show fills in the award-coin text. showPushCoins also
 * credits the pending push award to the saved gold, clears it and saves.
 */
package com.telvano.commando.cover;

import android.graphics.Color;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.R;
import com.telvano.commando.Save;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLText;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class TipsFrame{
	
	public TipsFrame( GLTextures textures){
		_bg = new GLBitmap( textures, 847, ScaleType.FitScreen);
		
		_frameX = Scene.getX( 400);
		_frameY = Scene.getY( 240);
		
		// The text box is 430 by 225; its content is replaced by show or showPushCoins each time
		// one of them opens the frame.
		_desTxt = new GLText( 430, 225);
		_desTxt.setFontSize( 24);
		_desTxt.setShadowLayer( 1, 2, 2, Color.BLACK);
 		_desTxt.setLineSpace( -2);
 		this.reset();
	}
	
	public void update(){
		if ( _isShow){
			if ( _showAlpha < 1.0f){
				// Alpha moves by getLastSpanTime()/100 per frame, so a full fade spans 100 of
				// those time units: a span of 16 adds 0.16, reaching 1.0 after seven frames with
				// the clamp.
				_showAlpha += Game.getLastSpanTime() / 100.0f;
				if ( _showAlpha > 1.0f){
					_showAlpha = 1.0f;
				}
			}
		}else{
			if ( _showAlpha > 0.0f){
				_showAlpha -= Game.getLastSpanTime() / 100.0f;
				if ( _showAlpha < 0.0f){
					_showAlpha = 0.0f;
				}
			}
		}
	}
	
	public void close(){
		_isShow = false;
	}
	
	public void draw( GL10 gl){
		update();
		
		if ( _showAlpha > 0.0f){
			gl.glPushMatrix();
			gl.glTranslatef( _frameX, _frameY, 0);
			// Scale runs from 0.8 at alpha 0 through 0.9 at 0.5 to 1.0 at 1. Translating to the
			// center first and then back by half the size makes the frame grow about its center.
			gl.glScalef( _showAlpha/5.0f+0.8f, _showAlpha/5.0f+0.8f, 0);
			gl.glTranslatef( -_bg.getWidth()/2, -_bg.getHeight()/2, 0);
			
			// Color is multiplied by the same alpha on all channels. It is reset to opaque white
			// afterwards so later draws are not tinted.
			gl.glColor4f( _showAlpha, _showAlpha, _showAlpha, _showAlpha);
			_bg.draw( gl);
			gl.glPushMatrix();
			gl.glTranslatef( Scene.getX( 30), Scene.getY( -80), 0);
			_desTxt.draw( gl);
			gl.glPopMatrix();
			gl.glColor4f( 1, 1, 1, 1);
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Unlike close, which lets update fade the frame out, reset drops alpha to zero at once so the
	 * frame vanishes immediately.
	 */
	public void reset(){
		_showAlpha = 0.0f;
		_isShow = false;
	}
	
	public void setShow( boolean flag){
		_isShow = flag;
	}
	
	public boolean isShow(){
		return _isShow;
	}
	
	public void show(){
		_desTxt.resetText();
		_desTxt.addText("You have earned " + Param.awardCoins + " Coins Gift!\nPlay now!");
		_isShow = true;
	}
	
	public void showPushCoins()
	{
		_desTxt.resetText();
		String text = Game._gameActivity.getString( R.string.notif_text);
		// The resource text's literal "%1$s" placeholder is replaced with the coin count.
		text = text.replace( "%1$s", String.valueOf( Param.awardPushCoins));
 		_desTxt.addText( text);
		_isShow = true;
		// The gold is credited before the pending amount is zeroed and saved, so the same award is
		// not paid again on a later call.
		Save.addGold( Param.awardPushCoins);
		
		Param.awardPushCoins = 0;
		Save.pauseSaveData();
	}
	
	private	boolean	_isShow;
	private	GLText	_desTxt;
	private float _showAlpha;
	private float _frameX;
	private float _frameY;
	private int _type; 
	private	GLBitmap	_bg;

}
