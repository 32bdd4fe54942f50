/*
 * Aims, animates and fires the player's gun. shotBullet turns a touch point into a target angle in
 * degrees about a fixed pivot and raises a shot flag. Each update then eases the current angle
 * toward that target and picks the shooter frame, gun frame and muzzle point for the nearest
 * 15-degree step. Once the aim is within 5 degrees and the cooldown has run out, it fires through
 * the shared Bullet, paying with ammo counters in Param or with gold through Save. update also
 * runs a delayed follow-up shot and a timer that opens the buy panel when ammo stays empty. reset
 * must run before firing, since it loads the equipped gun and role from Save and computes the
 * cooldown.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.GunData;
import com.telvano.commando.data.SkillData;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.sprite.ChangeGun;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * All sprite frames are built once, so later angle changes only swap references. The per-shot
 * state is the angle pair, the cooldown, the shot flag and the follow-up counter.
 */
public class GunShooter {
	/**
	 * Angle in degrees that shotBullet computed from the touch point, clamped to the range -90 to
	 * 90; update eases _angle toward it.
	 */
	private float 		_targetAngle;
	private float 		_shotX;
	private float 		_shotY;
	/**
	 * Value passed to shotBullet. It is only read to choose how far below _angle the follow-up
	 * shot goes, from 0.2 degrees when under 30 up to 2.0 degrees at 300 or more.
	 */
	private long		_isShottingTime;
	private float 		_x;
	private float 		_y;
	private float 		_bullet_x;
	private float 		_bullet_y;
	/**
	 * Current aim in degrees. It drives frame and muzzle selection in update and the draw order in
	 * draw, and reset returns it to 0.
	 */
	private float 		_angle;
	/**
	 * Time left before the next primary shot, reduced by Game.getLastSpanTime() each update. It
	 * may go below zero, and any value at or below zero allows a shot.
	 */
	private float 		_coolDownTime;
	private float 		_real_angle;
	/**
	 * Cooldown length set by reset: 5000 divided by the gun's skill value, so a skill value of 10
	 * gives 500.
	 */
	private int 		COOLDOWN;
	/**
	 * Gun id as loaded from Save in reset. It picks the skill entry and the bullet image, while
	 * current_gun picks frames, sounds and ammo.
	 */
	private int 		_gunID;
	/**
	 * Raised by shotBullet and cleared by update once the aim is within 5 degrees of the target,
	 * whether or not a bullet leaves. While it is raised, draw shakes the sprites.
	 */
	private boolean 	_toShot = false;
	/**
	 * Base point for bullet starts; each angle band in update adds its own offset to this to set
	 * _bullet_x and _bullet_y, the coordinates passed to Bullet.shoot.
	 */
	private final float	_bullet_init_x = Scene.getX(-90);
	private final float	_bullet_init_y = Scene.getY(125);
	
	/**
	 * Plays a gold animation when gun 9 pays gold for a primary shot in a stage other than 0.
	 */
	private GoldCartoon			_goldCartoon;
	private GLBitmap 			_gunImg;
	private GLBitmap			_bulletImg;
	private Bullet 				_bullet;
	private MainGame			_game;
	private ChangeGun			_changeGun;
	private float				_bulletWidthMid;
	private float				_bulletHeightMid;
	private float				_gunWidthMid;
	private float				_gunHeightMid;
	/**
	 * Time accumulated while the current gun has no ammo and the buy panel is hidden; once it
	 * passes 2000, update opens the panel.
	 */
	private float				_isShowBuyZoneTime;
	/**
	 * Drops by one on every update, firing or not, so it runs below zero between shots. A primary
	 * shot re-arms it to 6, and the trailing else takes it to 5 in the same update. It then
	 * reaches 1 four updates later, and the fifth update fires one follow-up shot. From the start
	 * value 0, it stays below 1 until the first primary shot re-arms it.
	 */
	private int 				bullet_nums_atOnce = 0;
	private final int			SHAKE_NUM = 10;
	/**
	 * Counts down once per draw while _toShot is raised. When it reaches 0 the gun sprite is
	 * nudged and the count restarts at SHAKE_NUM, so a nudge lands on every 11th draw.
	 */
	private int 				isShowShake = SHAKE_NUM;
	/**
	 * Gun frames: the first digit is the gun id 0 to 9 and the suffix is the aim in degrees, with
	 * N for negative. update copies one of them into _current_angle_gun.
	 */
	private GLBitmap _gun_0_N60;
	private GLBitmap _gun_0_N45;
	private GLBitmap _gun_0_N30;
	private GLBitmap _gun_0_N15;
	private GLBitmap _gun_0_00;
	private GLBitmap _gun_0_15;
	private GLBitmap _gun_0_30;
	private GLBitmap _gun_0_45;
	private GLBitmap _gun_0_60;
	private GLBitmap _gun_1_N60;
	private GLBitmap _gun_1_N45;
	private GLBitmap _gun_1_N30;
	private GLBitmap _gun_1_N15;
	private GLBitmap _gun_1_00;
	private GLBitmap _gun_1_15;
	private GLBitmap _gun_1_30;
	private GLBitmap _gun_1_45;
	private GLBitmap _gun_1_60;
	private GLBitmap _gun_2_N60;
	private GLBitmap _gun_2_N45;
	private GLBitmap _gun_2_N30;
	private GLBitmap _gun_2_N15;
	private GLBitmap _gun_2_00;
	private GLBitmap _gun_2_15;
	private GLBitmap _gun_2_30;
	private GLBitmap _gun_2_45;
	private GLBitmap _gun_2_60;
	private GLBitmap _gun_3_N60;
	private GLBitmap _gun_3_N45;
	private GLBitmap _gun_3_N30;
	private GLBitmap _gun_3_N15;
	private GLBitmap _gun_3_00;
	private GLBitmap _gun_3_15;
	private GLBitmap _gun_3_30;
	private GLBitmap _gun_3_45;
	private GLBitmap _gun_3_60;
	private GLBitmap _gun_4_N60;
	private GLBitmap _gun_4_N45;
	private GLBitmap _gun_4_N30;
	private GLBitmap _gun_4_N15;
	private GLBitmap _gun_4_00;
	private GLBitmap _gun_4_15;
	private GLBitmap _gun_4_30;
	private GLBitmap _gun_4_45;
	private GLBitmap _gun_4_60;
	private GLBitmap _gun_5_N60;
	private GLBitmap _gun_5_N45;
	private GLBitmap _gun_5_N30;
	private GLBitmap _gun_5_N15;
	private GLBitmap _gun_5_00;
	private GLBitmap _gun_5_15;
	private GLBitmap _gun_5_30;
	private GLBitmap _gun_5_45;
	private GLBitmap _gun_5_60;
	private GLBitmap _gun_6_N60;
	private GLBitmap _gun_6_N45;
	private GLBitmap _gun_6_N30;
	private GLBitmap _gun_6_N15;
	private GLBitmap _gun_6_00;
	private GLBitmap _gun_6_15;
	private GLBitmap _gun_6_30;
	private GLBitmap _gun_6_45;
	private GLBitmap _gun_6_60;
	private GLBitmap _gun_7_N60;
	private GLBitmap _gun_7_N45;
	private GLBitmap _gun_7_N30;
	private GLBitmap _gun_7_N15;
	private GLBitmap _gun_7_00;
	private GLBitmap _gun_7_15;
	private GLBitmap _gun_7_30;
	private GLBitmap _gun_7_45;
	private GLBitmap _gun_7_60;
	private GLBitmap _gun_8_N60;
	private GLBitmap _gun_8_N45;
	private GLBitmap _gun_8_N30;
	private GLBitmap _gun_8_N15;
	private GLBitmap _gun_8_00;
	private GLBitmap _gun_8_15;
	private GLBitmap _gun_8_30;
	private GLBitmap _gun_8_45;
	private GLBitmap _gun_8_60;
	private GLBitmap _gun_9_N60;
	private GLBitmap _gun_9_N45;
	private GLBitmap _gun_9_N30;
	private GLBitmap _gun_9_N15;
	private GLBitmap _gun_9_00;
	private GLBitmap _gun_9_15;
	private GLBitmap _gun_9_30;
	private GLBitmap _gun_9_45;
	private GLBitmap _gun_9_60;
	/**
	 * Gun frame that draw renders. reset sets it to the level frame of the equipped gun, and
	 * update swaps it per angle band.
	 */
	private GLBitmap _current_angle_gun;

	/**
	 * Shooter frames for the three roles 0 to 2, one per 15-degree step from 60 down to -60.
	 */
	private GLBitmap _shooter0_60;
	private GLBitmap _shooter0_45;
	private GLBitmap _shooter0_30;
	private GLBitmap _shooter0_15;
	private GLBitmap _shooter0_00;
	private GLBitmap _shooter0_N15;
	private GLBitmap _shooter0_N30;
	private GLBitmap _shooter0_N45;
	private GLBitmap _shooter0_N60;
	private GLBitmap _shooter1_60;
	private GLBitmap _shooter1_45;
	private GLBitmap _shooter1_30;
	private GLBitmap _shooter1_15;
	private GLBitmap _shooter1_00;
	private GLBitmap _shooter1_N15;
	private GLBitmap _shooter1_N30;
	private GLBitmap _shooter1_N45;
	private GLBitmap _shooter1_N60;
	private GLBitmap _shooter2_60;
	private GLBitmap _shooter2_45;
	private GLBitmap _shooter2_30;
	private GLBitmap _shooter2_15;
	private GLBitmap _shooter2_00;
	private GLBitmap _shooter2_N15;
	private GLBitmap _shooter2_N30;
	private GLBitmap _shooter2_N45;
	private GLBitmap _shooter2_N60;
	/**
	 * Drawn first, under everything else, at the fixed sprite position whatever the angle.
	 */
	private GLBitmap _shooterGrey;
	private GLBitmap _current_angle_shooter;
	/**
	 * Index of the gun and shooter frame sets. Values outside 0 to 9 and 0 to 2 match no branch,
	 * so the frame reference is left as it was.
	 */
	private int	current_gun;
	private int current_shooter;
	/**
	 * Loads every frame once, so update and draw only switch references. The gun and shooter start
	 * on the level frames of gun 0 and role 0 until reset reads the saved choices. The -45 shooter
	 * frames are the only ones built with KeepRatio instead of FitScreen.
	 */
	public GunShooter(GLTextures art, Bullet b, MainGame game){
		_bullet = b;
		_game = game;
		_changeGun = new ChangeGun();
		_changeGun.reset();
		_goldCartoon = new GoldCartoon(art);
		
		_gun_0_N60 = new GLBitmap(art, 47, ScaleType.FitScreen);
		_gun_0_N45 = new GLBitmap(art, 48, ScaleType.FitScreen);
		_gun_0_N30 = new GLBitmap(art, 49, ScaleType.FitScreen);
		_gun_0_N15 = new GLBitmap(art, 50, ScaleType.FitScreen);
		_gun_0_00 = new GLBitmap(art, 46, ScaleType.FitScreen);
		_gun_0_15 = new GLBitmap(art, 45, ScaleType.FitScreen);
		_gun_0_30 = new GLBitmap(art, 44, ScaleType.FitScreen);
		_gun_0_45 = new GLBitmap(art, 43, ScaleType.FitScreen);
		_gun_0_60 = new GLBitmap(art, 42, ScaleType.FitScreen);
		
		_gun_1_N60 = new GLBitmap(art, 279, ScaleType.FitScreen);
		_gun_1_N45 = new GLBitmap(art, 280, ScaleType.FitScreen);
		_gun_1_N30 = new GLBitmap(art, 281, ScaleType.FitScreen);
		_gun_1_N15 = new GLBitmap(art, 282, ScaleType.FitScreen);
		_gun_1_00 = new GLBitmap(art, 278, ScaleType.FitScreen);
		_gun_1_15 = new GLBitmap(art, 277, ScaleType.FitScreen);
		_gun_1_30 = new GLBitmap(art, 276, ScaleType.FitScreen);
		_gun_1_45 = new GLBitmap(art, 275, ScaleType.FitScreen);
		_gun_1_60 = new GLBitmap(art, 274, ScaleType.FitScreen);
		
		_gun_2_N60 = new GLBitmap(art, 288, ScaleType.FitScreen);
		_gun_2_N45 = new GLBitmap(art, 289, ScaleType.FitScreen);
		_gun_2_N30 = new GLBitmap(art, 290, ScaleType.FitScreen);
		_gun_2_N15 = new GLBitmap(art, 291, ScaleType.FitScreen);
		_gun_2_00 = new GLBitmap(art, 287, ScaleType.FitScreen);
		_gun_2_15 = new GLBitmap(art, 286, ScaleType.FitScreen);
		_gun_2_30 = new GLBitmap(art, 285, ScaleType.FitScreen);
		_gun_2_45 = new GLBitmap(art, 284, ScaleType.FitScreen);
		_gun_2_60 = new GLBitmap(art, 283, ScaleType.FitScreen);
		
		_gun_3_N60 = new GLBitmap(art, 297, ScaleType.FitScreen);
		_gun_3_N45 = new GLBitmap(art, 298, ScaleType.FitScreen);
		_gun_3_N30 = new GLBitmap(art, 299, ScaleType.FitScreen);
		_gun_3_N15 = new GLBitmap(art, 300, ScaleType.FitScreen);
		_gun_3_00 = new GLBitmap(art, 296, ScaleType.FitScreen);
		_gun_3_15 = new GLBitmap(art, 295, ScaleType.FitScreen);
		_gun_3_30 = new GLBitmap(art, 294, ScaleType.FitScreen);
		_gun_3_45 = new GLBitmap(art, 293, ScaleType.FitScreen);
		_gun_3_60 = new GLBitmap(art, 292, ScaleType.FitScreen);
		
		_gun_4_N60 = new GLBitmap(art, 306, ScaleType.FitScreen);
		_gun_4_N45 = new GLBitmap(art, 307, ScaleType.FitScreen);
		_gun_4_N30 = new GLBitmap(art, 308, ScaleType.FitScreen);
		_gun_4_N15 = new GLBitmap(art, 309, ScaleType.FitScreen);
		_gun_4_00 = new GLBitmap(art, 305, ScaleType.FitScreen);
		_gun_4_15 = new GLBitmap(art, 304, ScaleType.FitScreen);
		_gun_4_30 = new GLBitmap(art, 303, ScaleType.FitScreen);
		_gun_4_45 = new GLBitmap(art, 302, ScaleType.FitScreen);
		_gun_4_60 = new GLBitmap(art, 301, ScaleType.FitScreen);
		
		_gun_5_N60 = new GLBitmap(art, 383, ScaleType.FitScreen);
		_gun_5_N45 = new GLBitmap(art, 384, ScaleType.FitScreen);
		_gun_5_N30 = new GLBitmap(art, 385, ScaleType.FitScreen);
		_gun_5_N15 = new GLBitmap(art, 386, ScaleType.FitScreen);
		_gun_5_00 = new GLBitmap(art, 382, ScaleType.FitScreen);
		_gun_5_15 = new GLBitmap(art, 381, ScaleType.FitScreen);
		_gun_5_30 = new GLBitmap(art, 380, ScaleType.FitScreen);
		_gun_5_45 = new GLBitmap(art, 379, ScaleType.FitScreen);
		_gun_5_60 = new GLBitmap(art, 378, ScaleType.FitScreen);
		
		_gun_6_N60 = new GLBitmap(art, 392, ScaleType.FitScreen);
		_gun_6_N45 = new GLBitmap(art, 393, ScaleType.FitScreen);
		_gun_6_N30 = new GLBitmap(art, 394, ScaleType.FitScreen);
		_gun_6_N15 = new GLBitmap(art, 395, ScaleType.FitScreen);
		_gun_6_00 = new GLBitmap(art, 391, ScaleType.FitScreen);
		_gun_6_15 = new GLBitmap(art, 390, ScaleType.FitScreen);
		_gun_6_30 = new GLBitmap(art, 389, ScaleType.FitScreen);
		_gun_6_45 = new GLBitmap(art, 388, ScaleType.FitScreen);
		_gun_6_60 = new GLBitmap(art, 387, ScaleType.FitScreen);
		
		_gun_7_N60 = new GLBitmap(art, 401, ScaleType.FitScreen);
		_gun_7_N45 = new GLBitmap(art, 402, ScaleType.FitScreen);
		_gun_7_N30 = new GLBitmap(art, 403, ScaleType.FitScreen);
		_gun_7_N15 = new GLBitmap(art, 404, ScaleType.FitScreen);
		_gun_7_00 = new GLBitmap(art, 400, ScaleType.FitScreen);
		_gun_7_15 = new GLBitmap(art, 399, ScaleType.FitScreen);
		_gun_7_30 = new GLBitmap(art, 398, ScaleType.FitScreen);
		_gun_7_45 = new GLBitmap(art, 397, ScaleType.FitScreen);
		_gun_7_60 = new GLBitmap(art, 396, ScaleType.FitScreen);
		
		_gun_8_N60 = new GLBitmap(art, 410, ScaleType.FitScreen);
		_gun_8_N45 = new GLBitmap(art, 411, ScaleType.FitScreen);
		_gun_8_N30 = new GLBitmap(art, 412, ScaleType.FitScreen);
		_gun_8_N15 = new GLBitmap(art, 413, ScaleType.FitScreen);
		_gun_8_00 = new GLBitmap(art, 409, ScaleType.FitScreen);
		_gun_8_15 = new GLBitmap(art, 408, ScaleType.FitScreen);
		_gun_8_30 = new GLBitmap(art, 407, ScaleType.FitScreen);
		_gun_8_45 = new GLBitmap(art, 406, ScaleType.FitScreen);
		_gun_8_60 = new GLBitmap(art, 405, ScaleType.FitScreen);
		
		_gun_9_N60 = new GLBitmap(art, 419, ScaleType.FitScreen);
		_gun_9_N45 = new GLBitmap(art, 420, ScaleType.FitScreen);
		_gun_9_N30 = new GLBitmap(art, 421, ScaleType.FitScreen);
		_gun_9_N15 = new GLBitmap(art, 422, ScaleType.FitScreen);
		_gun_9_00 = new GLBitmap(art, 418, ScaleType.FitScreen);
		_gun_9_15 = new GLBitmap(art, 417, ScaleType.FitScreen);
		_gun_9_30 = new GLBitmap(art, 416, ScaleType.FitScreen);
		_gun_9_45 = new GLBitmap(art, 415, ScaleType.FitScreen);
		_gun_9_60 = new GLBitmap(art, 414, ScaleType.FitScreen);
		
		_current_angle_gun = _gun_0_00;
		
		_shooter0_60 = new GLBitmap(art, 33, ScaleType.FitScreen);
		_shooter0_45 = new GLBitmap(art, 34, ScaleType.FitScreen);
		_shooter0_30 = new GLBitmap(art, 35, ScaleType.FitScreen);
		_shooter0_15 = new GLBitmap(art, 36, ScaleType.FitScreen);
		_shooter0_00 = new GLBitmap(art, 37, ScaleType.FitScreen);
		_shooter0_N15 = new GLBitmap(art, 38, ScaleType.FitScreen);
		_shooter0_N30 = new GLBitmap(art, 39, ScaleType.FitScreen);
		_shooter0_N45 = new GLBitmap(art, 40, ScaleType.KeepRatio);
		_shooter0_N60 = new GLBitmap(art, 41, ScaleType.FitScreen);
		
		_shooter1_60 = new GLBitmap(art, 310, ScaleType.FitScreen);
		_shooter1_45 = new GLBitmap(art, 311, ScaleType.FitScreen);
		_shooter1_30 = new GLBitmap(art, 312, ScaleType.FitScreen);
		_shooter1_15 = new GLBitmap(art, 313, ScaleType.FitScreen);
		_shooter1_00 = new GLBitmap(art, 314, ScaleType.FitScreen);
		_shooter1_N15 = new GLBitmap(art, 315, ScaleType.FitScreen);
		_shooter1_N30 = new GLBitmap(art, 316, ScaleType.FitScreen);
		_shooter1_N45 = new GLBitmap(art, 317, ScaleType.KeepRatio);
		_shooter1_N60 = new GLBitmap(art, 318, ScaleType.FitScreen);
		
		_shooter2_60 = new GLBitmap(art, 368, ScaleType.FitScreen);
		_shooter2_45 = new GLBitmap(art, 369, ScaleType.FitScreen);
		_shooter2_30 = new GLBitmap(art, 370, ScaleType.FitScreen);
		_shooter2_15 = new GLBitmap(art, 371, ScaleType.FitScreen);
		_shooter2_00 = new GLBitmap(art, 372, ScaleType.FitScreen);
		_shooter2_N15 = new GLBitmap(art, 373, ScaleType.FitScreen);
		_shooter2_N30 = new GLBitmap(art, 374, ScaleType.FitScreen);
		_shooter2_N45 = new GLBitmap(art, 375, ScaleType.KeepRatio);
		_shooter2_N60 = new GLBitmap(art, 376, ScaleType.FitScreen);
		
		_shooterGrey = new GLBitmap(art, 963, ScaleType.FitScreen);
		_current_angle_shooter = _shooter0_00;
		current_gun = 0;
		current_shooter = 0;
	}
	
	/**
	 * Reads the equipped gun and the role from Save and rebuilds the per-round state: cooldown,
	 * bullet image, angle 0, and level frames for the chosen gun and shooter. The cooldown starts
	 * at 0, so the first aimed tap after reset fires at once.
	 */
	public void reset(){
		//initial
		_gunID = Save.loadData("equiping_gun");
		// The skill entry is 3 times the gun id plus 2 for ids 0 to 8 (id 4 reads entry 14); any
		// other id reads entry 29. The result divides 5000, so a larger skill value gives a
		// shorter cooldown.
		int interval= 5000;
		interval /= _gunID == 0 ? SkillData.getValue(2, 0) : 
			_gunID == 1 ? SkillData.getValue(5, 0) : 
			_gunID == 2 ? SkillData.getValue(8, 0) :
			_gunID == 3 ? SkillData.getValue(11, 0) :
			_gunID == 4 ? SkillData.getValue(14, 0) :
			_gunID == 5 ? SkillData.getValue(17, 0) :
			_gunID == 6 ? SkillData.getValue(20, 0) :
			_gunID == 7 ? SkillData.getValue(23, 0) :
			_gunID == 8 ? SkillData.getValue(26, 0) :
				SkillData.getValue(29, 0);
		// Stored as an int, so any fraction from the division is dropped.
		COOLDOWN = interval;
		_gunImg = _current_angle_gun;
		// The bullet image only supplies the sizes for the bullet offsets below.
		GLBitmap temp = GunData.getBulletImg(_gunID);
		_bulletImg = temp;
		_angle = 0;
		_coolDownTime = 0;
		// The x offset is a tenth of the bullet width and the y offset is half its height.
		_bulletWidthMid = temp.getWidth()*0.1f;
		_bulletHeightMid = _bulletImg.getHeight()*0.5f;
		_gunWidthMid = _gunImg.getWidth()*0.5f;
		_gunHeightMid = _gunImg.getHeight()*0.5f;
		// _x and _y anchor draw's outer transform; the gold animation is drawn relative to them.
		_x = Scene.getX(60);
		_y = Scene.getY(253);
		_bullet_x = Scene.getX(-90);
		_bullet_y = Scene.getY(130);
		
		
		// A role outside 0 to 2 leaves the shooter from the previous reset in place, which is role
		// 0 on first use.
		if(Save.loadData("role_selected") == 0){
			current_shooter = 0;
			_current_angle_shooter = _shooter0_00;
		}else if(Save.loadData("role_selected") == 1){
			current_shooter = 1;
			_current_angle_shooter = _shooter1_00;
		}else if(Save.loadData("role_selected") == 2){
			current_shooter = 2;
			_current_angle_shooter = _shooter2_00;
		}
		
		// An equipped gun outside 0 to 9 keeps the previous current_gun, though _gunID above still
		// holds the loaded value.
		if(Save.loadData("equiping_gun") == 0){
			current_gun = 0;
			_current_angle_gun = _gun_0_00;
		}else if(Save.loadData("equiping_gun") == 1){
			current_gun = 1;
			_current_angle_gun = _gun_1_00;
		}else if(Save.loadData("equiping_gun") == 2){
			current_gun = 2;
			_current_angle_gun = _gun_2_00;
		}
		else if(Save.loadData("equiping_gun") == 3){
			current_gun = 3;
			_current_angle_gun = _gun_3_00;
		}
		else if(Save.loadData("equiping_gun") == 4){
			current_gun = 4;
			_current_angle_gun = _gun_4_00;
		}
		else if(Save.loadData("equiping_gun") == 5){
			current_gun = 5;
			_current_angle_gun = _gun_5_00;
		}
		else if(Save.loadData("equiping_gun") == 6){
			current_gun = 6;
			_current_angle_gun = _gun_6_00;
		}
		else if(Save.loadData("equiping_gun") == 7){
			current_gun = 7;
			_current_angle_gun = _gun_7_00;
		}
		else if(Save.loadData("equiping_gun") == 8){
			current_gun = 8;
			_current_angle_gun = _gun_8_00;
		}
		else if(Save.loadData("equiping_gun") == 9){
			current_gun = 9;
			_current_angle_gun = _gun_9_00;
		}
		_gunImg = _current_angle_gun;
	}
	
	/**
	 * Draws the grey base, then the gold animation, then the gun and shooter frames, then the
	 * gun-change sprite. Each sprite block undoes the outer translate by _x and _y, so the sprites
	 * land at scaled (-20, 170) while the gold animation stays relative to (_x, _y).
	 */
	public void draw(GL10 gl){
		
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		
		
		gl.glPushMatrix();
		gl.glTranslatef(-_x, -_y, 0);
		gl.glTranslatef(Scene.getX(-20), Scene.getY(170), 0);
		_shooterGrey.draw(gl);
		gl.glPopMatrix();
		
		_goldCartoon.draw(gl);
		
		// At or above -37.5 degrees the shooter is drawn after the gun, and so on top of it. Below
		// that, the gun is drawn last and covers the shooter.
		if(_angle>=-37.5){
			gl.glPushMatrix();
			gl.glTranslatef(-_x, -_y, 0);
			gl.glTranslatef(Scene.getX(-20), Scene.getY(170), 0);
			// The gun recoils 2 scaled units left on a draw where the counter is already 0, and
			// the counter then restarts at 10.
			if(_toShot){
				if(isShowShake == 0){
					isShowShake = SHAKE_NUM;
					gl.glTranslatef(Scene.getX(-2), Scene.getY(0), 0);
				}
				else
					isShowShake--;
			}
			_current_angle_gun.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-_x, -_y, 0);
			gl.glTranslatef(Scene.getX(-20), Scene.getY(170), 0);
			// Here the gun block has already run, so the shooter's 1-unit nudge lands on the draw
			// where the counter was just decremented to 0. That is one draw before the gun's
			// nudge.
			if(_toShot){
				if(isShowShake == 0)
					gl.glTranslatef(Scene.getX(-1), Scene.getY(0), 0);
			}
			_current_angle_shooter.draw(gl);
			gl.glPopMatrix();
		}
		else{
			gl.glPushMatrix();
			gl.glTranslatef(-_x, -_y, 0);
			gl.glTranslatef(Scene.getX(-20), Scene.getY(170), 0);
			// In this branch the shooter is checked first. On a draw where the counter is 0, both
			// sprites shift together before the gun block restarts the count.
			if(_toShot){
				if(isShowShake == 0)
					gl.glTranslatef(Scene.getX(-1), Scene.getY(0), 0);
			}
			_current_angle_shooter.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-_x, -_y, 0);
			gl.glTranslatef(Scene.getX(-20), Scene.getY(170), 0);
			if(_toShot){
				if(isShowShake == 0){
					isShowShake = SHAKE_NUM;
					gl.glTranslatef(Scene.getX(-2), Scene.getY(0), 0);
				}
				else
					isShowShake--;
			}
			
			_current_angle_gun.draw(gl);
			gl.glPopMatrix();
		}
		
		gl.glPopMatrix();
		
		/**bullet**/
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(60), Scene.getY(260), 0);
		gl.glTranslatef(-_bulletWidthMid, -_bulletHeightMid, 0);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(40), Scene.getY(350), 0);
		
		gl.glPopMatrix();
		
		// Drawn last, above the gun and shooter and outside the outer transform.
		_changeGun.draw(gl);
	}
	
	/**
	 * Lets callers raise or clear the shot flag without a new target; while it is raised, update
	 * keeps easing toward the last target.
	 */
	public void setToShot(boolean toShot){
		_toShot = toShot;
	}
	/**
	 * Stores a target angle toward (x, y) and raises the shot flag; the shot itself happens in
	 * update once the aim catches up. A later call before then replaces the target.
	 */
	public void shotBullet(float x, float y, long isShootingtime){
		double angle;
		// Right of the pivot at scaled (40, 250), atan already gives -90 to 90 degrees. A point
		// 100 units right and 100 units further in y gives atan(1), which is 45 degrees.
		if(x > Scene.getX(40)){
			angle = Math.atan((y - Scene.getY(250))/(x - Scene.getX(40)));
		}else{
			// At or left of the pivot, the angle is mirrored past 90 degrees: pi minus the
			// reference angle, signed by which side of the pivot y lies on. The clamp below then
			// pins it to 90 or -90. With the pivot's x and a different y, the slope becomes
			// infinite and atan gives pi/2, so the result is exactly 90 or -90.
			angle = Math.abs(Math.atan((y - Scene.getY(250))/(x - Scene.getX(40))));
			if(y >= Scene.getY(250))
				angle = Math.PI - angle;
			else
				angle = -(Math.PI - angle);
		}
		_targetAngle = (float)(angle*180/Math.PI);
		_toShot = true;
		_shotX = x;
		_shotY = y;
		_isShottingTime = isShootingtime;
		// The clamp keeps the target within -90 to 90. Every angle from 52.5 upward shares the
		// 60-degree frame.
		if(_targetAngle > 90)
			_targetAngle = 90;
		if(_targetAngle < -90)
			_targetAngle = -90;
	}
	/**
	 * Runs once per frame. It advances the child animations, the buy-panel timer and the cooldown.
	 * While the shot flag is raised, it turns the aim and fires the primary shot. Last, it steps
	 * the follow-up counter, which may fire a second shot a few updates later.
	 */
	public void update(){
		_changeGun.update();
		_goldCartoon.update();
		// The timer only grows while ammo is zero and the panel is hidden; ammo or an open panel
		// resets it. At a span of 16 per update, the 126th empty update reaches 2016 and opens the
		// panel, and the timer restarts at 0.
		if(getGunBulletNums() > 0)
			_isShowBuyZoneTime = 0;
		else if(!Panel.getShowBuyZone())
			_isShowBuyZoneTime += Game.getLastSpanTime();
		else
			_isShowBuyZoneTime = 0;
		if(_isShowBuyZoneTime > 2000){
			_isShowBuyZoneTime = 0;
			Panel.setShowBuyZone(true);
		}
		
		// Counts down only while positive, so the value stops at most one span below zero.
		if(_coolDownTime > 0)
			_coolDownTime -= Game.getLastSpanTime();
		if(_toShot){
			
			// Each update closes lastSpan/50 of the remaining gap: a span of 16 with a 40-degree
			// gap turns the gun 12.8 degrees. A span of 50 or more closes the whole gap in that
			// update.
			if(Game.getLastSpanTime()<50)
				_angle += (_targetAngle - _angle)*Game.getLastSpanTime()/50;
			else
				_angle = _targetAngle;
			
			// pick the sprites and muzzle position for the nearest 15-degree step
			if(_angle >= 52.5){
				// Role ids outside 0 to 2 keep the previous shooter frame; the gun chain below
				// does the same for ids outside 0 to 9.
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_60;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_60;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_60;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_60;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_60;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_60;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_60;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_60;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_60;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_60;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_60;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_60;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_60;
				// At 60 degrees, guns 1, 2, 5 and 6 start 5 scaled units less in x than the
				// others. Gun 8 starts 3 units less in y than the default point.
				if(current_gun==1 || current_gun==2 || current_gun==5 || current_gun==6){
					_bullet_x = _bullet_init_x + Scene.getX(137);
					_bullet_y = _bullet_init_y + Scene.getY(190);
				}else if(current_gun ==8){
					_bullet_x = _bullet_init_x + Scene.getX(142);
					_bullet_y = _bullet_init_y + Scene.getY(187);
				}else{
					_bullet_x = _bullet_init_x + Scene.getX(142);
					_bullet_y = _bullet_init_y + Scene.getY(190);
				}
			}else if(_angle >= 37.5){
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_45;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_45;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_45;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_45;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_45;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_45;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_45;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_45;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_45;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_45;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_45;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_45;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_45;
				// At 45 degrees only gun 8 has its own start point, 4 units less in x and 9 less
				// in y than the rest.
				if(current_gun ==8){
					_bullet_x = _bullet_init_x + Scene.getX(163);
					_bullet_y = _bullet_init_y + Scene.getY(180);
				}
				else{
					_bullet_x = _bullet_init_x + Scene.getX(167);
					_bullet_y = _bullet_init_y + Scene.getY(189);
				}
			}else if(_angle >= 22.5){
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_30;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_30;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_30;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_30;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_30;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_30;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_30;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_30;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_30;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_30;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_30;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_30;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_30;
				// From the 30-degree band down to the -15 band, every gun shares one start point
				// per band.
				_bullet_x = _bullet_init_x  + Scene.getX(192);
				_bullet_y = _bullet_init_y + Scene.getY(173);
			} else if(_angle >= 7.5){
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_15;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_15;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_15;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_15;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_15;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_15;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_15;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_15;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_15;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_15;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_15;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_15;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_15;
				_bullet_x = _bullet_init_x  + Scene.getX(203);
				_bullet_y = _bullet_init_y + Scene.getY(155);
			} else if(_angle >= -7.5){
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_00;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_00;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_00;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_00;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_00;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_00;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_00;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_00;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_00;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_00;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_00;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_00;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_00;
				_bullet_x = _bullet_init_x  + Scene.getX(207);
				_bullet_y = _bullet_init_y + Scene.getY(132);
			} else if(_angle >= -22.5){
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_N15;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_N15;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_N15;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_N15;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_N15;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_N15;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_N15;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_N15;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_N15;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_N15;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_N15;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_N15;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_N15;
				_bullet_x = _bullet_init_x + Scene.getX(193);
				_bullet_y = _bullet_init_y + Scene.getY(111);
			} else if(_angle >= -37.5){
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_N30;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_N30;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_N30;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_N30;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_N30;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_N30;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_N30;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_N30;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_N30;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_N30;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_N30;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_N30;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_N30;
				// At -30 degrees gun 0 starts 4 units further in y than the other guns.
				if(current_gun==0){
					_bullet_x = _bullet_init_x+ Scene.getX(175);
					_bullet_y = _bullet_init_y + Scene.getY(94);
				}
				else{
					_bullet_x = _bullet_init_x+ Scene.getX(175);
					_bullet_y = _bullet_init_y + Scene.getY(90);
				}
			} else if(_angle >= -52.5){
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_N45;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_N45;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_N45;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_N45;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_N45;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_N45;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_N45;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_N45;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_N45;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_N45;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_N45;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_N45;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_N45;
				_bullet_x = _bullet_init_x + Scene.getX(151);
				_bullet_y = _bullet_init_y + Scene.getY(75);
			} else if(_angle >= -67.5){
				// Last band, from -67.5 up to -52.5. An _angle below -67.5 matches no band, so the
				// frames and start point chosen last stay in use.
				if(current_shooter==0)
					_current_angle_shooter=_shooter0_N60;
				else if(current_shooter==1)
					_current_angle_shooter=_shooter1_N60;
				else if(current_shooter==2)
					_current_angle_shooter=_shooter2_N60;
				
				if(current_gun==0)
					_current_angle_gun=_gun_0_N60;
				else if(current_gun==1)
					_current_angle_gun=_gun_1_N60;
				else if(current_gun==2)
					_current_angle_gun=_gun_2_N60;
				else if(current_gun==3)
					_current_angle_gun=_gun_3_N60;
				else if(current_gun==4)
					_current_angle_gun=_gun_4_N60;
				else if(current_gun==5)
					_current_angle_gun=_gun_5_N60;
				else if(current_gun==6)
					_current_angle_gun=_gun_6_N60;
				else if(current_gun==7)
					_current_angle_gun=_gun_7_N60;
				else if(current_gun==8)
					_current_angle_gun=_gun_8_N60;
				else if(current_gun==9)
					_current_angle_gun=_gun_9_N60;
				// At -60 degrees guns 5 and 6 start 2 units further in x.
				if(current_gun==5 || current_gun==6){
					_bullet_x = _bullet_init_x + Scene.getX(121);
					_bullet_y = _bullet_init_y + Scene.getY(75);
				}else{
					_bullet_x = _bullet_init_x + Scene.getX(119);
					_bullet_y = _bullet_init_y + Scene.getY(75);
				}
			}
			
			// Within 5 degrees, the aim snaps to the target and the shot flag drops even if the
			// cooldown has not run out. A tap during the cooldown therefore only turns the gun.
			if(Math.abs(_angle - _targetAngle) < 5){
				_angle = _targetAngle;
				if(_coolDownTime <= 0){
					// The cooldown restarts and a sound plays on every arrival with an expired
					// cooldown, including when no bullet fires because ammo, gold or bulletNum
					// rule it out.
					_coolDownTime = COOLDOWN;
					// Guns share sounds in pairs, and an empty count for the current gun plays the
					// no-bullet sound instead. Gun 9 also checks its Param count here, though its
					// shots are paid in gold.
					switch(current_gun){
						case 0: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_COMMON); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 1: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_FIRE); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 2: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_FIRE); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 3: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_LAND); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 4: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_LAND); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 5: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_LIGHT); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 6: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_LIGHT); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 7: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_WATER); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 8: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_WATER); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						case 9: if(getGunBulletNums() > 0) Game.SoundManager.playSound(Sounds.GUN_GIGHEST); else Game.SoundManager.playSound(Sounds.NOBULLET); break;
						default: break;
					}
					// Nothing is fired unless the Bullet's bulletNum equals 1.
					if(_bullet.bulletNum == 1){
						// Gun 9 costs 3 gold per shot instead of ammo. It needs at least 3 gold,
						// but only deducts it and shows the gold animation when Param.currentStage
						// is not 0. Stage 0 shots are therefore free, though they still need the 3
						// gold.
						if(current_gun == 9){
							if(Integer.valueOf(Param.gold) >= 3){
								// Arms the follow-up only when none is pending, meaning the
								// counter is below 1. A primary shot while the counter is still 1
								// or more leaves the pending follow-up as it is.
								if(bullet_nums_atOnce <1)
									bullet_nums_atOnce = 6;
								_bullet.shoot(_angle, _bullet_x, _bullet_y);
								if(Param.currentStage != 0){
									Save.addGold(-3);
									_isShowBuyZoneTime = 0;
									_goldCartoon.castGoldCartoon(true, 3);
								}
							}
						}
						else{
							// Other guns need a positive count from getGunBulletNums, and
							// costBullet then takes one. Gun 0 is the exception: costBullet leaves
							// its count unchanged.
							if(getGunBulletNums() > 0){
								if(bullet_nums_atOnce <1)
									bullet_nums_atOnce = 6;
								_bullet.shoot(_angle, _bullet_x, _bullet_y);
								costBullet();
								_isShowBuyZoneTime = 0;
							}
						}
							
					}
				}
				_toShot = false;
			}
			
		}
		// The follow-up fires when the counter is exactly 1, aimed a little below _angle by an
		// amount chosen from _isShottingTime. Under 30 gives 0.2 degrees, under 50 gives 0.5,
		// under 100 gives 0.8, under 200 gives 1.2 and under 300 gives 1.6; anything else gives
		// 2.0. A value of 120 gives 1.2. It uses the current aim and start point, which may have
		// moved since the primary shot.
		if(bullet_nums_atOnce == 1 && _isShottingTime < 30){
			// Same payment rules as the primary shot, but without resetting the buy-panel timer or
			// showing the gold animation.
			if(current_gun == 9){
				if(Integer.valueOf(Param.gold) >= 3){
					_bullet.shoot(_angle-0.2f, _bullet_x, _bullet_y);
					if(Param.currentStage != 0)
						Save.addGold(-3);
				}
			}
			else{
				if(getGunBulletNums() > 0){
					_bullet.shoot(_angle-0.2f, _bullet_x, _bullet_y);
					costBullet();
				}
			}
			// The counter drops whether or not the follow-up could be paid for, so an unpaid
			// follow-up is skipped, not retried.
			bullet_nums_atOnce--;
		}
		else if(bullet_nums_atOnce == 1 && _isShottingTime < 50 ){
			if(current_gun == 9){
				if(Integer.valueOf(Param.gold) >= 3){
					_bullet.shoot(_angle-0.5f, _bullet_x, _bullet_y);
					if(Param.currentStage != 0)
						Save.addGold(-3);
				}
			}
			else{
				if(getGunBulletNums() > 0){
					_bullet.shoot(_angle-0.5f, _bullet_x, _bullet_y);
					costBullet();
				}
			}
			bullet_nums_atOnce--;
		}
		else if(bullet_nums_atOnce == 1 && _isShottingTime < 100){
			if(current_gun == 9 ){
				if(Integer.valueOf(Param.gold) >= 3){
					_bullet.shoot(_angle-0.8f, _bullet_x, _bullet_y);
					if(Param.currentStage != 0)
						Save.addGold(-3);
				}
			}
			else{
				if(getGunBulletNums() > 0){
					_bullet.shoot(_angle-0.8f, _bullet_x, _bullet_y);
					costBullet();
				}
			}
			bullet_nums_atOnce--;
		}
		else if(bullet_nums_atOnce == 1 && _isShottingTime < 200){
			if(current_gun == 9 ){
				if(Integer.valueOf(Param.gold) >= 3){
					_bullet.shoot(_angle-1.2f, _bullet_x, _bullet_y);
					if(Param.currentStage != 0)
						Save.addGold(-3);
				}
			}
			else{
				if(getGunBulletNums() > 0){
					_bullet.shoot(_angle-1.2f, _bullet_x, _bullet_y);
					costBullet();
				}
			}
			bullet_nums_atOnce--;
		}
		else if(bullet_nums_atOnce == 1 && _isShottingTime < 300){
			if(current_gun == 9 ){
				if(Integer.valueOf(Param.gold) >= 3){
					_bullet.shoot(_angle-1.6f, _bullet_x, _bullet_y);
					if(Param.currentStage != 0)
						Save.addGold(-3);
				}
			}
			else{
				if(getGunBulletNums() > 0){
					_bullet.shoot(_angle-1.6f, _bullet_x, _bullet_y);
					costBullet();
				}
			}
			bullet_nums_atOnce--;
		}
		else if(bullet_nums_atOnce == 1){
			if(current_gun == 9 ){
				if(Integer.valueOf(Param.gold) >= 3){
					_bullet.shoot(_angle-2.0f, _bullet_x, _bullet_y);
					if(Param.currentStage != 0)
						Save.addGold(-3);
				}
			}
			else{
				if(getGunBulletNums() > 0){
					_bullet.shoot(_angle-2.0f, _bullet_x, _bullet_y);
					costBullet();
				}
			}
			bullet_nums_atOnce--;
		}
		else{
			// Every other value just counts down. This is how the counter walks from 5 to 1, and
			// then keeps going negative until the next primary shot.
			bullet_nums_atOnce--;
		}
			
	}
	
	/**
	 * Takes one round from the Param counter of guns 1 to 8. Gun 0, gun 9 and any other id lose
	 * nothing here.
	 */
	private void costBullet(){
		switch(current_gun){
			case 0: break;
			case 1: Param.gun1_bulletnums--; break;
			case 2: Param.gun2_bulletnums--; break;
			case 3: Param.gun3_bulletnums--; break;
			case 4: Param.gun4_bulletnums--; break;
			case 5: Param.gun5_bulletnums--; break;
			case 6: Param.gun6_bulletnums--; break;
			case 7: Param.gun7_bulletnums--; break;
			case 8: Param.gun8_bulletnums--; break;
			default: break;
		}
	}
	
	/**
	 * Reads the shared Param round count for the current gun. Ids outside 0 to 9 would count as 0,
	 * which blocks ammo-paid shots.
	 */
	private int getGunBulletNums(){
		switch(current_gun){
			case 0: return Param.gun0_bulletnums;
			case 1: return Param.gun1_bulletnums;
			case 2: return Param.gun2_bulletnums;
			case 3: return Param.gun3_bulletnums;
			case 4: return Param.gun4_bulletnums;
			case 5: return Param.gun5_bulletnums;
			case 6: return Param.gun6_bulletnums;
			case 7: return Param.gun7_bulletnums;
			case 8: return Param.gun8_bulletnums;
			case 9: return Param.gun9_bulletnums;
			default: break;
		}
		return 0;
	}
}
