/*
 * Four-slot gun loadout drawn over a background, each slot's gun type stored under the save keys
 * "equip_gun1" to "equip_gun4". reset() loads the slots from storage, and setEquipGun() and
 * removeEquipGun() change them while writing every changed slot back. A tap on an occupied slot
 * opens the shared BuyZone for that gun type. The slot array and background are static, so all
 * instances share them.
 */
package com.telvano.commando.research;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class EquipZone {
	
	private static EquipZoneButton[] 	_equipZoneGun;
	private static GLBitmap 			_equipZoneBg;
	private float						_x;
	private float						_y;
	private BuyZone 					_buyZone;
	

	public EquipZone(GLTextures textures,float x,float y,BuyZone buyZone) {
		_equipZoneBg = new GLBitmap(textures,61,ScaleType.KeepRatio);
		_buyZone = buyZone;
		_equipZoneGun = new EquipZoneButton[] {
			new EquipZoneButton(textures,118,21),
			new EquipZoneButton(textures,191,21),
			new EquipZoneButton(textures,264,21),
			new EquipZoneButton(textures,337,21)
		};
		// The zone's position is scaled through Scene, while each slot button gets its own fixed
		// coordinates.
		_x = Scene.getXY(x);
		_y = Scene.getXY(y);
	}
	
	public void update() {
		
	}
	
	public void removeEquipZoneGun() {
		
	}
	
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		_equipZoneBg.draw(gl);
		gl.glPopMatrix();
		for(int i = 0; i < _equipZoneGun.length; i++){
			_equipZoneGun[i].draw(gl);
		}		
	}
	
	public EquipZoneButton[] getEquipZoneGun(){
		return _equipZoneGun;
	}
	
	public void reset() {
		int saveData = 0;
		for(int i = 0; i < _equipZoneGun.length; i++){
			saveData = Save.loadData("equip_gun" + (i+1));
			_equipZoneGun[i].SetEquipGunType(saveData);	
		}
	}
	
	private void showBulletBuyZone(int i) {
		_buyZone.setIsShow(true);
		BuyZone.setGunType(i);
	}
	
	/**
	 * Maps gun types 0 to 8 to the matching Param bullet counts, returns 100 for type 9 and 0 for
	 * anything else.
	 */
	private int getBulletNums(int i) {
		if(i == 0) {
			return Param.gun0_bulletnums;
		}else if(i == 1) {
			return Param.gun1_bulletnums;
		}else if(i == 2) {
			return Param.gun2_bulletnums;
		}else if(i == 3) {
			return Param.gun3_bulletnums;
		}else if(i == 4) {
			return Param.gun4_bulletnums;
		}else if(i == 5) {
			return Param.gun5_bulletnums;
		}else if(i == 6) {
			return Param.gun6_bulletnums;
		}else if(i == 7) {
			return Param.gun7_bulletnums;
		}else if(i == 8) {
			return Param.gun8_bulletnums;
		}else if(i == 9) {
			return 100;
		}
		return 0;
	}
	
	public boolean touch(MotionEvent event,float x, float y,float touchRawX,float touchRawY) {
		// The click sound plays on every release, whether or not a slot was hit; slots holding 10,
		// the value removeEquipGun() writes into a cleared slot, open nothing.
		if(event.getAction()==MotionEvent.ACTION_UP) {	
			if(Param.SOUND_EFFECT_FLAG){
				Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
			}
			for(int i = 0; i < _equipZoneGun.length; i++){
				if(_equipZoneGun[i].contains(x,y)){
					if(_equipZoneGun[i].getEquipedGunType()!=10) {
						showBulletBuyZone(_equipZoneGun[i].getEquipedGunType());
					}
				}
			}
			return false;
		}
		return false;	
	}
	
	/**
	 * Fills the first empty slot. When all four are full, the gun in the last slot gets its
	 * "gunN_status" key set to 1 and is replaced; example: slots 0, 3, 5, 7 with new type 2 save
	 * "gun7_status" as 1 and leave 0, 3, 5, 2.
	 */
	public void setEquipGun(int gunType) {
		for(int i = 0; i < _equipZoneGun.length; i++){
			if(_equipZoneGun[i].isEquipEmpty()){
				Save.saveData("equip_gun" + (i+1),gunType);
				_equipZoneGun[i].SetEquipGunType(gunType);
				return;
			}
		}
		
		switch(_equipZoneGun[_equipZoneGun.length - 1].getEquipedGunType()){
		case 0:
			Save.saveData("gun0_status", 1);
			break;
		case 1:
			Save.saveData("gun1_status", 1);
			break;
		case 2:
			Save.saveData("gun2_status", 1);
			break;
		case 3:
			Save.saveData("gun3_status", 1);
			break;
		case 4:
			Save.saveData("gun4_status", 1);
			break;
		case 5:
			Save.saveData("gun5_status", 1);
			break;
		case 6:
			Save.saveData("gun6_status", 1);
			break;
		case 7:
			Save.saveData("gun7_status", 1);
			break;
		case 8:
			Save.saveData("gun8_status", 1);
			break;
		case 9:
			Save.saveData("gun9_status", 1);
			break;
		default:
			break;
		
		}
		Save.saveData("equip_gun" + _equipZoneGun.length, gunType);
		_equipZoneGun[_equipZoneGun.length - 1].SetEquipGunType(gunType);
	}
	
	/**
	 * Removes only the first slot holding gunType and shifts later slots left so occupied slots
	 * stay packed at the front; example: 1, 4, 6, 8 minus 4 becomes 1, 6, 8, 10. Returns unchanged
	 * when the type is not equipped.
	 */
	public void removeEquipGun(int gunType) {
		int index = 0;
		for(index = 0; index < _equipZoneGun.length; index++){
			if(_equipZoneGun[index].getEquipedGunType()==gunType) {
				break;
			}
		}
		if(index >= _equipZoneGun.length) {
			return;
		}
		
		for(int i = index; i < _equipZoneGun.length - 1; i++){
			Save.saveData("equip_gun" + (i+1),_equipZoneGun[i + 1].getEquipedGunType());
			_equipZoneGun[i].SetEquipGunType(_equipZoneGun[i + 1].getEquipedGunType());
		}
		Save.saveData("equip_gun" + _equipZoneGun.length, 10);
		_equipZoneGun[_equipZoneGun.length - 1].SetEquipGunType(10);
	}
}
