/*
 * Draws one weapon card in the weapon shop list and turns taps on it into buying, equipping,
 * unequipping, refilling and upgrading for ten guns, GUN_0 to GUN_9. reset() must run before the
 * card is drawn or touched: it loads the gun's level, stats and upgrade cost from ItemParam,
 * SkillData and ItemCost, its lock from Param.currentStage, and its status and bullet total from
 * Save. touch() changes that state. Purchases spend gold or stone through costAct, equipping
 * rewrites the saved equip_gun slots through saveEquipGun and removeEquipGun2, and upgrades raise
 * three item levels through upgradeWeapone. draw() rebuilds the picture from the state on every
 * frame, update() widens an opening card, and _showTime fades the card in after each change.
 */
package com.telvano.commando.research;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.GameActivity;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemCost;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.SkillData;
import com.telvano.commando.maingame.PlayingBuyZone;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.PieceBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class WeaponSelectItem {

	/**
	 * Gun type ids. They serve as _type values, as the numbers saved in the equip_gun slots, and
	 * as the entries of Gunid.
	 */
	public static final int GUN_0 = 0;
	public static final int GUN_1 = 1;
	public static final int GUN_2 = 2;
	public static final int GUN_3 = 3;
	public static final int GUN_4 = 4;
	public static final int GUN_5 = 5;
	public static final int GUN_6 = 6;
	public static final int GUN_7 = 7;
	public static final int GUN_8 = 8;
	public static final int GUN_9 = 9;

	/**
	 * Slot value meaning an empty equip slot. saveEquipGun looks for it and removeEquipGun2 writes
	 * it into the last slot.
	 */
	public static final int NOGUN = 10;

	/**
	 * Values of _status, saved under gunN_status. BUY draws the buy button, EQUIP marks a gun that
	 * is owned but in no slot, and EQUIPED marks a gun held in an equip slot.
	 */
	public static final int BUY = 0;
	public static final int EQUIP = 1;
	public static final int EQUIPED = 2;

	/**
	 * Shared by every card. Setbulletid and Setbullet each overwrite only the first matching
	 * entry, so when values repeat the array order decides which entry changes.
	 */
	public static int[] Gunid = { GUN_0, GUN_0, GUN_0, GUN_0, GUN_0 };

	/**
	 * These bitmaps are static, so each constructor call replaces them for every card. The bitmaps
	 * of the most recently built card are the ones all cards draw.
	 */
	private static GLBitmap _weaponBg;
	private static GLBitmap _weaponGun0Bg;
	private static GLBitmap _weaponBigBg;
	private static GLBitmap _weaponLock;
	private static GLBitmap _weaponTobuy;
	private static GLBitmap _gun0;
	private static GLBitmap _gun1;
	private static GLBitmap _gun2;
	private static GLBitmap _gun3;
	private static GLBitmap _gun4;
	private static GLBitmap _gun5;
	private static GLBitmap _gun6;
	private static GLBitmap _gun7;
	private static GLBitmap _gun8;
	private static GLBitmap _gun9;

	private static GLBitmap _lockGun1;
	private static GLBitmap _lockGun2;
	private static GLBitmap _lockGun3;
	private static GLBitmap _lockGun4;
	private static GLBitmap _lockGun5;
	private static GLBitmap _lockGun6;
	private static GLBitmap _lockGun7;
	private static GLBitmap _lockGun8;
	private static GLBitmap _lockGun9;

	private static GLBitmap _goldBullet;
	private static GLBitmap _blackBullet;

	/**
	 * These buttons belong to each card, because every card places them with its own setX2, setY2
	 * and setXByScale calls.
	 */
	private GLButton _buyButton;
	private GLButton _selectButton;
	private GLButton _equipButton;
	private GLButton _updateButton;
	/**
	 * _isUpgrade and _isBuy are only drawn, as markers, when the balance covers the upgrade cost
	 * or the price. touch never tests them.
	 */
	private GLButton _isUpgrade;
	private GLButton _isBuy;
	private GLButton _addBulletButton;
	private GLButton _addBulletTipButton;

	// 金币与钻石精灵
	private static GLBitmap _glodCoins;
	private static GLBitmap _DiamondCoins;

	// 升级需要的金币
	private GLBitmapTiles _costNums;

	// 枪购买需要的金币
	private GLBitmapTiles _gunGoldCostNums;
	// 枪购买需要的钻石
	private GLBitmapTiles _gunDiamondCostNums;
	// 力量值
	private GLBitmapTiles _gunStrNums;
	// 敏捷值
	private GLBitmapTiles _gunAgiNums;

	/**
	 * Element icons. Guns 1 and 2 use fire, 3 and 4 land, 5 and 6 light, 7 and 8 water, and GUN_9
	 * its own icon; GUN_0 has none.
	 */
	private static GLBitmap _icon_fire;
	private static GLBitmap _icon_water;
	private static GLBitmap _icon_light;
	private static GLBitmap _icon_land;
	private static GLBitmap _icon_dt;

	/**
	 * Element backdrops behind the gun picture, paired by gun type in the same way as the icons.
	 */
	private static GLBitmap _weaponFireBg;
	private static GLBitmap _weaponWaterBg;
	private static GLBitmap _weaponLightBg;
	private static GLBitmap _weaponLandBg;
	private static GLBitmap _weaponGun9Bg;

	/**
	 * Fill bars, set through setShowPer from _powerPersent and _speedPersent. draw caps both
	 * fractions at 1 before using them.
	 */
	private PieceBitmap _gunPowerPiece;
	private PieceBitmap _gunSpeedPiece;
	private Dialog_bg _dialog;
	private BuyZone _buyZone;
	private EquipZone _equipZone;

	/**
	 * Hit area in screen coordinates. Button hits are tested instead in coordinates relative to
	 * (_x, _y).
	 */
	private RectF _rect;

	private float _x;
	private float _y;
	/**
	 * Horizontal stretch of the small background while the card opens. update adds 0.1 per call up
	 * to 1.8, and at that point draw swaps in the big background.
	 */
	private float _scalefX;
	/**
	 * The type the card was built with. Setbulletid matches this value in Gunid, while setType
	 * changes only _type.
	 */
	private int _buyID;

	/**
	 * _gunagi and _gunstr are SkillData values shown as digits and bars. _cost is the gold price
	 * of the next upgrade, taken from ItemCost.
	 */
	private int _gunagi;
	private int _gunstr;
	private int _cost;

	private int _status;
	private int _type;
	private int _level;
	/**
	 * Filled bullet icons, from 0 to 5, one for each started hundred bullets. A total of 0 or less
	 * gives 0, 1 to 100 gives 1, and 401 or more gives 5.
	 */
	private int _buttetNums;
	/**
	 * Milliseconds left in the fade-in. Buying, upgrading and opening set it to 500, and draw
	 * lowers it by each frame's span.
	 */
	private int _showTime;

	private PlayingBuyZone _playingBuyZone;

	public static boolean _selectBuyBullets;

	private boolean _isLocked;
	private boolean _isChoiceOpen = false;
	private boolean _isEquip = false;
	private boolean _isPressed = false;
	private boolean _isPressable = true;
	/**
	 * Set only by the in-game constructor. When true, the card skips the fade tint, the bullet
	 * icons and the add-bullet buttons, and it never calls _itemZone or _equipZone.
	 */
	private boolean _isInMainGame;

	/**
	 * Purchase prices. Guns 1, 3, 5 and 7 cost gold; guns 2, 4, 6, 8 and 9 cost stone. draw and
	 * touch both rely on this split.
	 */
	private int _gun1Cost;
	private int _gun2Cost;
	private int _gun3Cost;
	private int _gun4Cost;
	private int _gun5Cost;
	private int _gun6Cost;
	private int _gun7Cost;
	private int _gun8Cost;
	private int _gun9Cost;

	/**
	 * Bar fractions: strength divided by 100 and agility divided by 50. For example, strength 40
	 * fills 0.4 of its bar and agility 40 fills 0.8.
	 */
	private float _powerPersent;
	private float _speedPersent;
	private ItemZone _itemZone;

	/**
	 * Loads every bitmap and button and sets the fixed purchase prices. Per-gun state stays at
	 * defaults until reset() runs.
	 */
	public WeaponSelectItem(GLTextures textures, EquipZone equipZone, float x, float y, int t, Dialog_bg dialog,
			BuyZone buyZone) {
		_type = t;
		_dialog = dialog;
		_buyZone = buyZone;
		_equipZone = equipZone;
		_weaponBg = new GLBitmap(textures, 54, ScaleType.KeepRatio);
		
		// Param.language 3 and 4 each get their own labelled textures. Any other value uses the
		// default set, and the same pattern repeats for the buttons below.
		if(Param.language == 3) {
			_weaponBigBg = new GLBitmap(textures, 1025, ScaleType.KeepRatio);
			_weaponLock = new GLBitmap(textures, 1027, ScaleType.KeepRatio);
			_weaponTobuy = new GLBitmap(textures, 1029, ScaleType.KeepRatio);
		} else if(Param.language == 4) {
			_weaponBigBg = new GLBitmap(textures, 1125, ScaleType.KeepRatio);
			_weaponLock = new GLBitmap(textures, 1127, ScaleType.KeepRatio);
			_weaponTobuy = new GLBitmap(textures, 1129, ScaleType.KeepRatio);
		} else {
			_weaponBigBg = new GLBitmap(textures, 117, ScaleType.KeepRatio);
			_weaponLock = new GLBitmap(textures, 540, ScaleType.KeepRatio);
			_weaponTobuy = new GLBitmap(textures, 541, ScaleType.KeepRatio);
		}

		_weaponGun0Bg = new GLBitmap(textures, 423, ScaleType.KeepRatio);
		_weaponFireBg = new GLBitmap(textures, 118, ScaleType.KeepRatio);
		_weaponLandBg = new GLBitmap(textures, 119, ScaleType.KeepRatio);
		_weaponLightBg = new GLBitmap(textures, 120, ScaleType.KeepRatio);
		_weaponWaterBg = new GLBitmap(textures, 121, ScaleType.KeepRatio);
		_weaponGun9Bg = new GLBitmap(textures, 424, ScaleType.KeepRatio);
		_gunPowerPiece = new PieceBitmap(textures, 520, ScaleType.KeepRatio);
		_gunSpeedPiece = new PieceBitmap(textures, 521, ScaleType.KeepRatio);
		_icon_fire = new GLBitmap(textures, 87, ScaleType.KeepRatio);
		_icon_water = new GLBitmap(textures, 90, ScaleType.KeepRatio);
		_icon_light = new GLBitmap(textures, 89, ScaleType.KeepRatio);
		_icon_land = new GLBitmap(textures, 88, ScaleType.KeepRatio);
		_icon_dt = new GLBitmap(textures, 693, ScaleType.KeepRatio);
		_buyID = t;
		_goldBullet = new GLBitmap(textures, 57, ScaleType.KeepRatio);
		_blackBullet = new GLBitmap(textures, 58, ScaleType.KeepRatio);
		// Buy and upgrade buttons are sized to 154 by 45 scaled units. Equip and select are 50
		// units high with width 0, a width presumably taken from the texture.
		if(Param.language == 3) {
			_buyButton = new GLButton(textures, 993, 992,
					ScaleType.KeepRatio, 154, 45, ScaleType.XYKeepRatio);
		} else if(Param.language == 4) {
			_buyButton = new GLButton(textures, 1093, 1092,
					ScaleType.KeepRatio, 154, 45, ScaleType.XYKeepRatio);
		} else {
			_buyButton = new GLButton(textures, 56, 491,
					ScaleType.KeepRatio, 154, 45, ScaleType.XYKeepRatio);
		}

		_selectButton = new GLButton(textures, 511, 511,
				ScaleType.KeepRatio, 0, 50, ScaleType.XYKeepRatio);
		
		if(Param.language == 3) {
			_equipButton = new GLButton(textures, 1028, 1028,
					ScaleType.KeepRatio, 0, 50, ScaleType.XYKeepRatio);

			_updateButton = new GLButton(textures, 989, 988,
					ScaleType.KeepRatio, 154, 45, ScaleType.XYKeepRatio);
			
			_addBulletTipButton = new GLButton(textures, 1013, 1014, 1015,
					1016, 1017, 1018, 1013, ScaleType.KeepRatio, 0, 10,
					10, ScaleType.XYKeepRatio);
		} else if(Param.language == 4) {
			_equipButton = new GLButton(textures, 1128, 1128,
					ScaleType.KeepRatio, 0, 50, ScaleType.XYKeepRatio);

			_updateButton = new GLButton(textures, 1089, 1088,
					ScaleType.KeepRatio, 154, 45, ScaleType.XYKeepRatio);
			
			_addBulletTipButton = new GLButton(textures, 1113, 1114, 1115,
					1116, 1117, 1118, 1113, ScaleType.KeepRatio, 0, 10,
					10, ScaleType.XYKeepRatio);
		} else {
		
			_equipButton = new GLButton(textures, 522, 522,
					ScaleType.KeepRatio, 0, 50, ScaleType.XYKeepRatio);

			_updateButton = new GLButton(textures, 514, 513,
					ScaleType.KeepRatio, 154, 45, ScaleType.XYKeepRatio);
			
			_addBulletTipButton = new GLButton(textures, 708, 709,
				710, 711, 712, 713, 708, ScaleType.KeepRatio, 0, 10,
				10, ScaleType.XYKeepRatio);
		}
		
		// Markers shown beside the buy and upgrade buttons when the player can afford them.
		_isUpgrade = new GLButton(textures, 515, 516, 517,
				515, ScaleType.KeepRatio, 120, 45, 10, ScaleType.XYKeepRatio);

		_isBuy = new GLButton(textures, 537, 538, 539,
				515, ScaleType.KeepRatio, 106, 45, 10, ScaleType.XYKeepRatio);

		_addBulletButton = new GLButton(textures, 60, 60,
				ScaleType.KeepRatio, 0, 8, ScaleType.XYKeepRatio);

		_gun0 = new GLBitmap(textures, 146, ScaleType.KeepRatio);
		
		_gun1 = new GLBitmap(textures, 137, ScaleType.KeepRatio);
		_gun2 = new GLBitmap(textures, 138, ScaleType.KeepRatio);
		_gun3 = new GLBitmap(textures, 139, ScaleType.KeepRatio);
		_gun4 = new GLBitmap(textures, 140, ScaleType.KeepRatio);
		_gun5 = new GLBitmap(textures, 141, ScaleType.KeepRatio);
		_gun6 = new GLBitmap(textures, 142, ScaleType.KeepRatio);
		_gun7 = new GLBitmap(textures, 143, ScaleType.KeepRatio);
		_gun8 = new GLBitmap(textures, 144, ScaleType.KeepRatio);
		_gun9 = new GLBitmap(textures, 145, ScaleType.KeepRatio);

		_lockGun1 = new GLBitmap(textures, 542, ScaleType.KeepRatio);
		_lockGun2 = new GLBitmap(textures, 543, ScaleType.KeepRatio);
		_lockGun3 = new GLBitmap(textures, 694, ScaleType.KeepRatio);
		_lockGun4 = new GLBitmap(textures, 695, ScaleType.KeepRatio);
		_lockGun5 = new GLBitmap(textures, 544, ScaleType.KeepRatio);
		_lockGun6 = new GLBitmap(textures, 545, ScaleType.KeepRatio);
		_lockGun7 = new GLBitmap(textures, 546, ScaleType.KeepRatio);
		_lockGun8 = new GLBitmap(textures, 547, ScaleType.KeepRatio);
		_lockGun9 = new GLBitmap(textures, 548, ScaleType.KeepRatio);
		// Digit strips of 10 tiles each. The upgrade cost and the gold price share one strip
		// texture, the diamond price uses another, and strength and agility share a third.
		_costNums = new GLBitmapTiles(textures, 533, 10);
		_glodCoins = new GLBitmap(textures, 531, ScaleType.KeepRatio);
		_DiamondCoins = new GLBitmap(textures, 532, ScaleType.KeepRatio);
		_gunGoldCostNums = new GLBitmapTiles(textures, 533, 10);
		_gunDiamondCostNums = new GLBitmapTiles(textures, 534, 10);
		_gunStrNums = new GLBitmapTiles(textures, 680, 10);
		_gunAgiNums = new GLBitmapTiles(textures, 680, 10);
		// The card starts closed at normal width. The single filled bullet set here lasts only
		// until reset reads the saved total.
		_scalefX = 1.0f;
		_selectBuyBullets = false;
		_x = x;
		_y = y;
		SetBullt(1);

		// _rect must exist before updateRect runs, and updateRect reads the bitmap sizes loaded
		// above.
		_rect = new RectF();
		updateRect();
		_level = 0;
		_showTime = 0;
		_gun1Cost = 2000;
		_gun2Cost = 50;
		_gun3Cost = 2000;
		_gun4Cost = 100;
		_gun5Cost = 4000;
		_gun6Cost = 150;
		_gun7Cost = 5000;
		_gun8Cost = 200;
		_gun9Cost = 500;

		_powerPersent = 0;
		_speedPersent = 0;
	}

	/**
	 * In-game card with no equip zone, dialog, buy zone or item zone. isFirst becomes
	 * _isInMainGame, which guards the calls into those zones.
	 */
	public WeaponSelectItem(GLTextures textures, float x, float y, int t, PlayingBuyZone playingBuyZone,
			boolean isFirst) {
		this(textures, null, x, y, t, null, null);
		_playingBuyZone = playingBuyZone;
		_isInMainGame = isFirst;
	}

	/**
	 * Shop-screen card that also refreshes the item zone after purchases and upgrades.
	 */
	public WeaponSelectItem(GLTextures textures, EquipZone equipZone, float x, float y, int t, Dialog_bg dialog,
			BuyZone buyZone, ItemZone itemZone) {
		this(textures, equipZone, x, y, t, dialog, buyZone);
		_itemZone = itemZone;
	}

	/**
	 * Width follows the open state, using the big background when open and the small one when
	 * closed. Height always uses the small background. Call this after changing _x or
	 * _isChoiceOpen so that taps match the drawn card.
	 */
	public void updateRect() {
		_rect.left = _x;

		if (_isChoiceOpen) {
			_rect.right = _x + _weaponBigBg.getWidth();
		} else {
			_rect.right = _x + _weaponBg.getWidth();
		}

		_rect.top = _y;
		_rect.bottom = _y + _weaponBg.getHeight();
	}

	/**
	 * Arms the whole-card press that a later release uses to open the card. It does nothing if
	 * _isPressable is false.
	 */
	private void press() {
		if (_isPressable) {
			_isPressed = true;
		}
	}

	private void release() {
		if (_isPressable) {
			_isPressed = false;
		}
	}

	private boolean isPressed() {
		return _isPressed;
	}

	/**
	 * All drawing happens in a frame translated to (_x, _y), so every inner offset is relative to
	 * the card's corner. The push and pop calls must stay paired, or later cards inherit a shifted
	 * matrix.
	 */
	public void draw(GL10 gl) {
		// Fade-in: _showTime 500 gives alpha 0, 250 gives 0.5, and 0 gives 1. On the shop screen
		// the colour is set back to opaque at the end so later draws are not tinted.
		float alpha = (500 - _showTime) / 500f;
		if (!_isInMainGame) {
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
		}
		gl.glPushMatrix();

		gl.glTranslatef(_x, _y, 0);

		// Open card: until _scalefX reaches 1.8, the small background is stretched sideways, for
		// example to 1.4 after four update calls. After that the big background is drawn unscaled.
		if (_isChoiceOpen) {
			if (_scalefX >= 1.8f) {
				_weaponBigBg.draw(gl);
			} else {
				gl.glPushMatrix();
				gl.glScalef(_scalefX, 1f, 1f);
				_weaponBg.draw(gl);
				gl.glPopMatrix();
			}
			gl.glPushMatrix();
			// Backdrop centred on the small background's width and 45 scaled units down. Guns 1
			// and 2 share one backdrop, as do 3 and 4, 5 and 6, and 7 and 8; GUN_9's backdrop is
			// raised 40 units.
			gl.glTranslatef(_weaponBg.getWidth() / 2f - _weaponGun0Bg.getWidth() / 2f, Scene.getXY(45f), 0);
			if (_type == GUN_0) {
				_weaponGun0Bg.draw(gl);
			} else if (_type == GUN_1) {
				_weaponFireBg.draw(gl);
			} else if (_type == GUN_2) {

				_weaponFireBg.draw(gl);

			} else if (_type == GUN_3) {
				_weaponLandBg.draw(gl);
			} else if (_type == GUN_4) {
				_weaponLandBg.draw(gl);
			} else if (_type == GUN_5) {
				_weaponLightBg.draw(gl);
			} else if (_type == GUN_6) {
				_weaponLightBg.draw(gl);
			} else if (_type == GUN_7) {
				_weaponWaterBg.draw(gl);
			} else if (_type == GUN_8) {
				_weaponWaterBg.draw(gl);
			} else if (_type == GUN_9) {
				gl.glTranslatef(0, -Scene.getXY(40), 0);
				_weaponGun9Bg.draw(gl);
			}
			gl.glPopMatrix();

			gl.glPushMatrix();
			// The agility bar is drawn first, then the strength bar 47 units lower. The fractions
			// are clamped in the fields themselves, so a stronger gun simply shows a full bar.
			gl.glTranslatef(Scene.getXY(157.0f), Scene.getXY(100.0f), 0);
			if (_speedPersent > 1) {
				_speedPersent = 1;
			}
			_gunSpeedPiece.setShowPer(_speedPersent);
			_gunSpeedPiece.draw(gl);

			gl.glTranslatef(Scene.getXY(0.0f), Scene.getXY(47.0f), 0);
			if (_powerPersent > 1) {
				_powerPersent = 1;
			}
			_gunPowerPiece.setShowPer(_powerPersent);
			_gunPowerPiece.draw(gl);

			gl.glPopMatrix();

			// Status 0 draws the buy button. Any other status draws the upgrade button, which
			// touch accepts only while the card is open.
			if (_status == 0) {
				_buyButton.draw(gl);
			} else {
				_updateButton.draw(gl);
			}

			gl.glPushMatrix();
			gl.glTranslatef(Scene.getXY(190.0f), Scene.getXY(102.0f), 0);
			// The strength digits show _gunstr times a multiplier: 1 for GUN_0, 2 for guns 1, 3, 5
			// and 7, 3 for guns 2, 4, 6 and 8, and 4 for GUN_9. For example, strength 10 on GUN_4
			// shows 30, while the bar still uses 10.
			_gunAgiNums.setNumber(_gunagi);
			_gunAgiNums.draw(gl);
			gl.glTranslatef(Scene.getXY(0.0f), Scene.getXY(48.0f), 0);
			if (_type == GUN_0) {
				_gunStrNums.setNumber(_gunstr);
			} else if (_type == GUN_1) {
				_gunStrNums.setNumber(_gunstr * 2);
			} else if (_type == GUN_2) {
				_gunStrNums.setNumber(_gunstr * 3);
			} else if (_type == GUN_3) {
				_gunStrNums.setNumber(_gunstr * 2);
			} else if (_type == GUN_4) {
				_gunStrNums.setNumber(_gunstr * 3);
			} else if (_type == GUN_5) {
				_gunStrNums.setNumber(_gunstr * 2);
			} else if (_type == GUN_6) {
				_gunStrNums.setNumber(_gunstr * 3);
			} else if (_type == GUN_7) {
				_gunStrNums.setNumber(_gunstr * 2);
			} else if (_type == GUN_8) {
				_gunStrNums.setNumber(_gunstr * 3);
			} else if (_type == GUN_9) {
				_gunStrNums.setNumber(_gunstr * 4);
			}
			_gunStrNums.draw(gl);

			gl.glPopMatrix();

		} else {
			// A closed card draws only the small background and the element backdrop. The stat
			// bars and digits appear only when it is open.
			_weaponBg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(_weaponBg.getWidth() / 2f - _weaponGun0Bg.getWidth() / 2f, Scene.getXY(45f), 0);
			if (_type == GUN_0) {
				_weaponGun0Bg.draw(gl);
			} else if (_type == GUN_1) {
				_weaponFireBg.draw(gl);
			} else if (_type == GUN_2) {

				_weaponFireBg.draw(gl);

			} else if (_type == GUN_3) {
				_weaponLandBg.draw(gl);
			} else if (_type == GUN_4) {
				_weaponLandBg.draw(gl);
			} else if (_type == GUN_5) {
				_weaponLightBg.draw(gl);
			} else if (_type == GUN_6) {
				_weaponLightBg.draw(gl);
			} else if (_type == GUN_7) {
				_weaponWaterBg.draw(gl);
			} else if (_type == GUN_8) {
				_weaponWaterBg.draw(gl);
			} else if (_type == GUN_9) {
				gl.glTranslatef(0, -Scene.getXY(40), 0);
				_weaponGun9Bg.draw(gl);
			}
			gl.glPopMatrix();
		}

		gl.glPushMatrix();
		// Element icon in the lower right corner, placed using the select button's height.
		gl.glTranslatef(_weaponBg.getWidth() - _icon_fire.getWidth(), _weaponBg.getHeight() - _selectButton.getHeight()
				+ Scene.getXY(5), 0);
		if (_type == GUN_1) {
			_icon_fire.draw(gl);
		} else if (_type == GUN_2) {
			_icon_fire.draw(gl);
		} else if (_type == GUN_3) {
			_icon_land.draw(gl);
		} else if (_type == GUN_4) {
			_icon_land.draw(gl);
		} else if (_type == GUN_5) {
			_icon_light.draw(gl);
		} else if (_type == GUN_6) {
			_icon_light.draw(gl);
		} else if (_type == GUN_7) {
			_icon_water.draw(gl);
		} else if (_type == GUN_8) {
			_icon_water.draw(gl);
		} else if (_type == GUN_9) {
			_icon_dt.draw(gl);
		}
		gl.glPopMatrix();

		gl.glPushMatrix();
		// The gun picture is centred by shifting left by half its own width. Its unlocked branches
		// also load the price digits that the buy section below draws, so this step must come
		// first.
		gl.glTranslatef(_weaponBg.getWidth() / 2f, _selectButton.getHeight() + _goldBullet.getHeight() / 2f
				- Scene.getXY(5), 0);

		if (_type == GUN_0) {
			gl.glTranslatef(-_gun0.getWidth() / 2f, 0, 0);
			_gun0.draw(gl);
		} else if (_type == GUN_1) {
			if (_isLocked) {
				gl.glTranslatef(-_lockGun1.getWidth() / 2f, 0, 0);
				_lockGun1.draw(gl);
			} else {
				gl.glTranslatef(-_gun1.getWidth() / 2f, 0, 0);
				_gun1.draw(gl);
				_gunGoldCostNums.setNumber(_gun1Cost);
			}
		} else if (_type == GUN_2) {
			if (_isLocked) {
				gl.glTranslatef(-_lockGun2.getWidth() / 2f, 0, 0);
				_lockGun2.draw(gl);
			} else {
				gl.glTranslatef(-_gun2.getWidth() / 2f, 0, 0);
				_gun2.draw(gl);
				_gunDiamondCostNums.setNumber(_gun2Cost);
			}
		} else if (_type == GUN_3) {
			if (_isLocked) {
				gl.glTranslatef(-_gun3.getWidth() / 2f, 0, 0);
				_lockGun3.draw(gl);
			} else {
				gl.glTranslatef(-_gun3.getWidth() / 2f, 0, 0);
				_gun3.draw(gl);
				_gunGoldCostNums.setNumber(_gun3Cost);
			}
		} else if (_type == GUN_4) {
			if (_isLocked) {
				gl.glTranslatef(-_gun4.getWidth() / 2f, 0, 0);
				_lockGun4.draw(gl);
			} else {
				gl.glTranslatef(-_gun4.getWidth() / 2f, 0, 0);
				_gun4.draw(gl);
				_gunDiamondCostNums.setNumber(_gun4Cost);
			}
		} else if (_type == GUN_5) {
			if (_isLocked) {
				gl.glTranslatef(-_lockGun5.getWidth() / 2f, 0, 0);
				_lockGun5.draw(gl);
			} else {
				gl.glTranslatef(-_gun5.getWidth() / 2f, 0, 0);
				_gun5.draw(gl);
				_gunGoldCostNums.setNumber(_gun5Cost);
			}
		} else if (_type == GUN_6) {
			if (_isLocked) {
				gl.glTranslatef(-_lockGun6.getWidth() / 2f, 0, 0);
				_lockGun6.draw(gl);
			} else {
				gl.glTranslatef(-_gun6.getWidth() / 2f, 0, 0);
				_gun6.draw(gl);
				_gunDiamondCostNums.setNumber(_gun6Cost);
			}
		} else if (_type == GUN_7) {
			if (_isLocked) {
				gl.glTranslatef(-_lockGun7.getWidth() / 2f, 0, 0);
				_lockGun7.draw(gl);
			} else {
				gl.glTranslatef(-_gun7.getWidth() / 2f, 0, 0);
				_gun7.draw(gl);
				_gunGoldCostNums.setNumber(_gun7Cost);
			}
		} else if (_type == GUN_8) {
			if (_isLocked) {
				gl.glTranslatef(-_lockGun8.getWidth() / 2f, 0, 0);
				_lockGun8.draw(gl);
			} else {
				gl.glTranslatef(-_gun8.getWidth() / 2f, 0, 0);
				_gun8.draw(gl);
				_gunDiamondCostNums.setNumber(_gun8Cost);
			}
		} else if (_type == GUN_9) {
			if (_isLocked) {
				gl.glTranslatef(-_lockGun9.getWidth() / 2f, 0, 0);
				_lockGun9.draw(gl);
			} else {
				gl.glTranslatef(-_gun9.getWidth() / 2f, 0, 0);
				_gun9.draw(gl);
				_gunDiamondCostNums.setNumber(_gun9Cost);
			}
		}

		gl.glPopMatrix();

		// Gun not yet bought: a locked label or a to-buy label. For unlocked guns it also draws
		// the currency icon, the price and, when the balance covers it, the can-buy marker.
		if (_status == 0) {
			gl.glPushMatrix();
			gl.glTranslatef(_weaponBg.getWidth() / 2f - _weaponLock.getWidth() / 2f, Scene.getXY(15), 0);
			if (_isLocked) {
				_weaponLock.draw(gl);
			} else {
				_weaponTobuy.draw(gl);
			}
			gl.glPopMatrix();

			if (!_isLocked) {
				gl.glPushMatrix();
				gl.glTranslatef(_weaponBg.getWidth() / 2f, _selectButton.getHeight() + _goldBullet.getHeight() / 2f
						- Scene.getXY(0), 0);

				// 购买所需货币图标
				gl.glPushMatrix();
				// Gold icon for guns 1, 3, 5 and 7, diamond icon for all other types.
				gl.glTranslatef(-Scene.getXY(38.0f), -Scene.getXY(4.0f), 0);
				if (_type == GUN_1 || _type == GUN_3 || _type == GUN_5 || _type == GUN_7) {
					_glodCoins.draw(gl);
				} else {
					_DiamondCoins.draw(gl);
				}
				gl.glPopMatrix();

				// 花费
				if (_type != GUN_0 && _status == 0) {
					if (_type == GUN_1 || _type == GUN_3 || _type == GUN_5 || _type == GUN_7) {
						gl.glTranslatef(-_gunGoldCostNums.getWidth() / 2f, 0, 0);
						_gunGoldCostNums.draw(gl);
					} else {
						gl.glTranslatef(-_gunDiamondCostNums.getWidth() / 2f, 0, 0);
						_gunDiamondCostNums.draw(gl);
					}
				}

				gl.glPopMatrix();

				// Param.gold and Param.stone are parsed with Integer.valueOf on every frame. The
				// marker follows the currency each gun is priced in.
				if (_type == GUN_1) {
					if (Integer.valueOf(Param.gold) >= _gun1Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_2) {
					if (Integer.valueOf(Param.stone) >= _gun2Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_3) {
					if (Integer.valueOf(Param.gold) >= _gun3Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_4) {
					if (Integer.valueOf(Param.stone) >= _gun4Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_5) {
					if (Integer.valueOf(Param.gold) >= _gun5Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_6) {
					if (Integer.valueOf(Param.stone) >= _gun6Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_7) {
					if (Integer.valueOf(Param.gold) >= _gun7Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_8) {
					if (Integer.valueOf(Param.stone) >= _gun8Cost) {
						_isBuy.draw(gl);
					}
				} else if (_type == GUN_9) {
					if (Integer.valueOf(Param.stone) >= _gun9Cost) {
						_isBuy.draw(gl);
					}
				}

			}
		} else {
			// Owned gun: guns other than GUN_0 get the add-bullet button, plus a tip when no
			// bullet icon is filled. Then come the five bullet icons and the upgrade cost row.
			gl.glPushMatrix();
			if (_type != GUN_0) {
				_addBulletButton.setXByScale(Scene.getXY(107));
				if (!_isInMainGame) {
					_addBulletButton.draw(gl);
				}
				if (_buttetNums == 0 && !_isInMainGame) {
					_addBulletTipButton.setXByScale(Scene.getXY(107));
					_addBulletTipButton.draw(gl);
				}
			}

			gl.glTranslatef(Scene.getXY(13), Scene.getXY(14), 0);

			// Five icons. Each draws an empty bullet and, where i is below the filled count, a
			// gold bullet on top. The count is recomputed from Param's live total on every pass,
			// so 250 bullets fill three icons.
			for (int i = 0; i < 5; i++) {
				if (!_isInMainGame) {
					_blackBullet.draw(gl);
				}
				if (_type == GUN_0) {
					int nums = Param.gun0_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_1) {
					int nums = Param.gun1_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_2) {
					int nums = Param.gun2_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_3) {
					int nums = Param.gun3_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_4) {
					int nums = Param.gun4_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_5) {
					int nums = Param.gun5_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_6) {
					int nums = Param.gun6_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_7) {
					int nums = Param.gun7_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_8) {
					int nums = Param.gun8_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				} else if (_type == GUN_9) {
					int nums = Param.gun9_bulletnums;
					if (nums <= 0)
						_buttetNums = 0;
					else if (nums <= 100)
						_buttetNums = 1;
					else if (nums <= 200)
						_buttetNums = 2;
					else if (nums <= 300)
						_buttetNums = 3;
					else if (nums <= 400)
						_buttetNums = 4;
					else
						_buttetNums = 5;

				}
				if (i < _buttetNums && !_isInMainGame) {
					_goldBullet.draw(gl);
				}

				// GUN_0 icons sit a full bullet width apart; the other guns' icons overlap by 2.5
				// scaled units.
				if (_type == GUN_0) {
					gl.glTranslatef(_blackBullet.getWidth(), 0, 0);
				} else {
					gl.glTranslatef(_blackBullet.getWidth() - Scene.getXY(2.5f), 0, 0);
				}
			}

			gl.glPopMatrix();
			gl.glPushMatrix();
			// Upgrade row: the gold icon, then the _cost digits. The can-upgrade marker is added
			// when gold covers _cost.
			gl.glTranslatef(Scene.getXY(60.0f), Scene.getXY(48.0f), 0);
			_glodCoins.draw(gl);
			gl.glTranslatef(_glodCoins.getWidth() / 2f + Scene.getXY(10.0f), Scene.getXY(4.0f), 0);
			_costNums.setNumber(_cost);
			_costNums.draw(gl);
			gl.glPopMatrix();

			if (Integer.valueOf(Param.gold) >= _cost) {
				_isUpgrade.draw(gl);
			}

		}

		gl.glPushMatrix();

		// Status EQUIP draws the equip button and EQUIPED draws the select button, at the same
		// offset. touch only arms the one that matches the status.
		if (_status == 1) {
			gl.glPushMatrix();
			_equipButton.setX2(Scene.getXY(20));
			_equipButton.setY2(Scene.getXY(50));
			_equipButton.draw(gl);
			gl.glPopMatrix();

		} else if (_status == 2) {
			_selectButton.setX2(Scene.getXY(20));
			_selectButton.setY2(Scene.getXY(50));
			_selectButton.draw(gl);

		}
		gl.glPopMatrix();

		gl.glPopMatrix();
		if (!_isInMainGame) {
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
		// The fade counts down by the last frame's span and can end a little below zero.
		if (_showTime > 0) {
			_showTime -= Game.getLastSpanTime();
		}
	}

	/**
	 * Returns the next upgrade's gold cost, not the purchase price.
	 */
	public int getGold() {
		return _cost;
	}

	/**
	 * Maps _status to BUY, EQUIP or EQUIPED. Any other saved value is reported as 0, which equals
	 * BUY.
	 */
	public int isBuy() {
		if (_status == BUY) {
			return BUY;
		} else if (_status == EQUIP) {
			return EQUIP;

		} else if (_status == EQUIPED) {
			return EQUIPED;
		}
		return 0;
	}

	public boolean getLcok() {
		return _isLocked;
	}

	public int getType() {
		return _type;
	}

	/**
	 * Purchase price by type. GUN_0 and unknown types fall back to the GUN_1 price of 2000.
	 */
	public int getBuyCost() {
		int cost = 0;
		switch (_type) {
		case GUN_1:
			cost = _gun1Cost;
			break;
		case GUN_2:
			cost = _gun2Cost;
			break;
		case GUN_3:
			cost = _gun3Cost;
			break;
		case GUN_4:
			cost = _gun4Cost;
			break;
		case GUN_5:
			cost = _gun5Cost;
			break;
		case GUN_6:
			cost = _gun6Cost;
			break;
		case GUN_7:
			cost = _gun7Cost;
			break;
		case GUN_8:
			cost = _gun8Cost;
			break;
		case GUN_9:
			cost = _gun9Cost;
			break;
		default:
			cost = _gun1Cost;
		}

		return cost;
	}

	/**
	 * Sets the filled icon count directly. reset and draw replace it with values bucketed from the
	 * saved or live bullet totals.
	 */
	public void SetBullt(int bullet) {
		_buttetNums = bullet;
	}

	public float getX() {
		return _x;
	}

	/**
	 * Moves the card without touching _rect, so call updateRect afterwards for taps to line up.
	 */
	public void resetX(float x) {
		_x = x;
	}

	/**
	 * Opening or closing restarts the stretch at 1.0 so that update grows it again. _rect is not
	 * updated here.
	 */
	public void setChoiceItme(boolean isCHoice) {
		_scalefX = 1.0f;
		_isChoiceOpen = isCHoice;

	}

	/**
	 * xf and yf are screen coordinates. Buttons are tested at (xf - _x, yf - _y) and the card rect
	 * at the raw point. DOWN only arms controls; UP acts when the same control was armed and still
	 * contains the point. Returns true only when this tap opens the card.
	 */
	public boolean touch(MotionEvent event, float xf, float yf, float x0, float y0, boolean isToucning) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			
			// Only the button drawn for the current status can be armed.
			if (_status == BUY) {
				if (_buyButton.contains(xf - _x, yf - _y)) {
					_buyButton.press();
				}
			} else if (_status == EQUIP) {
				if (_equipButton.contains(xf - _x, yf - _y)) {
					_equipButton.press();
				}

			} else if (_status == EQUIPED) {
				if (_selectButton.contains(xf - _x, yf - _y)) {
					_selectButton.press();

				}
			}

			 if(_addBulletButton.contains(xf-_x,yf-_y)&&_type!=GUN_0)
			 {
				 _addBulletButton.press();
			 }
			 
			 
			 // A touch that starts inside the card arms the whole-card press that the release
			 // below uses to open it.
			 if(_rect.contains(xf,yf)){
				 press();
			 }

			 // The update button only takes presses in the open view of an owned gun, the only view
			 // that draws it; it sits under the buy button, so one tap must not buy and upgrade.
			 if (_isChoiceOpen && _status != BUY && _updateButton.contains(xf - _x, yf - _y)) {

					_updateButton.press();
			}

			break;
		// Moves are ignored. Leaving a button during a drag is caught by the contains test on
		// release.
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:
			// Buying needs an unlocked, open card. GUN_0 only saves status 1 and plays a sound; it
			// charges nothing and leaves _status unchanged.
			if (_status == BUY) {
				if (_buyButton.contains(xf - _x, yf - _y) && _buyButton.isPressed()) {
					if (!_isLocked && _isChoiceOpen) {
						if (_type == GUN_0) {
							Save.saveData("gun0_status", 1);
							if (Param.SOUND_EFFECT_FLAG) {
								Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
							}
						}
						else if (_type == GUN_1) {
							// With enough gold, the price is spent, status 1 (EQUIP) is saved, the
							// fade restarts and the item zone refreshes. Otherwise a coin pack is
							// offered, sized by _cost: up to 10000, up to 35000, or larger.
							if (Integer.valueOf(Param.gold) >= _gun1Cost) {
								_showTime = 500;
								costAct(_gun1Cost, true);
								Save.saveData("gun1_status", 1);
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								_status = EQUIP;

								if (!_isInMainGame) {
									_itemZone.resetItme();
								}

							} else {

								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}
								if (_cost <= 10000) {
									Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000, 0);
								} else if (_cost <= 35000) {
									Game._gameActivity.buyItem("gardabex100coins35000", 29.99f, 35000, 0);
								} else {
									Game._gameActivity.buyItem("gardabex100coins70000", 49.99f, 70000, 0);
								}

							}

						}
						else if (_type == GUN_2) {
							// Stone-priced guns follow the same path through costAct(..., false).
							// A shortfall always offers the same single diamond pack.
							if (Integer.valueOf(Param.stone) >= _gun2Cost) {
								_showTime = 500;
								costAct(_gun2Cost, false);
								Save.saveData("gun2_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) {
									_itemZone.resetItme();
								}
							} else {
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}
								Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f, 80, 1);
							}

						}
						else if (_type == GUN_3) {
							if (Integer.valueOf(Param.gold) >= _gun3Cost) {
								_showTime = 500;
								costAct(_gun3Cost, true);
								Save.saveData("gun3_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) {
									_itemZone.resetItme();
								}
							} else {

								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}
								if (_cost <= 10000) {
									Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000, 0);
								} else if (_cost <= 35000) {
									Game._gameActivity.buyItem("gardabex100coins35000", 29.99f, 35000, 0);
								} else {
									Game._gameActivity.buyItem("gardabex100coins70000", 49.99f, 70000, 0);
								}

							}

						}
						else if (_type == GUN_4) {
							if (Integer.valueOf(Param.stone) >= _gun4Cost) {
								_showTime = 500;
								costAct(_gun4Cost, false);
								Save.saveData("gun4_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) {
									_itemZone.resetItme();
								}
							} else {
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}
								Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f, 80, 1);

							}

						}
						else if (_type == GUN_5) {
							if (Integer.valueOf(Param.gold) >= _gun5Cost) {
								_showTime = 500;
								costAct(_gun5Cost, true);
								Save.saveData("gun5_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) {
									_itemZone.resetItme();
								}
							} else {
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}
								if (_cost <= 10000) {
									Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000, 0);
								} else if (_cost <= 35000) {
									Game._gameActivity.buyItem("gardabex100coins35000", 29.99f, 35000, 0);
								} else {
									Game._gameActivity.buyItem("gardabex100coins70000", 49.99f, 70000, 0);
								}
							}
						}
						else if (_type == GUN_6) {
							if (Integer.valueOf(Param.stone) >= _gun6Cost) {
								_showTime = 500;
								costAct(_gun6Cost, false);
								Save.saveData("gun6_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) {
									_itemZone.resetItme();
								}
							} else {

								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}
								Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f, 80, 1);
							}
						}
						else if (_type == GUN_7) 
						{
							if (Integer.valueOf(Param.gold) >= _gun7Cost) 
							{
								_showTime = 500;
								costAct(_gun7Cost, true);
								Save.saveData("gun7_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) {
									_itemZone.resetItme();
								}
							} else {

								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}

								if (_cost <= 10000) {
									Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000, 0);
								} else if (_cost <= 35000) {
									Game._gameActivity.buyItem("gardabex100coins35000", 29.99f, 35000, 0);
								} else {
									Game._gameActivity.buyItem("gardabex100coins70000", 49.99f, 70000, 0);
								}
							}
						}
						else if (_type == GUN_8) 
						{
							if (Integer.valueOf(Param.stone) >= _gun8Cost) 
							{
								_showTime = 500;
								costAct(_gun8Cost, false);
								Save.saveData("gun8_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) {
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) {
									_itemZone.resetItme();
								}
							} 
							else 
							{
								if (Param.SOUND_EFFECT_FLAG) 
								{
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}

								Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f, 80, 1);
							}
						}
						else if (_type == GUN_9)
						{
							if (Integer.valueOf(Param.stone) >= _gun9Cost) 
							{
								_showTime = 500;
								costAct(_gun9Cost, false);
								Save.saveData("gun9_status", 1);
								_status = EQUIP;
								if (Param.SOUND_EFFECT_FLAG) 
								{
									Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
								}
								if (!_isInMainGame) 
								{
									_itemZone.resetItme();
								}
							} 
							else 
							{

								if (Param.SOUND_EFFECT_FLAG) 
								{
									Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
								}
								Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f, 80, 1);
							}
						}
					}

				}

				// The rect is refreshed and the buy button released whether or not the purchase
				// went through.
				updateRect();
				_buyButton.release();

			} else if (_status == EQUIP) {
				// Equip first writes the type into a saved slot, then moves this gun to EQUIPED.
				// The early return skips the release calls below, so _equipButton keeps its
				// pressed flag until it is pressed again.
				if (_equipButton.contains(xf - _x, yf - _y) && _equipButton.isPressed()) {

					if (_type == GUN_1) {
						saveEquipGun(GUN_1);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun1_status", EQUIPED);
						_status = EQUIPED;

					} else if (_type == GUN_2) {
						saveEquipGun(GUN_2);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun2_status", EQUIPED);
						_status = EQUIPED;

					} else if (_type == GUN_3) {
						
						saveEquipGun(GUN_3);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun3_status", EQUIPED);
						_status = EQUIPED;
					} else if (_type == GUN_4) {
						 saveEquipGun(GUN_4);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun4_status", EQUIPED);
						_status = EQUIPED;

					} else if (_type == GUN_5) {
						saveEquipGun(GUN_5);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun5_status", EQUIPED);
						_status = EQUIPED;

					} else if (_type == GUN_6) {
						saveEquipGun(GUN_6);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun6_status", EQUIPED);
						_status = EQUIPED;

					} else if (_type == GUN_7) {
						saveEquipGun(GUN_7);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun7_status", EQUIPED);
						_status = EQUIPED;

					} else if (_type == GUN_8) {
						saveEquipGun(GUN_8);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun8_status", EQUIPED);
						_status = EQUIPED;

					} else if (_type == GUN_9) {
						saveEquipGun(GUN_9);
						if (!_isInMainGame) {
							_equipZone.reset();
						}
						Save.saveData("gun9_status", EQUIPED);
						_status = EQUIPED;

					}

					return false;
				}

				_equipButton.release();
				updateRect();
			} else if (_status == EQUIPED) {
				// The select button unequips the gun. removeEquipGun2 closes the gap in the slots,
				// and the gun goes back to EQUIP with an early return like equip.
				if (_selectButton.contains(xf - _x, yf - _y) && _selectButton.isPressed()) {
					if (_type == GUN_1) {
						removeEquipGun2(GUN_1);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun1_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_2) {
						removeEquipGun2(GUN_2);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun2_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_3) {
						removeEquipGun2(GUN_3);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun3_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_4) {
						 removeEquipGun2(GUN_4);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun4_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_5) {
						 removeEquipGun2(GUN_5);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun5_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_6) {
						removeEquipGun2(GUN_6);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun6_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_7) {
						removeEquipGun2(GUN_7);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun7_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_8) {
						removeEquipGun2(GUN_8);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun8_status", EQUIP);
						_status = EQUIP;
					} else if (_type == GUN_9) {
						removeEquipGun2(GUN_9);
						if (!_isInMainGame) {
						 _equipZone.reset();
						 }
						Save.saveData("gun9_status", EQUIP);
						_status = EQUIP;
					}
					
					return false;
				}

				updateRect();

				_selectButton.release();
			}
			// Add-bullet works only for owned guns and opens the shared buy zone for this type
			// when one exists. It returns early, so the upgrade and open checks do not run for
			// this tap.
			if (_addBulletButton.contains(xf - _x, yf - _y)
					&& _addBulletButton.isPressed() && _status!=BUY) 
			{
				if (_buyZone != null) 
				{
					_buyZone.setIsShow(true);
					BuyZone.setGunType(_type);
				}
				return false;
			}
			_addBulletButton.release();

			// An upgrade needs the open view, an armed button and gold covering _cost. Otherwise a
			// coin pack is offered using the same _cost tiers as buying.
			if (_isChoiceOpen && _updateButton.contains(xf - _x, yf - _y) && _updateButton.isPressed() && _status!=BUY) 
			{
				if (Integer.valueOf(Param.gold) >= _cost) 
				{
					setLevel(_level + 1);
					// 每把枪占用连续三个道具编号：等级、力量、敏捷
					if (_type == GUN_0) 
					{

						// Gun n uses item ids 3n, 3n+1 and 3n+2; for example, GUN_4 uses 12, 13
						// and 14. reset reads the same ids.
						upgradeWeapone(0, 1, 2);

					} else if (_type == GUN_1) {
						upgradeWeapone(3, 4, 5);

					} else if (_type == GUN_2) {
						upgradeWeapone(6, 7, 8);

					} else if (_type == GUN_3) {
						upgradeWeapone(9, 10, 11);

					} else if (_type == GUN_4) {
						upgradeWeapone(12, 13, 14);
					} else if (_type == GUN_5) {
						upgradeWeapone(15, 16, 17);
					}
					else if (_type == GUN_6) {
						upgradeWeapone(18, 19, 20);
					}
					else if (_type == GUN_7) {
						upgradeWeapone(21, 22, 23);
					}
					else if (_type == GUN_8) 
					{
						upgradeWeapone(24, 25, 26);
					}
					else if (_type == GUN_9) 
					{
						upgradeWeapone(27, 28, 29);
					}
					 
				}

				else {
					if (_cost <= 10000) {
						Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000, 0);
					} else if (_cost <= 35000) {
						Game._gameActivity.buyItem("gardabex100coins35000", 29.99f, 35000, 0);
					} else {
						Game._gameActivity.buyItem("gardabex100coins70000", 49.99f, 70000, 0);
					}
				}

			}

			_updateButton.release();
			
			// Opening happens only on the release of a press that began on this card, when
			// isToucning is false, and only for closed, unlocked cards. The return of true tells
			// the caller the card opened.
			if (!isToucning && _rect.contains(xf, yf) && isPressed() && !_isChoiceOpen && !_isLocked) {
				_showTime = 500;
				
				setChoiceItme(true);
			
				updateRect();
				release();

				return true;
			}

			break;

		}

		return false;
	}

	/**
	 * Looks up a string resource through the game activity's context.
	 */
	private static String getString(int stringId) {
		return GameActivity.getContext().getString(stringId);
	}

	/**
	 * Level and strength rise by one on every call; agility rises only while its level is below
	 * 16. Each new level is saved under gunN_level, gunN_str and gunN_agi. costAct must charge
	 * _cost before ItemCost.getCost(cnd) replaces it, or the next level's price would be charged
	 * instead.
	 */
	private void upgradeWeapone(int cnd, int str, int agi) {
		_showTime = 500;
		// 敏捷满级后只提升等级和力量
		if (ItemParam.getLevel(agi) < 16) {
			ItemParam.initLevel(cnd, ItemParam.getLevel(cnd) + 1);
			ItemParam.initLevel(str, ItemParam.getLevel(str) + 1);
			ItemParam.initLevel(agi, ItemParam.getLevel(agi) + 1);
			Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
			Save.saveData("gun" + _type + "_level", ItemParam.getLevel(cnd));
			Save.saveData("gun" + _type + "_str", ItemParam.getLevel(str));
			Save.saveData("gun" + _type + "_agi", ItemParam.getLevel(agi));
			costAct(_cost, true);
			_cost = ItemCost.getCost(cnd);
			_gunstr = SkillData.getValue(str);
			_gunagi = SkillData.getValue(agi);
			// Bar fractions for the new stats. For example, strength 50 and agility 25 both give
			// 0.5.
			_powerPersent = _gunstr / 100f;
			_speedPersent = _gunagi / 50f;
			if (!_isInMainGame) {
				_itemZone.resetItme();
			}

		} else {
			ItemParam.initLevel(cnd, ItemParam.getLevel(cnd) + 1);

			ItemParam.initLevel(str, ItemParam.getLevel(str) + 1);
			Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
			Save.saveData("gun" + _type + "_level", ItemParam.getLevel(cnd));
			Save.saveData("gun" + _type + "_str", ItemParam.getLevel(str));
			costAct(_cost, true);
			_cost = ItemCost.getCost(cnd);
			_gunstr = SkillData.getValue(str);
			_gunagi = SkillData.getValue(agi);
			_powerPersent = _gunstr / 100f;
			_speedPersent = _gunagi / 50f;
			if (!_isInMainGame) {
				_itemZone.resetItme();
			}
		}

	}

	/**
	 * Footprint width for list layout. It jumps to the big background as soon as the card opens
	 * rather than following _scalefX.
	 */
	public float getItemWidth() {

		if (_isChoiceOpen) {
			return _weaponBigBg.getWidth();
		} else {
			return _weaponBg.getWidth();
		}

	}

	public boolean getChoiceOpen() {
		return _isChoiceOpen;
	}

	/**
	 * Replaces the first Gunid entry equal to this card's original type. If no entry matches,
	 * nothing changes.
	 */
	public void Setbulletid(int type) {
		for (int i = 0; i < Gunid.length; i++) {
			if (Gunid[i] == _buyID) {
				Gunid[i] = type;
				break;
			}
		}

	}



	/**
	 * Fills the first entry still holding GUN_0, which doubles as the free marker here.
	 */
	public void Setbullet(int type) {
		for (int i = 0; i < Gunid.length; i++) {
			if (Gunid[i] == GUN_0) {
				Gunid[i] = type;
				break;
			}
		}

	}

	/**
	 * Gold spending also adds to Param.costCoin, and both totals are saved. Stone spending saves
	 * only the new stone balance. No balance check happens here, so callers test the balance
	 * first.
	 */
	private void costAct(int cost, boolean isGold) {
		if (isGold) {

			Save.addGold(-cost);
			Param.costCoin += cost;
			Save.saveData("gold", Integer.valueOf(Param.gold));
			Save.saveData("costCoin", Param.costCoin);

		} else {
			Save.addStone(-cost);

			Save.saveData("magicStone", Integer.valueOf(Param.stone));
		}

	}

	public void setLevel(int level) {
		_level = level;

	}

	/**
	 * Changes only the type. Run reset afterwards so the stats, lock and status match the new
	 * type.
	 */
	public void setType(int type) {
		_type = type;

	}

	/**
	 * Reloads everything the card shows for the current _type and restores normal width, but
	 * leaves _isChoiceOpen as it was. Guns 0 to 2 are never locked; 3 and 4 unlock above stage 20,
	 * 5 and 6 above 50, 7 and 8 above 80, and GUN_9 above 0.
	 */
	public void reset() {
		_scalefX = 1.0f;
		_isEquip = false;
		int bullets = 0;
		if (_type == GUN_0) {
			setLevel(
					ItemParam.getLevel(0));
			_gunstr = SkillData.getValue(1);
			_gunagi = SkillData.getValue(2);

			_cost = ItemCost.getCost(0);
			bullets = Save.loadData("gun0_bulletnums");
			_isLocked = false;
		} else if (_type == GUN_1) {
			setLevel(
					ItemParam.getLevel(3));
			_gunstr = SkillData.getValue(4);
			_gunagi = SkillData.getValue(5);
			_cost = ItemCost.getCost(3);
			bullets = Save.loadData("gun1_bulletnums");
			_isLocked = false;
		} else if (_type == GUN_2) {
			setLevel(
					ItemParam.getLevel(6));
			_gunstr = SkillData.getValue(7);
			_gunagi = SkillData.getValue(8);
			_cost = ItemCost.getCost(6);
			bullets = Save.loadData("gun2_bulletnums");
			_isLocked = false;
		} else if (_type == GUN_3) {
			setLevel(
					ItemParam.getLevel(9));
			
			_gunstr = SkillData.getValue(10);
			_gunagi = SkillData.getValue(11);

			_cost = ItemCost.getCost(9);
			bullets = Save.loadData("gun3_bulletnums");
			if (Param.currentStage > 20) {
				_isLocked = false;
			} else {
				_isLocked = true;
			}
		} else if (_type == GUN_4) {
			
			setLevel(
					ItemParam.getLevel(12));
			
			_gunstr = SkillData.getValue(13);
			_gunagi = SkillData.getValue(14);
			_cost = ItemCost.getCost(12);
			bullets = Save.loadData("gun4_bulletnums");
			if (Param.currentStage > 20) {
				_isLocked = false;
			} else {
				_isLocked = true;
			}
		} else if (_type == GUN_5) {
			
			setLevel(
					ItemParam.getLevel(15));
			
			_gunstr = SkillData.getValue(16);
			_gunagi = SkillData.getValue(17);

			_cost = ItemCost.getCost(15);
			bullets = Save.loadData("gun5_bulletnums");
			if (Param.currentStage > 50) {
				_isLocked = false;
			} else {
				_isLocked = true;
			}
		} else if (_type == GUN_6) {
			setLevel(
					ItemParam.getLevel(18));
			_gunstr = SkillData.getValue(19);
			_gunagi = SkillData.getValue(20);

			_cost = ItemCost.getCost(18);
			bullets = Save.loadData("gun6_bulletnums");
			if (Param.currentStage > 50) {
				_isLocked = false;
			} else {
				_isLocked = true;
			}
		} else if (_type == GUN_7) {
			
			setLevel(
					ItemParam.getLevel(21));
			
			_gunstr = SkillData.getValue(22);
			_gunagi = SkillData.getValue(23);

			_cost = ItemCost.getCost(21);
			bullets = Save.loadData("gun7_bulletnums");
			if (Param.currentStage > 80) {
				_isLocked = false;
			} else {
				_isLocked = true;
			}
		} else if (_type == GUN_8) {
			
			setLevel(
					ItemParam.getLevel(24));
			
			_gunstr = SkillData.getValue(25);
			_gunagi = SkillData.getValue(26);

			_cost = ItemCost.getCost(24);
			bullets = Save.loadData("gun8_bulletnums");
			if (Param.currentStage > 80) {
				_isLocked = false;
			} else {
				_isLocked = true;
			}
		} else if (_type == GUN_9) {
			
			setLevel(
					ItemParam.getLevel(27));
			
			_gunstr = SkillData.getValue(28);
			_gunagi = SkillData.getValue(29);

			_cost = ItemCost.getCost(27);
			bullets = Save.loadData("gun9_bulletnums");
			if (Param.currentStage > 0) {
				_isLocked = false;
			} else {
				_isLocked = true;
			}
		}

		// Same bucketing as draw: 100 bullets give 1 icon, 101 give 2, and 401 give 5.
		if (bullets <= 0)
			_buttetNums = 0;
		else if (bullets <= 100)
			_buttetNums = 1;
		else if (bullets <= 200)
			_buttetNums = 2;
		else if (bullets <= 300)
			_buttetNums = 3;
		else if (bullets <= 400)
			_buttetNums = 4;
		else
			_buttetNums = 5;

		_powerPersent = _gunstr / 100f;
		_speedPersent = _gunagi / 50f;
		// The saved status decides which buttons draw and which release path touch takes.
		if (_type == GUN_0) {
			_status = Save.loadData("gun0_status");
		} else if (_type == GUN_1) {
			_status = Save.loadData("gun1_status");

		} else if (_type == GUN_2) {
			_status = Save.loadData("gun2_status");

		} else if (_type == GUN_3) {
			_status = Save.loadData("gun3_status");

		} else if (_type == GUN_4) {
			_status = Save.loadData("gun4_status");

		} else if (_type == GUN_5) {
			_status = Save.loadData("gun5_status");

		} else if (_type == GUN_6) {
			_status = Save.loadData("gun6_status");

		} else if (_type == GUN_7) {
			_status = Save.loadData("gun7_status");

		} else if (_type == GUN_8) {
			_status = Save.loadData("gun8_status");

		} else if (_type == GUN_9) {
			_status = Save.loadData("gun9_status");

		}

	}

	/**
	 * Grows the opening stretch by 0.1 per call while open and caps it at 1.8. In the main game it
	 * jumps straight to 1.8.
	 */
	public void update() {

		if (_isChoiceOpen) {
			_scalefX += 0.1f;
			if (_scalefX >= 1.8f || _isInMainGame) {
				_scalefX = 1.8f;
			}
		}

	}

	/**
	 * Puts type into the first of equip_gun1 to equip_gun5 that holds NOGUN. The loop stops at the
	 * first free slot, so later free slots stay untouched.
	 */
	public void saveEquipGun(int type) 
	{
		boolean flag = true;
		for (int i = 0; i < 5; i++) {
			if (Save.loadData("equip_gun" + (i + 1)) == NOGUN) 
			{
				Save.saveData("equip_gun" + (i + 1), type);
				flag = false;
				break;
			}
		}
		
		// 没有空位时替换第四个槽位，被替换的枪回到已购买未装备状态
		if(flag) {
			// The displaced gun's status key is picked from the value saved in equip_gun4. A value
			// outside GUN_0 to GUN_9 changes no status before the slot is overwritten.
			switch (Save.loadData("equip_gun4")) {
			case GUN_0:
				Save.saveData("gun0_status", EQUIP);
				break;
			case GUN_1:
				Save.saveData("gun1_status", EQUIP);
				break;
			case GUN_2:
				Save.saveData("gun2_status", EQUIP);
				break;
			case GUN_3:
				Save.saveData("gun3_status", EQUIP);
				break;
			case GUN_4:
				Save.saveData("gun4_status", EQUIP);
				break;
			case GUN_5:
				Save.saveData("gun5_status", EQUIP);
				break;
			case GUN_6:
				Save.saveData("gun6_status", EQUIP);
				break;
			case GUN_7:
				Save.saveData("gun7_status", EQUIP);
				break;
			case GUN_8:
				Save.saveData("gun8_status", EQUIP);
				break;
			case GUN_9:
				Save.saveData("gun9_status", EQUIP);
				break;

			}
			Save.saveData("equip_gun4", type);
		}
	}

	/**
	 * Searches slots 1 to 4 for the first match. For example, slots 2, 5, 7, 1 with type 5 become
	 * 2, 7, 1, NOGUN. A type that is not found leaves the slots unchanged.
	 */
	public void removeEquipGun2(int type) 
	{
		// 移除后把后面的槽位依次前移，最后一个槽位置空
		for (int i = 0; i < 4; i++) {
			if (Save.loadData("equip_gun" + (i + 1)) == type) 
			{
				for (int j = i; j < 3; j++) {
					Save.saveData("equip_gun" + (j + 1), Save.loadData("equip_gun" + (j + 2)));
				}
				
				Save.saveData("equip_gun4", NOGUN);
				break;
			}
		}
	}

}
