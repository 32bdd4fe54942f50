/*
 * Keeps a list of destructible boxes placed on the map and, on each update, checks the player's
 * bullets against them. A bullet whose point lies inside a live box is removed; only bullets of
 * type 2 do damage. When a box's hit points reach zero it stops being drawn, its gold is added to
 * the saved total, and a rising, fading "+gold" label animates in its place. Each box picks its
 * image from the scene and picture id given when it is added, and its hit points grow with
 * Param.stage.
 */
package com.telvano.commando.sprite;

import android.graphics.RectF;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.data.MonsterImgID;
import com.telvano.commando.maingame.Bullet;
import com.telvano.commando.scene.MainGame;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MapBox {
	private GLTextures _textures;
	private static GLBitmap _box0Img;
	private static GLBitmap _box1Img;
	private static GLBitmap _box2Img;
	private static GLBitmap _box3Img;
	private static GLBitmap _box4Img;
	private static GLBitmap _box5Img;
	private static GLBitmap _box6Img;
	private static GLBitmap _box7Img;
	private Bullet _bullet;
	private MainGame _game;
	private GiftBox _giftBox;
	/**
	 * addMapBox sets _picId and _scene before building the box because the SingleMapBox
	 * constructor reads them to pick its image.
	 */
	private int _picId;	
	private int _scene;
	private ArrayList<SingleMapBox> _usingMapBox = new ArrayList<SingleMapBox>();
	private int _mapBoxID = 0;

	public MapBox(GLTextures mTxtures, Bullet mBullet, GiftBox giftBox) {
		_bullet = mBullet;
		_mapBoxID = 0;
		_textures = mTxtures;
		_giftBox = giftBox;
		_scene = 0;
	}

	/**
	 * Boxes get consecutive ids starting from 0; reset clears the list and starts the numbering
	 * again.
	 */
	public void addMapBox(float x, float y, int scene, int id) {
		_picId = id;
		_scene = scene;
		_usingMapBox.add(new SingleMapBox(_textures, _giftBox, _mapBoxID, x, y));
		_mapBoxID++;
	}
	
	public void draw(GL10 gl) {
		if (_usingMapBox == null) {
			return;
		}
		try {
			for (int i = 0; i < _usingMapBox.size(); i++) {
				_usingMapBox.get(i).draw(gl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reset() {
		_mapBoxID = 0;
		_usingMapBox.clear();
	}

	/**
	 * The bullet index j moves forward only when the bullet stays, because removeBullet shifts the
	 * later bullets down into slot j. Any exception ends the whole pass and is printed, so the
	 * remaining pairs go unchecked for that frame.
	 */
	private void judgeCollision() {
		if (_usingMapBox == null) {
			return;
		}
		try {
			for (int i = 0; i < _usingMapBox.size(); i++) {
				for (int j = 0; j < _bullet.getBulletList().size();) {
					float x = ((BasalBullet) _bullet.getBulletList().get(j))
							.getRecPointX();
					float y = ((BasalBullet) _bullet.getBulletList().get(j))
							.getRecPointY();
					// Only the bullet's single reference point is tested, and dead boxes, with
					// status 0, are skipped.
					if (_usingMapBox.get(i).getRect().contains(x, y)
							&& _usingMapBox.get(i).getStatus() != 0) {
						boolean die;
						die = _usingMapBox.get(i).beHit(
								((BasalBullet) _bullet.getBulletList().get(j))
										.getPower(),
								((BasalBullet) _bullet.getBulletList().get(j))
										.getType());
						if (die == true) {
							_bullet.removeBullet(j);
						} else {
							j++;
						}
					} else {
						j++;
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update() {
		if (_usingMapBox == null) {
			return;
		}
		try {
			judgeCollision();

			for (int i = 0; i < _usingMapBox.size(); i++) {
				_usingMapBox.get(i).update();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single box, with its hit points, hit tint and the gold label that shows after it dies.
	 */
	public class SingleMapBox {
		/* Resources */
		private GLBitmap _boxImg;
		private GLBitmap _boxBeHitImg;
		private GiftBox _giftBox;
		private RectF _rect;
		/* Status */
		private boolean _beHit;
		/* Variables */
		private int _hp;
		private float _bottomFix;	
		private float _topFix;
		private float _leftFix;
		private float _rightFix;
		private float _mapBoxWidth;
		private float _mapBoxHeight;	
		private float _x;
		private float _y;
		private int _magicTime;
		private int _imgID;
		private int _status;				
		private int beHitTime;		//被击中后变红闪烁效果。
		private int _beHitCurTime;
		private int _singleMapBoxID;
		//mapBox的金币显示
		private int _gold;
		private int _goldTime;
		private int _imgGoldTime;
		private GLBitmapSeriesDiff _goldIcon;
		private GLBitmap _goldAddImg;
		private GLBitmapTiles _goldNumsImg;
		private GLBitmap _goldMoneyIcon;

		public SingleMapBox(GLTextures mTxtures, GiftBox giftBox, int id, float x, float y) {
			MapBox.this._textures = mTxtures;
			this._giftBox = giftBox;
			_box0Img = new GLBitmap(_textures,
					868, ScaleType.KeepRatio);
			_box1Img = new GLBitmap(_textures,
					869, ScaleType.KeepRatio);
			_box2Img = new GLBitmap(_textures,
					870, ScaleType.KeepRatio);
			_box3Img = new GLBitmap(_textures,
					871, ScaleType.KeepRatio);
			_box4Img = new GLBitmap(_textures,
					872, ScaleType.KeepRatio);
			_box5Img = new GLBitmap(_textures,
					873, ScaleType.KeepRatio);
			_box6Img = new GLBitmap(_textures,
					874, ScaleType.KeepRatio);
			_box7Img = new GLBitmap(_textures,
					875, ScaleType.KeepRatio);
			// Each scene from 0 to 3 owns two images: picture id 0 takes the first and any other
			// id takes the second. Other scene values leave _boxImg unset.
			if(_scene == 0) {
				if (_picId == 0) {
					_boxImg = _box0Img; 
				} else {
					_boxImg = _box1Img;
				}
			} else if(_scene == 1) {
				if (_picId == 0) {
					_boxImg = _box2Img; 
				} else {
					_boxImg = _box3Img;
				}
			} else if(_scene == 2) {
				if (_picId == 0) {
					_boxImg = _box4Img; 
				} else {
					_boxImg = _box5Img;
				}
			} else if(_scene == 3) {
				if (_picId == 0) {
					_boxImg = _box6Img; 
				} else {
					_boxImg = _box7Img;
				}
			}
			_boxBeHitImg = new GLBitmap(_textures,
					474, ScaleType.KeepRatio);
			_beHit = false;
			_singleMapBoxID = id;
			_rect = new RectF();
			_x = x;
			_y = y;
			_imgGoldTime = 0;
			_imgID = 0;
			_goldTime = 0;
			// Each box is worth between 20 and 24 gold.
			_gold = Game.Random.nextInt(5) + 20;
			_goldIcon = new GLBitmapSeriesDiff(_textures, MonsterImgID.DIEGOLD,
					ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
			_goldAddImg = new GLBitmap(_textures,
					496, ScaleType.KeepRatio);
			_goldNumsImg = new GLBitmapTiles(_textures,
					499, 10);
			_goldMoneyIcon = new GLBitmap(_textures,
					498, ScaleType.KeepRatio);
			init();
		}

		public void init() {
			_leftFix = 0.5f;
			_rightFix = 0.5f;
			_bottomFix = 0.5f;
			_topFix = 0.5f;
			_magicTime = 0;
			_mapBoxWidth = _boxImg.getWidth();
			_mapBoxHeight = _boxImg.getHeight();
			_status = 1;
			beHitTime = 200;
			float hpCoe = 1; 		//怪物血量系数
			// The multiplier is 1.1 up to stage 100 and 1.21 above it, then ×1.1 above stage 150,
			// then ×(1.1 + (stage−190)/500) above stage 190.
			if (Param.stage > 100) {
				hpCoe = 1.21f;
			} else {
				hpCoe = 1.1f;
			}
			if (Param.stage > 150) {
				hpCoe = hpCoe * 1.1f;
			}
			if (Param.stage > 190) {
				hpCoe = hpCoe * (1.1f + (Param.stage-190) / 500f);
			}
			int f;
			int f1;
			if (Param.stage > 400) {
				f = Param.stage - 400;
				f1 = 400;
			} else {
				f = 0;
				f1 = Param.stage;
			}
			// Stage 50: 1.1 × (50/25 + 1) × 100 = 330 hp. Stage 200: multiplier 1.21 × 1.1 × 1.12
			// ≈ 1.4907, times 9, times 100 gives 1341 hp. Above stage 400 the stage term stops at
			// 16, and each further stage adds 1/100 instead.
			_hp = (int) (hpCoe*(f1/25f+1+f/100f)*100);
		}

		public int getStatus() {
			return _status;
		}

		public void draw(GL10 gl) {
			if (_status != 0) {
				gl.glPushMatrix();
				gl.glTranslatef(_x - _mapBoxWidth/2, _y - _mapBoxHeight/2, 0);
				// With _beHitCurTime equal to beHitTime (200), green and blue become (400−200)/400
				// = 0.5. _beHit is cleared right after, so the red tint lasts only one draw.
				if (_beHit == true) {
						gl.glColor4f(1, (float) (2*beHitTime-_beHitCurTime) / (2*beHitTime), 
															(float)(2*beHitTime-_beHitCurTime) / (2*beHitTime), 1);
						_boxImg.draw(gl);
						gl.glColor4f(1, 1, 1, 1);								
						_beHit = false;
				} else {
					_boxImg.draw(gl);
				}
				gl.glPopMatrix();
			}
			// _goldTime starts at 1500 on death and falls by twice the frame time, so the label
			// lasts about 750 ms.
			if (_goldTime > 0 && _hp <= 0) {
				_goldTime -= Game.getLastSpanTime() * 2;
				_imgGoldTime += Game.getLastSpanTime();
				float goldX = _x-Scene.getX(20);
				// Integer division: the offset grows from 0 at 1500 to Scene.getY(50) at 0, so the
				// label moves from the box centre by up to 50 units.
				float goldY = _y+Scene.getY((_goldTime - 1500) / -30);
				// Alpha starts at 0, reaches 1 at _goldTime 1200, peaks at 2.5 at 750, falls back
				// to 1 at 300 and returns to 0 at the end.
				float alpha = (750 - Math.abs(_goldTime - 750)) / 300f;
				gl.glPushMatrix();
				gl.glTranslatef(goldX, goldY, 0);
				gl.glColor4f(alpha, alpha, alpha, alpha);
				//金币图标
				_goldIcon.setFrame((_imgGoldTime/125)%8);
				_goldIcon.draw(gl);
				gl.glTranslatef(_goldIcon.getWidth()-Scene.getX(6), Scene.getY(5), 0);
				//加号
				_goldAddImg.draw(gl);
				gl.glTranslatef(_goldAddImg.getWidth(), 0, 0);
				//数字
				_goldNumsImg.setNumber(_gold);
				_goldNumsImg.draw(gl);
				gl.glTranslatef(_goldNumsImg.getWidth(), 0, 0);
				//金钱符号
				_goldMoneyIcon.draw(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
			}
		}

		public void update() {
			_magicTime += Game.getLastSpanTime();
			_imgID = (_magicTime / 200) % 5;
		}

		/** 被玩家子弹击中变红。 */
		public boolean beHit(int demage, int type) {
			if (_status != 0) {
				if (type == 2) {
					// Only type 2 deals damage, scaled by Param.multi_power as a percentage: 100
					// damage at 150 gives 150. Other types still return true, so the bullet is
					// used up without doing damage.
					demage = (int) ((demage * (Param.multi_power/100.0f))*1);
					_hp -= demage;
					_beHit = true;
					_beHitCurTime = beHitTime;
				}
				// _goldTime is set after mapBoxDie, so the gold label starts at the same moment
				// the box stops being drawn.
				if (_hp <= 0) {
					mapBoxDie();
					_goldTime = 1500;
				}
				return true;
			}
			return false;
		}

		/**
		 * Status 0 removes the box from drawing and collision. The gold goes both to the
		 * achievement total and to the save.
		 */
		private void mapBoxDie() {
			_hp = 0;
			_status = 0;
			//加金币
			Param.achievement_total_coins += _gold;
			Save.addGold(_gold);
			Save.pauseSaveData();
		}

		public RectF getRect() {
			// With every fix at 0.5 the rectangle is centred on (_x, _y) and has exactly the
			// image's width and height; it is recomputed on each call into one shared RectF.
			_rect.left = _x - (_leftFix) * _mapBoxWidth;
			_rect.right = _x + (_rightFix) * _mapBoxWidth;
			_rect.top = _y - (_mapBoxHeight) * (_bottomFix);
			_rect.bottom = _y + (_mapBoxHeight) * (_topFix);			
			return _rect;
		}
	}
}
