/*
 * Keeps a fixed ring of fifteen floating markers that all draw one shared bitmap. init() must run
 * before reset(), because reset() builds the entries through INSTANCE. add() then reuses slots in
 * turn, overwriting the oldest. update() and draw() touch only live entries, each of which drifts,
 * scales up and fades during its lifetime.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * Pool of short-lived floating markers drawn with a shared image.
 */
public class Attribute {
	private static Attribute INSTANCE;
	private static GLBitmap attrImg;
	
	private int point;

	private final int SHOW_TIME = 600;
	
	private singleCri[] _criticalList = new singleCri[15];
	
	public class singleCri{
		private float _x,_y;
		private int _showTime = 0;
		
		public void init(float x,float y){
			this._x = x;
			this._y = y;
			_showTime = SHOW_TIME;
		}
		
		public void update(){
			// Time left drops by the last frame span. x drifts half an image width per 1000 units
			// of span, and y moves less as the remaining time shrinks.
			_showTime -=  Game.getLastSpanTime();
			float line_1_move = Game.getLastSpanTime()	/ 1000f;
			_x += attrImg.getWidth()*line_1_move*0.5f;
			float line_2_move = line_1_move*(attrImg.getWidth()*_showTime)/200f;
			_y += line_2_move;
		}
		
		public void draw(GL10 gl){
			if(_showTime <= 0)
				return;
			// Scale grows to 1 over the first 150 units, e.g. 75 elapsed gives 0.5. Alpha falls
			// below 1 only in the last 200 units, e.g. 100 left gives 0.5.
			float scale = (SHOW_TIME-_showTime)/150f;
			if(scale > 1f)
				scale = 1f;
			float alpha = _showTime/200f;
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, 0);
			gl.glScalef(scale, scale, 1f);
			// Shifting by half the image size centres the scaled image on (_x, _y).
			gl.glTranslatef(-attrImg.getWidth()/2f, -attrImg.getHeight()/2f, 0f);
			gl.glColor4f(alpha, alpha, alpha, alpha);
			
			attrImg.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
			
			gl.glPopMatrix();
		}
		
		public boolean needDarw(){
			return _showTime > 0;
		}
	}
	
	public static void init(GLTextures textures){
		INSTANCE =  new Attribute();

		attrImg = new GLBitmap(textures, 827, ScaleType.KeepRatio);
	}	
	
	public void reset(){
		point = 0;
		// Each slot is replaced by a fresh entry with zero time left, so nothing draws until add()
		// is called.
		for(int i=0;i<_criticalList.length;i++)
			_criticalList[i] = INSTANCE.new singleCri();
	}
	
	public void update(){		
		for(int i=0;i<_criticalList.length;i++){
			if(_criticalList[i].needDarw())
				_criticalList[i].update();
		}
	}
	
	public void draw(GL10 glContext){
		for(int i=0;i<_criticalList.length;i++){
			if(_criticalList[i].needDarw())
				_criticalList[i].draw(glContext);
		}
	}
	
	public void add(float x, float y){
		_criticalList[point].init(x, y);
		// Wraps after 15, so a sixteenth add reuses slot 0 even if that marker is still showing.
		point = (point+1)%_criticalList.length;
	}	
}
