/*
 * Models one fired bullet: init loads the gun's bullet and muzzle-flash images and places the
 * bullet, update moves it along its heading each frame and marks it gone once it leaves the
 * screen, and draw renders it rotated at its position. The angle is kept in degrees for drawing
 * and converted to radians in update, and that radian value also feeds the collision probe points,
 * so update must run before those probes give current results. Calling init again resets position,
 * images, status and the flash, so one instance can be reused.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.Game;
import com.telvano.commando.data.GunData;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.CoordinateMapper;
import com.gardabex.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public class BasalBullet {

	/**
	 * Travel speed in scaled units per second, truncated to an int; update multiplies it by the
	 * frame span in milliseconds and divides by 1000.
	 */
	private int BULLET_SPPED = (int) Scene.getX(1000);

	private float _angle;
	private float _initX;
	private float _initY;
	private float _x, _y;

	/**
	 * Set to the bullet image width by init, so each collision probe lies a fraction of the drawn
	 * length ahead of (_x, _y).
	 */
	private float BULLET_LENGTH; // 子弹总长度，用于计算碰撞检测

	/**
	 * Only init and setStatusGone write this, so a bullet stays live until update sees it leave
	 * the screen or a caller retires it.
	 */
	private int _status;
	private int _type;
	private int _power;
	private int _nature;// 属性

	/**
	 * These four start as true half-sizes in init, then draw replaces them with per-gun, per-angle
	 * offsets; draw translates by their negatives so the chosen point of each image sits on (_x,
	 * _y).
	 */
	private float _bulletWidthMid; // 宽度的一半
	private float _bulletHeightMid; // 长度的一半
	private float _fireWidthMid; // 枪火造型的宽度一半
	private float _fireHeightMid; // 枪火造型长度的一半

	private GLBitmap _bulletImg; // 子弹图片
	private GLBitmap testImg;

	private GLBitmap _bulletFireImg; // 枪火造型

	private float BULLET_INITIAL_X; // 原始位置x轴
	private float BULLET_INITIAL_Y; // 原始位置y轴
	/**
	 * Limits in scaled units that update compares the position against, together with zero for the
	 * bottom.
	 */
	private float SCREEN_RIGHT; // 屏幕最右端
	private float SCREEN_TOP; // 屏幕最顶端

	/**
	 * Written only by update, from _angle in degrees, and read by getRecPointX/Y.
	 */
	private float _rad; // 当前角度的弧度

	private int _gunID;// 枪的id
	/**
	 * Set by init and cleared after the first draw that renders the flash, so the muzzle flash
	 * shows for one frame per firing.
	 */
	private boolean isShowFire; // 显示开枪效果

	/***
	 * 初始化子弹
	 * 
	 * @param angle
	 *            子弹的角度
	 */
	public BasalBullet(float angle, int power, int gunID, int nature, float x,
			float y) {
		CoordinateMapper map = ScaleFactory.COORD_MAPPER;
		// Scene.getX/getY map layout coordinates onto the current screen scale; SCREEN_RIGHT and
		// SCREEN_TOP come from an 800 by 480 layout.
		BULLET_INITIAL_X = Scene.getX(40);
		BULLET_INITIAL_Y = Scene.getY(260);
		SCREEN_RIGHT = Scene.getX(800);
		SCREEN_TOP = Scene.getY(480);
		// All per-shot state is set in init, so construction and later reuse share one path.
		this.init(angle, power, gunID, nature, x, y);
	}

	/***
	 * 画子弹运动
	 * 
	 * @param gl
	 *            opengl对象
	 */
	public void draw(GL10 gl) {
		// 按枪的id和角度调整子弹与枪火的绘制偏移
		switch (_gunID) {
		// Gun 0 has three angle bands: 52.5 and above, from -67.5 up to 52.5 (the or-test reduces
		// to _angle >= -67.5), and below -67.5. Example: if the bullet image is 80 wide and
		// Scene.getX(25) is 25, an angle of 0 gives _bulletWidthMid = 40 - 25 = 15, so the bullet
		// is drawn starting 15 units behind (_x, _y) and extending forward along its heading.
		case 0:
			if (_angle >= 52.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(24);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(6);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f
						- Scene.getX(31);
			} else if ((_angle >= -52.5) || (_angle >= -67.5)) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(12);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(9);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f
						- Scene.getX(25);
			} else {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(8);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(6);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f
						- Scene.getX(18);
			}
			// Applies to all three bands; guns 1 to 4 and 7 to 9 never set _bulletHeightMid and
			// keep init's true half height.
			_bulletHeightMid = _bulletImg.getHeight() * 0.5f - Scene.getY(2);
			break;
		// Guns 1 and 2 run identical logic. The first test holds exactly when _angle >= 7.5; with
		// the < 52.5 check it selects [7.5, 52.5), split at 37.5, and breaks early. Every other
		// angle falls through to the chain below.
		case 1:
			if (_angle >= 22.5 || _angle >= 37.5 || _angle >= 7.5) {
				if (_angle < 52.5) {
					if (_angle >= 37.5 && _angle < 52.5) {
						_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
								- Scene.getX(52);
						_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
								- Scene.getY(7);
						_bulletWidthMid = _bulletImg.getWidth() * 0.5f
								- Scene.getX(52);
					} else {
						_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
								- Scene.getX(56);
						_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
								- Scene.getY(7);
						_bulletWidthMid = _bulletImg.getWidth() * 0.5f
								- Scene.getX(56);
					}
					break;
				}
			}
			if (_angle <= -67.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(52);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(4);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(52);
				break;
			} else if (_angle >= 52.5) {
				// This band sets no _fireHeightMid, so the flash keeps the vertical offset left by
				// init, which is its true half height.
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(61);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f
						- Scene.getX(62);
				break;
			} else if (_angle >= -67.5 && _angle <= -52.5) {
				// -67.5 itself was taken by the first branch, so this band is (-67.5, -52.5], and
				// the unadjusted half height centres the flash vertically on _y.
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(52);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f;
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(52);
				break;
			} else if (_angle >= -52.5 && _angle <= -37.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(55);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(55);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(4);
				break;
			} else if (_angle >= -37.5f && _angle <= -22.5f) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(61);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(61);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(9);
				break;
			}
			// Reached only for angles in (-22.5, 7.5), the near-level shot.
			_fireWidthMid = _bulletFireImg.getWidth() * 0.5f - Scene.getX(61);
			_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(61);
			_fireHeightMid = _bulletFireImg.getHeight() * 0.5f - Scene.getY(4);
			break;
		// Same band layout and offsets as gun 1.
		case 2:
			if (_angle >= 22.5 || _angle >= 37.5 || _angle >= 7.5) {
				if (_angle < 52.5) {
					if (_angle >= 37.5 && _angle < 52.5) {
						_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
								- Scene.getX(52);
						_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
								- Scene.getY(7);
						_bulletWidthMid = _bulletImg.getWidth() * 0.5f
								- Scene.getX(52);
					} else {
						_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
								- Scene.getX(56);
						_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
								- Scene.getY(7);
						_bulletWidthMid = _bulletImg.getWidth() * 0.5f
								- Scene.getX(56);
					}
					break;
				}
			}
			if (_angle <= -67.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(52);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(4);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(52);
				break;
			} else if (_angle >= 52.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(61);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f
						- Scene.getX(62);
				break;
			} else if (_angle >= -67.5 && _angle <= -52.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(52);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f;
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(52);
				break;
			} else if (_angle >= -52.5 && _angle <= -37.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(55);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(55);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(4);
				break;
			} else if (_angle >= -37.5f && _angle <= -22.5f) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(61);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(61);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(9);
				break;
			}
			_fireWidthMid = _bulletFireImg.getWidth() * 0.5f - Scene.getX(61);
			_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(61);
			_fireHeightMid = _bulletFireImg.getHeight() * 0.5f - Scene.getY(4);

			break;
		// Guns 3 and 4 split at -22.5: at or below it, -52.5 separates a flash height offset of 8
		// from 3; above it, a band from 37.5 gets its own widths and every remaining angle uses 40
		// and 43. Gun 3 ends that band below 52 while gun 4 ends it below 52.5, so an angle of
		// 52.2 takes different branches for the two guns.
		case 3:
			if (_angle <= -22.5f) {
				if (_angle >= -52.5 && _angle <= -22.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(37);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(8);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(40);
				} else {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(37);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(3);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(40);
				}
			} else if (_angle >= 37.5 && _angle < 52f) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(37);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(3);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(38);
			} else {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(40);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(3);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(43);
			}
			break;
		case 4:
			if (_angle <= -22.5f) {
				if (_angle >= -52.5 && _angle <= -22.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(37);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(8);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(40);
				} else {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(37);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(3);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(40);
				}
			} else if (_angle >= 37.5 && _angle < 52.5f) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(37);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(3);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(38);
			} else {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(40);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(3);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(43);
			}
			break;
		// Guns 5 and 6 are the only guns besides gun 0 that set _bulletHeightMid. Angles of 7.5
		// and above split at 37.5 and 52.5; below that, (-7.5, 7.5) is the level band and the rest
		// split at -52.5 and -22.5.
		case 5:
			if (_angle >= 22.5 || _angle >= 37.5 || _angle >= 7.5) {
				if (_angle < 37.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(45);
					// The plus makes _fireHeightMid larger than the half height, so the negative
					// translate in draw shifts the flash 2 scaled units further along the rotated
					// negative y axis, where the minus variants shift it the other way.
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							+ Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(50);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(2);
				} else if (_angle < 52.5f) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(47);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(52);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(2);
				} else {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(55);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f;
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(60);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(2);
				}
				break;
			}
			if (_angle > -7.5 && _angle < 7.5f) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(48);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(2);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(45);
				_bulletHeightMid = _bulletImg.getHeight() * 0.5f
						- Scene.getY(2);
			} else {
				if (_angle <= -52.5f) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(40);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							+ Scene.getY(4);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(50);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f;
				} else if (_angle >= -22.5f && _angle < -7.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(45);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(50);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(2);
				} else {
					// Covers (-52.5, -22.5) and exactly -7.5, which misses both the level band and
					// the band just above.
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(40);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(50);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(2);
				}
			}
			break;
		// Same bands as gun 5, with different widths and larger vertical bullet offsets.
		case 6:
			if (_angle >= 22.5 || _angle >= 37.5 || _angle >= 7.5) {
				if (_angle < 37.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(45);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							+ Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(53);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(7);
				} else if (_angle < 52.5f) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(47);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(55);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(7);
				} else {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(55);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f;
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(63);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(7);
				}
				break;
			}
			if (_angle > -7.5 && _angle < 7.5f) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(48);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(2);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(55);
				_bulletHeightMid = _bulletImg.getHeight() * 0.5f
						- Scene.getY(9);
			} else {
				if (_angle <= -52.5f) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(40);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							+ Scene.getY(4);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(50);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(5);
				} else if (_angle >= -22.5f && _angle < -7.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(45);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(55);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(8);
				} else {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(40);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(53);
					_bulletHeightMid = _bulletImg.getHeight() * 0.5f
							- Scene.getY(8);
				}
			}
			break;
		// Guns 7 and 8: at 7.5 and above, [22.5, 52.5] uses 50 and 52 while the rest of that
		// range, from 7.5 up to 22.5 or above 52.5, uses 62; below 7.5, -37.5 divides the two
		// remaining settings.
		case 7:
			if (_angle >= 22.5 || _angle >= 37.5 || _angle >= 7.5) {
				if (_angle >= 22.5 && _angle <= 52.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(50);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(52);
				} else {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(62);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(5);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(62);
				}
				break;
			}
			if (_angle <= -37.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(46);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(2);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(50);
			} else {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(55);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(2);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(60);
			}
			break;
		case 8:
			if (_angle >= 22.5 || _angle >= 37.5 || _angle >= 7.5) {
				if (_angle >= 22.5 && _angle <= 52.5) {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(50);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(2);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(52);
				} else {
					_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
							- Scene.getX(62);
					_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
							- Scene.getY(5);
					_bulletWidthMid = _bulletImg.getWidth() * 0.5f
							- Scene.getX(62);
				}
				break;
			}
			if (_angle <= -37.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(46);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(2);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(50);
			} else {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(55);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(2);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(60);
			}
			break;
		// Gun 9 keeps width offsets of 35 in both branches and changes only the flash height at
		// the 7.5 boundary.
		case 9:
			if (_angle >= 22.5 || _angle >= 37.5 || _angle >= 7.5) {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(35);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(7);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(35);
			} else {
				_fireWidthMid = _bulletFireImg.getWidth() * 0.5f
						- Scene.getX(35);
				_fireHeightMid = _bulletFireImg.getHeight() * 0.5f
						- Scene.getY(2);
				_bulletWidthMid = _bulletImg.getWidth() * 0.5f - Scene.getX(35);
			}
			break;
		// Unlisted gun ids keep the true half-size centres set by init.
		default:
			break;
		}
		// Translate then rotate makes (_x, _y) the pivot; the final translate shifts the image so
		// its offset point lands on that pivot, and push/pop keep these transforms out of later
		// draws.
		gl.glPushMatrix(); // save matrix.
		gl.glTranslatef(_x, _y, 0.0f);
		gl.glRotatef(_angle, 0.0f, 0.0f, 1f);
		gl.glTranslatef(-_bulletWidthMid, -_bulletHeightMid, 0.0f);
		_bulletImg.draw(gl);
		gl.glPopMatrix();
		// The flash uses the same pivot and angle as the bullet but its own offsets.
		if (isShowFire) {
			gl.glPushMatrix(); // save matrix.
			gl.glTranslatef(_x, _y, 0.0f);
			gl.glRotatef(_angle, 0.0f, 0.0f, 1f);
			gl.glTranslatef(-_fireWidthMid, -_fireHeightMid, 0.0f);
			_bulletFireImg.draw(gl);
			gl.glPopMatrix();

			// Clearing here limits the flash to the first frame drawn after init.
			isShowFire = false;
		}
	}

	public int getPower() {
		return _power;
	}

	/***
	 * 判断碰撞的点
	 */
	public float getRecPointX() {
		// Projects a point ahead of _x along the heading by a per-gun fraction of BULLET_LENGTH.
		// Example: width 60, angle 0 so _rad is 0, gun 1 gives _x + 60 * 1 * 0.95 = _x + 57.
		// Because only update writes _rad, a call before the first update uses 0 for a new object
		// or the previous heading for a reused one.
		switch (_gunID) {
		case 0:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.50d);
		case 1:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.95d);
		case 2:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.9f);
		case 3:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.9f);
		case 4:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.73d);
		case 5:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.50d);
		case 6:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.9f);
		case 7:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.9f);
		case 8:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.85d);
		case 9:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.70d);
		default:
			return (float) ((double) _x + (double) BULLET_LENGTH
					* (double) Math.cos(_rad) * 0.9f);
		}
	}

	/***
	 * 判断碰撞的点
	 */
	public float getRecPointY() {
		// Uses the same per-gun fractions as getRecPointX but with sine, so the two methods give
		// one point on the bullet's axis; at 90 degrees with width 60 and gun 0 this is _y + 30.
		switch (_gunID) {
		case 0:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.50d);
		case 1:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.95d);
		case 2:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.9f);
		case 3:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.9f);
		case 4:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.73d);
		case 5:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.50d);
		case 6:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.9f);
		case 7:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.9f);
		case 8:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.85d);
		case 9:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.70d);
		default:
			return (float) ((double) _y + (double) BULLET_LENGTH
					* (double) Math.sin(_rad) * 0.9f);
		}
	}

	/***
	 * 判断碰撞的点
	 */
	public float getRecLastPointX() {
		// The other collision point is the position itself, which draw also uses as the pivot.
		return _x;
	}

	/***
	 * 判断碰撞的点
	 */
	public float getRecLastPointY() {
		return _y;
	}

	public int getStatus() {
		return _status;
	}

	public int getType() {
		return _type;
	}

	public int getNature() {
		return _nature;
	}

	/***
	 * 动态初始化子弹
	 * 
	 * @param angle
	 *            子弹方向角度
	 * @return this
	 */
	public BasalBullet init(float angle, int power, int gunID, int nature,
			float x, float y) {
		_gunID = gunID;
		// Both images come from GunData by gun id, and their sizes drive every length and centre
		// below, so they must be assigned before those lines.
		_bulletImg = GunData.getBulletImg(gunID);
		_bulletFireImg = GunData.getGunSparkImg(gunID);
		testImg = new GLBitmap(Game._textures, 842);
		_angle = angle;
		_x = x;
		_y = y;

		// 10 marks a live bullet; setStatusGone switches it to 11.
		_status = 10;
		_power = power;
		// Every bullet from this class reports type 2.
		_type = 2;

		// The length comes from the image width, matching draw, which rotates the image from the x
		// axis by _angle.
		BULLET_LENGTH = _bulletImg.getWidth();
		_bulletWidthMid = BULLET_LENGTH * 0.5f;
		_bulletHeightMid = _bulletImg.getHeight() * 0.5f;
		_fireWidthMid = _bulletFireImg.getWidth() * 0.5f;
		_fireHeightMid = _bulletFireImg.getHeight() * 0.5f;

		// Re-arms the muzzle flash, including when an instance is reused.
		isShowFire = true;
		_initX = x;
		_initY = y;
		_nature = nature;
		// Returning this lets re-initialisation be chained with other calls on the same bullet.
		return this;
	}

	public void setStatusGone() {
		_status = 11;
	}

	public void update() {
		// Recomputed every frame from _angle; for example, 45 degrees gives about 0.785 radians.
		_rad = (float) (((double) _angle * Math.PI) / 180.0d);
		// 不用多说，肯定是速度乘以运动时间除以一秒，才得出一帧里面走过的距离。
		_x += (double) BULLET_SPPED * (double) Math.cos(_rad)
				* (double) Game.getLastSpanTime() / 1000d;
		// Example: speed 1000, angle 0 and 16 ms since the last frame give _x += 1000 * 1 * 16 /
		// 1000 = 16 with _y unchanged; a longer frame moves the bullet proportionally farther, and
		// the double result is narrowed back to float by the compound assignment.
		_y += (double) BULLET_SPPED * (double) Math.sin(_rad)
				* (double) Game.getLastSpanTime() / 1000d;
		// 有一个边出界，子弹就完蛋。
		if (_y > SCREEN_TOP || _y < 0 || _x > SCREEN_RIGHT) {
			// Only the top, bottom and right edges are tested, so a bullet heading left is not
			// retired here, and further update calls still move a bullet already marked gone.
			this.setStatusGone();
		}
	}
}
