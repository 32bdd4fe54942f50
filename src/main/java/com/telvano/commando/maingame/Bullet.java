/*
 * Keeps the player's live bullets in one list and spent bullets in a second list so they can be
 * reused. reset reads the equipped gun from Save, sets the shared skill values in Param through
 * bulletSkillInit and works out the power each new bullet gets. shoot then adds a bullet for that
 * gun and power, taking a pooled one when there is one. update steps each live bullet and moves
 * those reporting status 11 to the pool, and draw renders what is still live.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.data.GunData;
import com.telvano.commando.data.SkillData;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.sprite.BasalBullet;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Bullet {
	public static final int ALL = 9;
	public static final int FIRE1 = 1;
	public static final int FIRE2 = 2;
	public static final int LAND1 = 3;
	public static final int LAND2 = 4;
	public static final int LIGHT1 = 5;
	public static final int LIGHT2 = 6;
	public static final int WATER1 = 7;
	public static final int WATER2 = 8;
	
	/**
	 * Damage given to each new bullet; only reset sets it, so bullets shot before any reset get 0.
	 */
	private int _power;
	private GLTextures _textures;
	private MainGame _game;
	private ArrayList<BasalBullet> _usingBullet;
	/**
	 * Pool of spent bullets; add takes from here before creating a new one.
	 */
	private ArrayList<BasalBullet> _recycleBullet;
	
	/**
	 * Set by reset so that the next update empties the live list after stepping it.
	 */
	private boolean _clearFlag=false;

	public int bulletNum;//子弹数目
	public int bulletPower;//子弹威力


	public Bullet(MainGame game,GLTextures textures){
		_usingBullet=new ArrayList<BasalBullet>();
		_recycleBullet=new ArrayList<BasalBullet>();
		_game=game;
	}
	/**
	 * 添加一个子弹
	 *
	 */
	private void add(float x,float y,float ang){
		// Gun ids 0 to 9 map to the same image id, e.g. gunId 5 gives image 5; any other id keeps
		// image 0.
		int imageID=0;
		if(gunId==0){
			imageID=0;
		}else if(gunId==FIRE1){
			imageID=FIRE1;
		}else if(gunId==FIRE2){
			imageID=FIRE2;
		}else if(gunId==LAND1){
			imageID=LAND1;
		}else if(gunId==LAND2){
			imageID=LAND2;
		}else if(gunId==LIGHT1){
			imageID=LIGHT1;
		}else if(gunId==LIGHT2){
			imageID=LIGHT2;
		}else if(gunId==WATER1){
			imageID=WATER1;
		}else if(gunId==WATER2){
			imageID=WATER2;
		}else if(gunId==ALL){
			imageID=ALL;
		}
		if(_recycleBullet.isEmpty()){
			_usingBullet.add(new BasalBullet(x, _power,gunId,imageID, y, ang));
		}else{
			// A pooled bullet is re-initialised and then removed from the pool, so it is never in
			// both lists at once.
			_usingBullet.add(_recycleBullet.get(0).init(x, _power,gunId,imageID, y, ang));
			_recycleBullet.remove(0);
		}
	}
	/**
	 * 子弹技能初始化
	 */
	public void bulletSkillInit(){
		// Defaults are written first so a gun without these abilities does not keep values from
		// the previous gun.
		Param.fatalBlow_rate=0;
		Param.multi_power=100;
		bulletNum=1;
		Param.powerShot_dis=0;
		Param.atkSpd_decRate=0;
		int _gun=Save.loadData("equiping_gun");
		// Abilities 3 and 2 of the equipped gun become the inputs to skills 48 and 47.
		Param.fatalBlow_rate=SkillData.getValue(48, GunData.getGunAbility(_gun, 3));
		Param.powerShot_dis=SkillData.getValue(47, GunData.getGunAbility(_gun, 2));
		// Only the two LIGHT guns set an attack-speed rate; every other gun keeps the 0 set above.
		if(_gun==LIGHT1||_gun==LIGHT2){
			Param.atkSpd_decRate=SkillData.getValue(61);
		}
	}
	/**
	 * 绘制所有子弹
	 * @param gl
	 */
	public void draw(GL10 gl){
		for(int i=0;i<_usingBullet.size();i++){
			_usingBullet.get(i).draw(gl);
		}
	}
	/**
	 * 获取所有的子弹
	 * @return
	 */
	public ArrayList<BasalBullet> getBulletList(){
		return _usingBullet;
	}
	/**
	 * The index must be valid for the live list; the bullet moves to the pool, where add can reuse
	 * it.
	 */
	public void removeBullet(int number){
		_recycleBullet.add(_usingBullet.get(number));
		_usingBullet.remove(number);
	}
	/**
	 * 子弹复位
	 */
	public void reset(){
		// Skill values are set before power, and extraDmg is added only after the base power is
		// known.
		bulletSkillInit();
		_clearFlag=true;
		gunId = Save.loadData("equiping_gun");
		// For guns 0 to 8 the skill id is 1 + 3 × gunId, e.g. gun 2 uses skill 7; any other id
		// uses skill 28.
		if(gunId==0){
			_power=SkillData.getValue(1,GunData.getGunAbility(gunId, 0));
		}else if(gunId==1){
			_power=SkillData.getValue(4,GunData.getGunAbility(gunId, 0));
		}else if(gunId==2){
			_power=SkillData.getValue(7,GunData.getGunAbility(gunId, 0));
		}else if(gunId==3){
			_power=SkillData.getValue(10,GunData.getGunAbility(gunId, 0));
		}else if(gunId==4){
			_power=SkillData.getValue(13,GunData.getGunAbility(gunId, 0));
		}else if(gunId==5){
			_power=SkillData.getValue(16,GunData.getGunAbility(gunId, 0));
		}else if(gunId==6){
			_power=SkillData.getValue(19,GunData.getGunAbility(gunId, 0));
		}else if(gunId==7){
			_power=SkillData.getValue(22,GunData.getGunAbility(gunId, 0));
		}else if(gunId==8){
			_power=SkillData.getValue(25,GunData.getGunAbility(gunId, 0));
		}else {
			_power=SkillData.getValue(28,GunData.getGunAbility(gunId, 0));
		}
		// extraDmg is a percentage: power 40 with extraDmg 25 gives 40 + 10 = 50, truncated to an
		// int by the compound assignment.
		_power += _power * Param.extraDmg/100f;
	}
	/**
	 * 发射方法
	 * @param x 发射起始x
	 * @param y 发射起始y
	 * @param ang 发射角
	 */
	public void shoot(float x, float y, float ang){
		add(x, y, ang);
	}
	/**
	 * 枪子弹系统循环方法
	 */
	public void update() {
		// i counts one step per bullet present at the start, while number is the list index. After
		// a removal the list shifts left, so number steps back one. Example: with three bullets
		// and the second removed at index 1, number drops to 0 and then rises to 1, which is now
		// the former third bullet.
		int number = 0;
		float bulletCount = _usingBullet.size();
		for (int i = 0; i < bulletCount; i++, number++) {
			_usingBullet.get(number).update();
			if (_usingBullet.get(number).getStatus() == 11) {
				removeBullet(number);
				number--;
			}
		}
		if(_clearFlag){
			// Clearing drops the live bullets without adding them to the pool.
			_usingBullet.clear();
			_clearFlag=false;
		}
	}
	
	/**
	 * Equipped gun id, set by reset and read by add.
	 */
	private int gunId;
}
