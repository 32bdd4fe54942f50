/*
 * A tappable equipment slot drawn at a fixed scaled position that shows the art for the currently
 * equipped gun type. For types 1 through 8 it also shows that gun's ammo count, read from the
 * global Param counters, or a no-ammo image when the count is zero or less. The constructor loads
 * every texture and builds the hit rectangle from the first gun image's size. contains() hit-tests
 * against that rectangle, and SetEquipGunType() picks what draw() renders, with 10 marking an
 * empty slot. The gun and icon bitmaps are static, so each new instance reassigns the ones every
 * instance draws.
 */
package com.telvano.commando.research;

import android.graphics.RectF;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Param;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class EquipZoneButton {
	/**
	 * Static, so all buttons share one set of gun images that the most recent constructor call
	 * assigned.
	 */
	private static GLBitmap _equipGun0;
	private static GLBitmap _equipGun1;
	private static GLBitmap _equipGun2;
	private static GLBitmap _equipGun3;
	private static GLBitmap _equipGun4;
	private static GLBitmap _equipGun5;
	private static GLBitmap _equipGun6;
	private static GLBitmap _equipGun7;
	private static GLBitmap _equipGun8;
	private static GLBitmap _equipGun9;
	private static GLBitmap _noEquipGun;
	private static GLBitmap _bullets_icon;
	/**
	 * One tile renderer per gun so that each can hold its own number between frames.
	 */
	private GLBitmapTiles _gun0BulletNums;
	private GLBitmapTiles _gun1BulletNums;
	private GLBitmapTiles _gun2BulletNums;
	private GLBitmapTiles _gun3BulletNums;
	private GLBitmapTiles _gun4BulletNums;
	private GLBitmapTiles _gun5BulletNums;
	private GLBitmapTiles _gun6BulletNums;
	private GLBitmapTiles _gun7BulletNums;
	private GLBitmapTiles _gun8BulletNums;
	private GLBitmapTiles _gun9BulletNums;
	private static GLBitmap _no_bullets_icon;
	/**
	 * Hit area in scaled screen coordinates, filled from _x, _y, _width and _height by
	 * updateRect().
	 */
	private RectF _rect = new RectF();
	private float _width;
	private float _height;
	private float _x;
	private float _y;//按钮的位置
	private int _gunType;

	public EquipZoneButton(GLTextures textures, float x, float y) {
		_equipGun0 = new GLBitmap(textures, 147, ScaleType.KeepRatio);
		_equipGun1 = new GLBitmap(textures, 148, ScaleType.KeepRatio);
		_equipGun2 = new GLBitmap(textures, 149, ScaleType.KeepRatio);
		_equipGun3 = new GLBitmap(textures, 150, ScaleType.KeepRatio);
		_equipGun4 = new GLBitmap(textures, 151, ScaleType.KeepRatio);
		_equipGun5 = new GLBitmap(textures, 152, ScaleType.KeepRatio);
		_equipGun6 = new GLBitmap(textures, 153, ScaleType.KeepRatio);
		_equipGun7 = new GLBitmap(textures, 154, ScaleType.KeepRatio);
		_equipGun8 = new GLBitmap(textures, 155, ScaleType.KeepRatio);
		_equipGun9 = new GLBitmap(textures, 156, ScaleType.KeepRatio);
		// Picks a language-specific texture for the empty-slot image, and any language value other
		// than 3 or 4 uses the default one.
		if(Param.language==3){
			_noEquipGun = new GLBitmap(textures, 1019, ScaleType.KeepRatio);
		}else if(Param.language==4){
			_noEquipGun = new GLBitmap(textures, 1119, ScaleType.KeepRatio);
		}else{
			_noEquipGun = new GLBitmap(textures, 63, ScaleType.KeepRatio);
		}
		_bullets_icon = new GLBitmap(textures, 679, ScaleType.KeepRatio);
		// Each renderer splits the same texture into 10 tiles, which setNumber() and draw() use to
		// render a count.
		_gun0BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun1BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun2BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun3BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun4BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun5BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun6BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun7BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun8BulletNums = new GLBitmapTiles(textures, 681, 10);
		_gun9BulletNums = new GLBitmapTiles(textures, 681, 10);
		if(Param.language==3){
			_no_bullets_icon = new GLBitmap(textures, 998, ScaleType.KeepRatio);
		}else if(Param.language==4){
			_no_bullets_icon = new GLBitmap(textures, 1098, ScaleType.KeepRatio);
		}else{
			_no_bullets_icon = new GLBitmap(textures, 714, ScaleType.KeepRatio);
		}
			
		// The button's size always comes from gun 0's image, so the hit area stays the same
		// whichever gun is shown.
		_width = _equipGun0.getWidth();
		_height = _equipGun0.getHeight();

		// Position is given in layout units and converted with the same Scene.getXY scale on both
		// axes.
		_x = Scene.getXY(x);
		_y = Scene.getXY(y);

		updateRect();
		// Starts empty: 10 goes to the default case in draw() and makes isEquipEmpty() true.
		_gunType = 10;
	}
	
	/**
	 * Has to be called again after any change to position or size, or contains() tests a stale
	 * area. Only the constructor calls it here.
	 */
	private void updateRect(){
		_rect.left = _x;
		_rect.right = _x + _width;
		_rect.top = _y;
		_rect.bottom = _y + _height;
	}

	/**
	 * x and y must be in the same scaled screen space as _x and _y.
	 */
	public boolean contains(float x,float y){
		return _rect.contains(x, y);
	}

	/**
	 * Everything is drawn relative to the button's corner. Push and pop keep the icon and number
	 * offsets, which add up, from shifting later draws.
	 */
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		// Cases 1 to 8 differ only in which counter and tile renderer they use. Cases 0 and 9 draw
		// only the gun image. Any other value, including 10, draws the empty-slot image.
		switch (_gunType) {
		case 0:
			_equipGun0.draw(gl);
			break;
		case 1:
			_equipGun1.draw(gl);
			if(Param.gun1_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				// Moves the icon left by one getXY(8) step for each extra digit so a longer number
				// still fits. Below 1000 it starts at getXY(30), from 1000 to 9999 at getXY(30)
				// minus getXY(8), and from 10000 up at getXY(30) minus twice getXY(8). For
				// example, 2500 rounds takes the middle branch.
				if(Param.gun1_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun1_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				// The number is drawn right after the icon because this translation is added to
				// the icon's offset.
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				// The count is set again on every frame, so the display follows the current Param
				// value without any extra update call.
				_gun1BulletNums.setNumber(Param.gun1_bulletnums);
				_gun1BulletNums.draw(gl);
			}else{
				// A count of zero or less shows the no-ammo image at the button's own corner.
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 2:
			_equipGun2.draw(gl);
			if(Param.gun2_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				if(Param.gun2_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun2_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				_gun2BulletNums.setNumber(Param.gun2_bulletnums);
				_gun2BulletNums.draw(gl);
			}else{
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 3:
			_equipGun3.draw(gl);
			if(Param.gun3_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				if(Param.gun3_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun3_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				_gun3BulletNums.setNumber(Param.gun3_bulletnums);
				_gun3BulletNums.draw(gl);
			}else{
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 4:
			_equipGun4.draw(gl);
			if(Param.gun4_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				if(Param.gun4_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun4_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				_gun4BulletNums.setNumber(Param.gun4_bulletnums);
				_gun4BulletNums.draw(gl);
			}else{
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 5:
			_equipGun5.draw(gl);
			if(Param.gun5_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				if(Param.gun5_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun5_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				_gun5BulletNums.setNumber(Param.gun5_bulletnums);
				_gun5BulletNums.draw(gl);
			}else{
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 6:
			_equipGun6.draw(gl);
			if(Param.gun6_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				if(Param.gun6_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun6_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				_gun6BulletNums.setNumber(Param.gun6_bulletnums);
				_gun6BulletNums.draw(gl);
			}else{
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 7:
			_equipGun7.draw(gl);
			if(Param.gun7_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				if(Param.gun7_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun7_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				_gun7BulletNums.setNumber(Param.gun7_bulletnums);
				_gun7BulletNums.draw(gl);
			}else{
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 8:
			_equipGun8.draw(gl);
			if(Param.gun8_bulletnums>0){
				float icon_x=Scene.getXY(30);
				float num_x=Scene.getXY(8);
				if(Param.gun8_bulletnums<1000){
					gl.glTranslatef(icon_x, Scene.getXY(5), 0);
				}else if(Param.gun8_bulletnums<10000){
					gl.glTranslatef(icon_x-num_x, Scene.getXY(5), 0);
				}else{
					gl.glTranslatef(icon_x-num_x*2, Scene.getXY(5), 0);
				}
				_bullets_icon.draw(gl);
				gl.glTranslatef(_bullets_icon.getWidth(), 0, 0);
				_gun8BulletNums.setNumber(Param.gun8_bulletnums);
				_gun8BulletNums.draw(gl);
			}else{
				gl.glTranslatef(Scene.getXY(0), Scene.getXY(0), 0);
				_no_bullets_icon.draw(gl);
			}
			break;
		case 9:
			_equipGun9.draw(gl);
			break;

		default:
			_noEquipGun.draw(gl);
			break;
		}
		gl.glPopMatrix();
	}

	/**
	 * Accepts any int. Values outside 0 to 9 draw as the empty slot, but only 10 makes
	 * isEquipEmpty() return true.
	 */
	public void SetEquipGunType(int i){
		_gunType = i;
	}

	public boolean isEquipEmpty(){
		return _gunType==10;
	}

	public int getEquipedGunType(){
		return _gunType;
	}
}
