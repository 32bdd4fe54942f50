/*
 * Draws and handles touch for a research-screen panel that shows one of five item groups at a
 * time: role, weapon, defense, attack or shop. It also counts how many actions in each of the
 * first four groups the player's gold and stone can pay for. setItemType only records the
 * requested group, and draw applies it on the next frame through setItemTypeDraw, which resets the
 * scroll state. Only the weapon row scrolls: touch turns drags into _showX and a smoothed
 * velocity, update applies inertia and pulls the row back past either edge, and draw shifts the
 * row by _showX and grows one of three page dots. The item arrays, background, dots and origin are
 * static fields assigned in the constructor, so building another ItemZone replaces them for every
 * instance.
 */
package com.telvano.commando.research;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.scene.Research;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class ItemZone {
	
	
	/**
	 * Group codes passed to setItemType; codes 0 to 3 also index _num, and draw, touch and update
	 * test the weapon group with the literal 1.
	 */
	public static final int TYPE_ROLE = 0;
	public static final int TYPE_WEAPON = 1;
	public static final int TYPE_DEFENSE = 2;
	public static final int TYPE_ATTACK = 3;
	public static final int TYPE_SHOP = 4;
	private static GLBitmap _itemZoneBg;
	private static RectF _itemZoneRect;
	private static WeaponSelectItem[] _weaponItemList;	//武器装备列表
	private static RoleSelectItem[] _roleItemList;	//角色列表
	private static DefenseSelectItem[] _defenseItemList;
	private static AttackSelectItem[] _attackItemList;
	private static ShopItem _shopItem;
	/**
	 * Top-left of the item area; items are drawn translated by it, and touch coordinates are
	 * shifted by its negation into item-local space.
	 */
	private static float ORIGIN_X;
	private static float ORIGIN_Y;
	/**
	 * Weapon-row scroll offset; addShowX changes it only while it lies strictly between
	 * -getX(2100) and getX(800).
	 */
	private float _showX; //目标X坐标
	private float _showXmin; //最小X坐标
	private float _showXmax; //最大X坐标
	private float _last; //最近触摸屏幕X坐标
	/**
	 * Smoothed drag delta per MOVE event, reused after release as the per-frame inertia step.
	 */
	private float _moveV; //滑动速度
	private boolean _inLastMoveing = false; //是否处于惯性移动
	public boolean movable = true;
	private boolean _isMove;
	private int _currentItemType;
	private boolean _isPressed; //是否处于触摸滑动状态中
	private float _down;
	
	private float _showXTime;
	private float _acceleratedX;
	private float _speed;
	private float _time;
    private float _acceleratedSpeed;
    private float _displacement;
    /**
     * Group requested through setItemType; draw switches to it whenever it differs from
     * _currentItemType.
     */
    private  int _targetType;
    /**
     * Page dot index 0 to 2, recomputed each draw from the size of _showX in bands 400 scaled
     * units wide.
     */
    private  int _target;
	private static GLBitmap _dot;
	private static GLBitmap _dot_unselect;
	/**
	 * Scale of the highlighted dot image, one entry per dot, animated in update.
	 */
	private float[] _dotScale;
	private float _pasX;
	private boolean _moveFlag;
	private float _downX;
	private float _deltaX;
	private float _targetX;	 
    /**
     * Affordable-action counts for role, weapon, defense and attack, filled by resetType or
     * resetItme and read through getu.
     */
    public  int[] _num;	

	/**
	 * 
	 * @param tex 所属纹理
	 */
	public ItemZone(GLTextures tex, EquipZone equipZone,
			Dialog_bg dialog, BuyZone buyZone) {
		ORIGIN_X = Scene.getX(16);
		ORIGIN_Y = Scene.getY(85);
		_itemZoneBg = new GLBitmap(tex, 53, ScaleType.FitScreen);
		_itemZoneRect = new RectF(Scene.getX(16), Scene.getY(85), _itemZoneBg.getWidth(), _itemZoneBg.getHeight());
		// Only the first role item gets a real x; the others start at 0 because draw chains each
		// one after the previous item every frame.
		_roleItemList = new RoleSelectItem[] {
				new RoleSelectItem(tex, 73, 38.5f,
						0, dialog, this), new RoleSelectItem(tex,
						0, 38.5f, 1, dialog, this),new RoleSelectItem(tex,
								0, 38.5f, 2, dialog, this) };
		
		// Centres a 202-unit tall item in a 283-unit band and drops it 10 units: half of scaled
		// 283, minus half of scaled 202, plus scaled 10.
		float y = Scene.getY(283) / 2 - Scene.getY(202) / 2 + Scene.getY(10);
		// Ten weapons; only the first has an x of its own, and draw places the rest after it with
		// a 25-unit gap.
		_weaponItemList = new WeaponSelectItem[] {
				new WeaponSelectItem(tex, equipZone, Scene.getX(40), y,
						0, dialog, buyZone,
						this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						1, dialog, buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						2, dialog, buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						3, dialog, buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						4, dialog, buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						5, dialog, buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						6, dialog,
						buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						7, dialog, buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						8,
						dialog, buyZone, this),
				new WeaponSelectItem(tex, equipZone, 0, y,
						9, dialog,
						buyZone, this), };
		// Bitmap 518 is loaded only for its width, which places the second defense item 20 units
		// left of x 400 and the first one such width further left.
		float defAttackPilonY = Scene.getXY(30.5f);
		GLBitmap defAttackPilon = new GLBitmap(tex, 518, ScaleType.KeepRatio);
		float defSpace = Scene.getX(20);
		float defsize = defAttackPilon.getWidth();
		_defenseItemList = new DefenseSelectItem[] {
				new DefenseSelectItem(tex, Scene.getX(400) - defsize - defSpace,
						defAttackPilonY, 0,
						dialog, this),
				new DefenseSelectItem(tex, Scene.getX(400) - defSpace,
						defAttackPilonY, 1, dialog, this) };
		
		float attackY = Scene.getY(30.5f);
		// Bitmap 525 is loaded only for its width w: the middle attack item starts at 380 - w/2,
		// the left one at 380 - w/2 - w - space and the right one at 380 + w/2 + space, each then
		// shifted by attackRadarReferX.
		GLBitmap attackPlion = new GLBitmap(tex, 525, ScaleType.FitScreen);
		float space = Scene.getX(0);
		float attackRadarReferX=Scene.getX(0);
		float attackPilonReferX = Scene.getX(380) - attackPlion.getWidth() / 2;
		float attackRadarX = attackPilonReferX - attackPlion.getWidth() - space;
		float flameGunsX = Scene.getX(380) + attackPlion.getWidth() / 2 + space;

	
		_attackItemList = new AttackSelectItem[] {
																		
				new AttackSelectItem(tex, attackRadarX - attackRadarReferX , attackY,
						38, this),
				new AttackSelectItem(tex, attackPilonReferX - attackRadarReferX , attackY,
						39, this),
				new AttackSelectItem(tex, flameGunsX - attackRadarReferX , attackY,
						40, this) };
		
		_shopItem=new ShopItem(tex);
		_dot = new GLBitmap(tex, 92, ScaleType.KeepRatio);
		_dot_unselect = new GLBitmap(tex, 93, ScaleType.KeepRatio);
		
		// One scale per page dot, matching the three _target bands.
		_dotScale = new float[3];
		// One counter per countable group; the shop group has none.
		_num=new int[4];
		
		
	}

	/**
	 * Adds stepX only while _showX is strictly inside the range; once _showX reaches a limit,
	 * every later step is ignored, including steps back toward the range, until update moves
	 * _showX directly.
	 */
	private void addShowX(float stepX)
	{
		if((_showX<Scene.getX(800)) && (_showX > (0-Scene.getX(2100))))
		{
				_showX+=stepX;
		}
	}
	//初始化绘图数据
	private void setItemTypeDraw(int _currentItemType)
	{
		this._currentItemType=_currentItemType;
		switch(_currentItemType)
		{
			case TYPE_ROLE:
			_showX = 0;
			_showXmin = 0;
			_showXmax = Scene.getX(450);	
			break;
			case TYPE_WEAPON:
			//按关卡进度决定初始滚动位置
			if(Param.stage<=30)
			{
					_showX = 0;
			}
			else if(Param.stage > 30 && Param.stage <= 60)
			{
					_showX = -Scene.getX(350);
			}
			else if(Param.stage > 60 && Param.stage <= 90)
			{
					_showX = -Scene.getX(700);
			}
			else if(Param.stage > 90)
			{
					_showX = -Scene.getX(1050);
			}
			_showXmin = 0;
			_last=0;
			_isPressed=false;
			_moveV=0;
			_down=0;
			
			_showXmax = Scene.getX(1200);
			break;
			case TYPE_DEFENSE:
			_showX = 0;
			_showXmin = 0;
			_showXmax = Scene.getX(180);
			break;
			case TYPE_ATTACK:
			_showX = 0;
			_showXmin = 0;
			_showXmax = Scene.getX(550);
			break;
			case TYPE_SHOP:
			_showX = 0;
			_showXmin = 0;
			_showXmax = Scene.getX(550);
			break;
			default:
			_showX = 0;
		}
		
	}
	//绘制
	public void draw(GL10 gl) {
		

		// E.g. |_showX| of 500 scaled units is not below 400 but is below 800, so the second dot
		// (index 1) is targeted.
		if(Math.abs(_showX)<Scene.getX(400))
		{
			_target=0;

		}else if(Math.abs(_showX)<Scene.getX(800))
		{
			_target=1;


		}else
		{
			_target=2;

		}

		// A group requested through setItemType takes effect here, at the start of the frame, and
		// resets that group's scroll state.
		if(_targetType!=_currentItemType)
		{
			setItemTypeDraw(_targetType);
		} 


		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(0), Scene.getY(85), 0);
		_itemZoneBg.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();

		if(_currentItemType==ItemZone.TYPE_WEAPON)
		{		
			// Only the weapon row is shifted by the scroll offset; other groups draw at the fixed
			// origin.
			gl.glTranslatef(ORIGIN_X+_showX, ORIGIN_Y, 0);
			
		}else
		{
			gl.glTranslatef(ORIGIN_X, ORIGIN_Y, 0);
			
		}
		switch (_currentItemType) {
		case TYPE_ROLE:
			// When any role is chosen the row is packed tighter: the first item at 34 with 20-unit
			// gaps, otherwise at 73 with 50-unit gaps.
			boolean isSelect = false;
			for (int i = 0; i < _roleItemList.length; i++) {
				if (_roleItemList[i].getChoice()) {
					isSelect = true;
					break;
				}
			}
			float m_x_distance;
			if (isSelect) {
				_roleItemList[0].resetX(Scene.getX(34));
				m_x_distance=Scene.getX(20);
			} else {
				_roleItemList[0].resetX(Scene.getX(73));
				m_x_distance=Scene.getX(50);
			}
			// Each item's x is rebuilt every frame from the previous item's x and width, so width
			// changes reflow the row; item 0 keeps the x set above.
			for (int i = 0; i < _roleItemList.length; i++) {
				if (i > 0) {
					_roleItemList[i].resetX(_roleItemList[i - 1].getX()
							+ _roleItemList[i - 1].getItemWidth()+m_x_distance);
					_roleItemList[i].updateRect();
				}
				_roleItemList[i].draw(gl);

			}
			break;
		case TYPE_WEAPON:

			// Weapon 0 keeps its constructor x of 40, and every later weapon is placed after its
			// predecessor.
			for (int i = 0; i < _weaponItemList.length; i++) {
				if (i > 0) {
					_weaponItemList[i].resetX(_weaponItemList[i - 1].getX()
							+ _weaponItemList[i - 1].getItemWidth()+Scene.getX(25));
					_weaponItemList[i].updateRect();

				}
				_weaponItemList[i].draw(gl);
			}
			break;
		case TYPE_DEFENSE:
			for (int i = 0; i < _defenseItemList.length; i++) {
				_defenseItemList[i].draw(gl);
			}
			break;
		case TYPE_ATTACK:
			for(int i=0;i<_attackItemList.length;i++)
			{
				_attackItemList[i].draw(gl);
			}
			break;
		case TYPE_SHOP:
			_shopItem.draw(gl);
			break;
		default:
			break;
		}
		gl.glPopMatrix();
		
		
	//点
		if(_currentItemType==1)
		{
			// The page dots are hidden while the research scene's small dialog is shown.
			if(!Research._isShowSmallDialog)
			{
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(350),Scene.getY(125),0);
			// For each dot, the unselected image is drawn centred, then the selected image is
			// drawn scaled about the same centre; scale 0 hides it, and each dot sits 30 units
			// right of the last.
			for (int i = 0; i < _dotScale.length; i++) {
				gl.glPushMatrix();	
				gl.glPushMatrix();
				gl.glTranslatef(-_dot_unselect.getWidth()/2, -_dot_unselect.getHeight()/2, 0);
				_dot_unselect.draw(gl);
				gl.glPopMatrix();
				gl.glScalef(_dotScale[i], _dotScale[i], 0);
				gl.glTranslatef(-_dot.getWidth()/2, -_dot.getHeight()/2, 0);
            	_dot.draw(gl);
				gl.glPopMatrix();
				gl.glTranslatef(Scene.getX(30),0, 0);
			

			}
			gl.glPopMatrix();
		}
		}
		
	}
	// 0：角色     1：武器     2：防御     3：攻击     4：商店
	public void setItemType(int ItemTypeTemp) {
		_targetType=ItemTypeTemp;
	}

	/**
	 * Prepares a fresh visit: it recounts affordable actions while resetting items, resets the
	 * shop, selects the weapon group and marks the saved role as selected.
	 */
	public void reset() {
		_target = 0;
		_showXTime = 0;
		_acceleratedX = 0;
		_speed = 70;
		_time = 0;
        _acceleratedSpeed = 10;
        _displacement = 0;
		resetType();
		_shopItem.reset();
		_shopItem.setInResearchShow(true);
		// This sets _currentItemType but not _targetType, so a different pending _targetType
		// switches the group again on the next draw.
		setItemTypeDraw(ItemZone.TYPE_WEAPON);
		// The saved value indexes the three-item role array, so it must be 0, 1 or 2, or this
		// throws.
		_roleItemList[Save.loadData("role_selected")].setSelected(true);
		// Clearing _showX after setItemTypeDraw overrides the stage-based start offset chosen
		// there.
		_showX=0;
		_downX=0;
		_deltaX=0;
		_targetX=0;
	}

/**
 * Resets every item, then counts, per group, the purchases or upgrades the current gold and stone
 * can cover.
 */
public void resetType()
	{
		for (int i =0; i < _num.length; i++) {
			_num[i]=0;
		}
		
		
		for (int i = 0; i < _roleItemList.length; i++) {
			_roleItemList[i].reset();
			// Role 0 counts its HP upgrade against gold and its MP upgrade against stone, so it
			// adds up to 2.
			if(_roleItemList[i].getRoleID()==0)
			{
				if(Integer.valueOf(Param.gold) >=  _roleItemList[i].getRoleHpCost())
					_num[0]++;
				if(Integer.valueOf(Param.stone) >=  _roleItemList[i].getRoleMpCost())
					_num[0]++;
			}
			// For roles 1 and 2, a zero isRole1Cost or isRole2Cost checks only the role's own cost
			// against gold; otherwise HP against gold and MP against stone, adding up to 2.
			if(_roleItemList[i].getRoleID()==1)
			{
				if( _roleItemList[i].isRole1Cost()==0 && ( Integer.valueOf(Param.gold) >= _roleItemList[i].getRole1Cost()))
					_num[0]++;
				if(_roleItemList[i].isRole1Cost()!=0&&(Integer.valueOf(Param.gold) >= _roleItemList[i].getRoleHpCost()))
					_num[0]++;
				if(_roleItemList[i].isRole1Cost()!=0&&(Integer.valueOf(Param.stone) >= _roleItemList[i].getRoleMpCost()))
					_num[0]++;
			}
			if(_roleItemList[i].getRoleID()==2)
			{
				if(!(_roleItemList[i].isRole2Cost()!=0) && ( Integer.valueOf(Param.gold) >=  _roleItemList[i].getRole2Cost()))
					_num[0]++;
				if(_roleItemList[i].isRole2Cost()!=0&&(Integer.valueOf(Param.gold) >= _roleItemList[i].getRoleHpCost()))
					_num[0]++;
				if(_roleItemList[i].isRole2Cost()!=0&&(Integer.valueOf(Param.stone) >= _roleItemList[i].getRoleMpCost()))
					_num[0]++;
			}
		}

		for (int i = 0; i < _weaponItemList.length; i++) {
			_weaponItemList[i].reset();
			//未购买
			if(_weaponItemList[i].isBuy()==0&&_weaponItemList[i].getLcok()==false)
			{
				if(_weaponItemList[i].getType()==2
						||_weaponItemList[i].getType()==4
						||_weaponItemList[i].getType()==6
						||_weaponItemList[i].getType()==8
						||_weaponItemList[i].getType()==9)
				{
					if(Integer.valueOf(Param.stone) >=  _weaponItemList[i].getBuyCost())
						_num[1]++;
				}else
				{
					if(Integer.valueOf(Param.gold) >=  _weaponItemList[i].getBuyCost())
						_num[1]++;

				}
			}
			//购买过
			if(_weaponItemList[i].isBuy()!=0)
			{
				if(Integer.valueOf(Param.gold) >=_weaponItemList[i].getGold()&&!_weaponItemList[i].getLcok())
					_num[1]++;
			}

		}
		for (int i = 0; i < _defenseItemList.length; i++) {
			_defenseItemList[i].reset();
			// Defense type 0 checks gold; type 1 checks stone against the buy cost before the
			// pylon is bought, or against the per-use cost after.
			if(_defenseItemList[i].getType()==0)
			{
					if(Integer.valueOf(Param.gold) >=  _defenseItemList[i].getGold())
						_num[2]++;
			}else if(_defenseItemList[i].getType()==1)
			{
				if(_defenseItemList[i].getIsBuyPylon()==0&&(Integer.valueOf(Param.stone) >=  _defenseItemList[i].getBuyStone()))
					_num[2]++;
				if(_defenseItemList[i].getIsBuyPylon()!=0&&(Integer.valueOf(Param.stone) >=  _defenseItemList[i].getCostStone()))
					_num[2]++;
			}
		}
		
		// Attack items count only when unlocked and covered by stone.
		for (int i = 0; i < _attackItemList.length; i++) {
			_attackItemList[i].reset();
			if(Integer.valueOf(Param.stone) >=  _attackItemList[i].getStone()&&(!_attackItemList[i].isLock()))
				_num[3]++;
		}
		
	}

	/**
	 * Recounts _num exactly as resetType does, but without calling reset on any item.
	 */
	public void resetItme()
	{
		for (int i =0; i < _num.length; i++) {
			_num[i]=0;
		}
		
		
		for (int i = 0; i < _roleItemList.length; i++) {

			if(_roleItemList[i].getRoleID()==0)
			{
				if(Integer.valueOf(Param.gold) >= _roleItemList[i].getRoleHpCost())
					_num[0]++;
				if(Integer.valueOf(Param.stone) >=  _roleItemList[i].getRoleMpCost())
					_num[0]++;
			}
			if(_roleItemList[i].getRoleID()==1)
			{
				if(!(_roleItemList[i].isRole1Cost()!=0) && ( Integer.valueOf(Param.gold) >= _roleItemList[i].getRole1Cost()))
					_num[0]++;
				if(_roleItemList[i].isRole1Cost()!=0&&(Integer.valueOf(Param.gold) >= _roleItemList[i].getRoleHpCost()))
					_num[0]++;
				if(_roleItemList[i].isRole1Cost()!=0&&(Integer.valueOf(Param.stone) >= _roleItemList[i].getRoleMpCost()))
					_num[0]++;
			}
			if(_roleItemList[i].getRoleID()==2)
			{
				if(!(_roleItemList[i].isRole2Cost()!=0) && ( Integer.valueOf(Param.gold) >=  _roleItemList[i].getRole2Cost()))
					_num[0]++;
				if(_roleItemList[i].isRole2Cost()!=0&&(Integer.valueOf(Param.gold) >= _roleItemList[i].getRoleHpCost()))
					_num[0]++;
				if(_roleItemList[i].isRole2Cost()!=0&&(Integer.valueOf(Param.stone) >= _roleItemList[i].getRoleMpCost()))
					_num[0]++;
			}
		}

		for (int i = 0; i < _weaponItemList.length; i++) {

			if(_weaponItemList[i].isBuy()==0&&_weaponItemList[i].getLcok()==false)
			{
				if(_weaponItemList[i].getType()==2
						||_weaponItemList[i].getType()==4
						||_weaponItemList[i].getType()==6
						||_weaponItemList[i].getType()==8
						||_weaponItemList[i].getType()==9)
				{
					if(Integer.valueOf(Param.stone) >=  _weaponItemList[i].getBuyCost())
						_num[1]++;
				}else
				{
					if(Integer.valueOf(Param.gold) >=  _weaponItemList[i].getBuyCost())
						_num[1]++;

				}
			}
			//购买过
			if(_weaponItemList[i].isBuy()!=0)
			{
				if(Integer.valueOf(Param.gold) >=_weaponItemList[i].getGold()&&!_weaponItemList[i].getLcok())
					_num[1]++;
			}

		}
		for (int i = 0; i < _defenseItemList.length; i++) {

			if(_defenseItemList[i].getType()==0)
			{
				if((Integer.valueOf(Param.gold) >=  _defenseItemList[i].getGold()))
					_num[2]++;
			}else if(_defenseItemList[i].getType()==1)
			{
				if(_defenseItemList[i].getIsBuyPylon()==0&&(Integer.valueOf(Param.stone) >=  _defenseItemList[i].getBuyStone()))
					_num[2]++;
				if(_defenseItemList[i].getIsBuyPylon()!=0&&(Integer.valueOf(Param.stone) >=  _defenseItemList[i].getCostStone()))
					_num[2]++;
			}
		}
		
		for (int i = 0; i < _attackItemList.length; i++) {

			if(Integer.valueOf(Param.stone) >=  _attackItemList[i].getStone()&&(!_attackItemList[i].isLock()))
				_num[3]++;
		}
	
	}

    //触摸
	public boolean touch(MotionEvent event, float x, float y, float cx,
			float cy) {
		int action = event.getAction();
		switch (_currentItemType) {
		case TYPE_ROLE:
			for (int i = 0; i < _roleItemList.length; i++) {
						if (_roleItemList[i].touch(event, -ORIGIN_X + _showX + x,
								-ORIGIN_Y + y, cx, cy)) {
							// An item that reports the touch as handled clears the choice of every
							// other item in the row.
							for (int j = 0; j < _roleItemList.length; j++) {

								if (j != i) {
									_roleItemList[j].setChoiceItme(false);
								}
							}
						}
			}
			break;

		case TYPE_WEAPON:
			for (int i = 0; i < _weaponItemList.length; i++) {
				if (_weaponItemList[i].touch(event, -ORIGIN_X - _showX
						+ x, -ORIGIN_Y + y, cx, cy, _isMove)) {
					for (int j = 0; j < _weaponItemList.length; j++) {
						if (j != i) {
							_weaponItemList[j].setChoiceItme(false);
						}
					}	
				}
			}
			break;
			case TYPE_ATTACK:
				for(int i=0;i<_attackItemList.length;i++)
				{
					_attackItemList[i].touch(event,-ORIGIN_X+_showX+x,-ORIGIN_Y+y,cx,cy);
				}
				break;
			case TYPE_DEFENSE:
				for(int i=0;i<_defenseItemList.length;i++)
				{
					_defenseItemList[i].touch(event,-ORIGIN_X+_showX+x,-ORIGIN_Y+y,cx,cy);
				}
				break;
			case TYPE_SHOP:
				// If the shop does not handle the touch, the method returns at once; otherwise
				// control falls through into the drag handling below, which does nothing for the
				// shop.
				if(!_shopItem.touch(event, -ORIGIN_X+_showX+x, -ORIGIN_Y+y, cx, cy))
				{
					return true;
				}
			default:
			  break;
			
		}
		
				
		
					
		// Drag tracking applies only to the weapon group (type 1).
		switch (action) {
		case MotionEvent.ACTION_DOWN:// 按下事件
			
			if(_currentItemType==1)
			{
				
			_last = x;
			_isPressed = true;
			_moveV = 0;
			_down = x;
			

			}
			break;
		case MotionEvent.ACTION_MOVE:// 滑动事件
			{ 
			if(_currentItemType==1&&_isPressed)
			{
				// Running average, e.g. previous velocity 6 and a new delta of 10 give (6 + 10) /
				// 2 = 8.
				_moveV = (_moveV + (x - _last)) / 2;
				addShowX(x - _last); //像右侧移动，从右侧看是向左，反知反之
				
			}
				
				break;
			}
		case MotionEvent.ACTION_UP:// 抬起事件
			{
			if(_currentItemType==1)
			{
				// 开始惯性滑动
				if(_isPressed)
				{
				// Release applies one velocity step at once and hands the rest to update's inertia
				// loop.
				addShowX(_moveV);
					_inLastMoveing = true;
				}
			}
			_isPressed = false;
			}
			break;
		}
		
		if(_currentItemType==1)
		{
			// Stored after every weapon event so the next MOVE measures its delta from this
			// position.
			_last = x;
		}

		return true;
	}
    
	/**
	 * Valid indexes are 0 to 3; any other index throws.
	 */
	public int getu(int index)
	{
		return _num[index];
	}
	//更新
	public void update()
	{  
		if(_currentItemType==1)
		{
			if(_inLastMoveing)//惯性
			{
				// 削减滑动速度
				if (_moveV > 0)
					_moveV = _moveV - 1 < 0 ? 0 : _moveV - 1;
				else if (_moveV < 0)
					_moveV = _moveV + 1 > 0 ? 0 : _moveV + 1;
				addShowX(_moveV);
				if(_moveV==0)
				{
					_inLastMoveing= false;
				}
			}
			if(!_isPressed)
			{
				//有滑动且手指不是按在屏幕上
				if(_showX > 0)
				{
					//归整
					_showX = _showX -Scene.getX(100) ;
					
					if(_showX < 0)
					this._showX = 0;
					
				}
				isMoveToMax();			
			}
		}
		
		for(int i=0;i<_weaponItemList.length;i++)
		{
			_weaponItemList[i].update();
		}
		
		
		for(int i=0;i<_roleItemList.length;i++)
		{
			_roleItemList[i].update();
		}
		
		for(int i=0;i<_defenseItemList.length;i++)
		{
			_defenseItemList[i].update();
		}
		
		for(int i=0;i<_attackItemList.length;i++)
		{
			_attackItemList[i].update();
		}

		
        // Scales change by the frame's elapsed time divided by 200, so the targeted dot grows from
        // 0 to its cap of 1.1 over 220 units of getLastSpanTime.
        for (int i = 0; i < _dotScale.length; i++) {
            
            if(i==_target)
            {
                _dotScale[i] += (Game.getLastSpanTime()/200);
                if(_dotScale[i] > 1.1f)
                {
                	_dotScale[i] = 1.1f;
                }

            }else
            {
        		_dotScale[i] -= (Game.getLastSpanTime()/200);
                if(_dotScale[i] < 0)
                {
                	_dotScale[i] = 0;
                	
                }

            }

        }
		
	}
	
	/**
	 * Finds the free space right of the last weapon: 800, minus its screen x, its width and 45.
	 * E.g. screen x 600 and width 120 leave 35, so _showX grows by 35; the step is capped at 100
	 * scaled units per frame. The x comes from draw's layout.
	 */
	private void isMoveToMax()
	{
		//计算最大可移动X
		//800是绘图区域
		float maxX = Scene.getX(800) - (_weaponItemList[_weaponItemList.length-1].getX() +(ORIGIN_X + _showX));
		//减去最后一个武器图标的宽度和一定的间隔 （ 可以滑动的区域）
		maxX -= _weaponItemList[_weaponItemList.length -1].getItemWidth() + Scene.getX(45); 
		float spac = maxX;
		if(maxX > 0){
			if(spac>Scene.getX(100))
			{
				_showX += Scene.getX(100);	
			}else
			{
				_showX += spac;	
			}

		}
	}
	
	
}
