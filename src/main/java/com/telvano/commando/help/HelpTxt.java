/*
 * Types a help string out gradually. setText() loads the string and clears the GLText, and each
 * update() call reveals about one character per 10 ms of frame time until isEnd() reports the
 * whole string shown.
 */
package com.telvano.commando.help;

import com.telvano.commando.Game;
import com.gardabex.game.opengl.GLText;
import com.gardabex.game.opengl.Scene;

import javax.microedition.khronos.opengles.GL10;

public class HelpTxt {
	private GLText _showText;
	private float _width;
	private float _height;
	//################设置########################
	private String _text="";				//要显示的字符串
	private int _pt=0;					//显示的指针
	private boolean isGradient=true;	//是否渐渐显示
	
	public HelpTxt(int width,int height){
		_showText=new GLText(width,height);
		// Screen-scaled size that callers use for centring; the GLText itself gets the unscaled
		// size.
		_width=Scene.getX(width);
		_height=Scene.getY(height);
	}
	
	public void setGradient(boolean b){
		this.isGradient=b;
	}
	
	public void draw(GL10 gl){
		_showText.draw(gl);
	}
	
	public float getHeight() {
		return _height;
	}
	public GLText getTxt(){
		return _showText;
	}
	public float getWidth() {
		return _width;
	}
	public boolean isEnd(){
		return _pt==_text.length();
	}
	
	public void setText(String txt){
		_text=txt;
		_showText.resetText();
		_pt=0;
	}
	
	public void update(){
		if(_pt<_text.length()){
			_pt+=Game.getLastSpanTime()/10;
			// Clamping keeps _pt exactly at the length so isEnd() turns true. With gradient off,
			// the whole string appears on the first update.
			if(isGradient){
				if(_pt>_text.length()){
					_pt=_text.length();
				}
			}else{
				_pt=_text.length();
			}
			_showText.resetText();
			_showText.addText(_text.substring(0,_pt));
		}
	}
}
