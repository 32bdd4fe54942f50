/*
 * Runs a defensive tower that fires lightning beams at monsters to its right. The owner calls
 * update every frame and draw every render. update animates the tower sprite, moves the muzzle
 * point, keeps or replaces the current target from the Monster list, counts down the cooldown, and
 * hands the target to a free missile from a five-slot pool. Each missile flies toward its target,
 * then hits it with damage and a special effect, and may splash other monsters lying along its
 * line. Missiles read the tower's muzzle position, damage values and current target, so update
 * must set these before the missiles are updated.
 */
package com.telvano.commando.sprite;

import android.graphics.RectF;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.MagicData;
import com.telvano.commando.data.SkillData;
import com.telvano.commando.maingame.Monster;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class BasalDefendPylon
{
	private int _type;
	private GLBitmap test;
	private float _ballX=Scene.getX(33);						//初始箭矢X位置
	private float _ballY1=Scene.getY(170);						//初始箭矢Y位置1
	private float _ballY2=Scene.getY(370);						//初始箭矢Y位置2
	private float _ballY;										//初始箭矢Y位置
	private float _missileX;									//箭矢X位置
	private float _missileY;									//箭矢Y位置
	private float SPEED_X;										//X轴速度
	private float _atkRange;									//攻击范围
	private float _blastRange;									//炸开范围
	private int _blastDamage;									//炸开后造成的伤害
	private int _atk;											//子弹攻击力
	private int _cooldown;										//炮塔冷却时间
	private int _atkTime;										//下次攻击剩余时间
	private RectF _atkZone;										//攻击范围
	private boolean _isShot;
	
	private BasalMonster _targetMons;							//攻击目标
	private GLBitmapSeriesDiff cataIMG;
	private CataMissile[] _misList = new CataMissile[5];		//攻击箭矢
	private MagicPylon _MagicPylon;
	private Monster _mons;	
	private static GLBitmap missileIMG;
		
	public static final int NO_1=0;
	public static final int NO_2=1;
	/**
	 * NO_1 puts the tower at the lower row (Scene.getY(370)); any other type uses the upper row.
	 * _MagicPylon has to exist before reset runs, because reset calls its init.
	 */
	public BasalDefendPylon(int type,Monster mons,GLTextures textures)
	{
		if(type==NO_1)
		{
			_ballY=_ballY2;
		}
		else
		{
			_ballY=_ballY1;
		}
		_type=type;
		_MagicPylon=new MagicPylon();
		_missileX=_ballX;
		SPEED_X=Scene.getX(100);		
		_atkZone=new RectF();
		_atkZone.set(Scene.getX(100), Scene.getY(0), Scene.getX(750), Scene.getY(480));
		_atkRange=Scene.getX(400);
		_mons=mons;
		missileIMG=MagicData.getMagicBall(0, 0);		
		test=new GLBitmap(textures, 842, ScaleType.KeepRatio);
		reset();
	}
	
	/**
	 * Holds the tower sprite. Its _x/_y offset is added to the tower's base position to get the
	 * muzzle point from which missiles start.
	 */
	public class MagicPylon
	{
		private float _alpha;
		private int _bgFrame;
		private float _x,_y;
		private GLBitmapSeriesDiff _pylonTower;
		private int _level;

		public void draw(GL10 gl)
		{	
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, 0);
			gl.glPushMatrix();			
			// Moves the origin back by half the sprite's size, so the tower is centred on the
			// translated point.
			gl.glTranslatef(-_pylonTower.getWidth()/2, -_pylonTower.getHeight()*1/2, 0);
			_pylonTower.setFrame(_bgFrame);
			_pylonTower.draw(gl);
			gl.glPopMatrix();
			gl.glPopMatrix();
		}
		
		public float getY(){
			return _y;
		}
		public float getX(){
			return _x;
		}
		
		public void init(int type,int level)
		{
			_level=level;
			_pylonTower=MagicData.getMagicPylonTower();
			_y=30;
			_x=0;
			_alpha =1.0f;
			_bgFrame=0;
		}
		
		public void setAlpha(float alp){
			_alpha =alp;
		}
		
		public void update()
{
			if(_alpha<1)
				_alpha+=Game.getLastSpanTime()/500.f;
			// Shows four frames of 200 ms each, so the animation repeats every 800 ms.
			_bgFrame=(int) ((Game.getGameTime() / 200)%4);
		}
	}
	
	public class CataMissile
	{
		private float _x, _y;									//箭矢位置
		private float _targetX, _targetY;						//目标位置
		private float _vx, _vy;									//箭矢速度
		private float _a;										//箭矢加速度
		private BasalMonster _target;									//伤害对象
		private GLBitmapSeriesDiff _pylonLight;//电光
		private boolean _isShow;								//是否显示
		public int _speTime;										//特效回合数
		private int _blastTime,_curFrame;									//爆炸持续时间
		private boolean _isBlast;								//爆炸
		private float _deltaVy;									//增量			
		private float _angle;
		private int _lightFrame;
		private float _scale;

		/**
		 * Splash step. Each live monster (status 1 or 2) takes _blastDamage if it is closer to the
		 * muzzle than the beam width minus 200 scaled units and within 15 degrees of the shot's
		 * angle.
		 */
		private void ballBlast()
		{
			int i = 0;
			float mY, mX;
			boolean isLive;
			float tempY,tempX;
			float distance;

			while(i < _mons.getMonList().size())
			{
				mX =_mons.getMonList().get(i).getX();
				mY =_mons.getMonList().get(i).getY();

				// 状态1、2为存活
				isLive =(_mons.getMonList().get(i).getStatus()==1
				||_mons.getMonList().get(i).getStatus()==2);
				
				
				tempY = _mons.getMonList().get(i).getY() - _missileY;
				tempX = _mons.getMonList().get(i).getX() - _missileX;
				
				
				// atan of dy/dx, converted to degrees, falls between -90 and 90. For example, dy
				// equal to dx gives 45.
				double b=(float)Math.atan(tempY/tempX)*180;
				float tem_angle =(float)(b/Math.PI);
				
				
				distance=Game.distance(mX, mY, _missileX, _missileY);

				if(Math.abs(_angle-tem_angle)<15
				&&isLive
				&&distance<_pylonLight.getWidth()-Scene.getXY(200))
				{	
					_mons.getMonList().get(i).beHit(_blastDamage, 0);	
				}
				
				i++;
			}
		}

		/*射击*/
		public void draw(GL10 gl)
		{
			if(_isShow){
				
				// The beam is rotated toward the missile's current position, so it tracks the
				// missile as it flies.
				double b =(float)Math.atan((_y-_missileY)/(_x - _missileX))*180;
				float angle =(float)(b/Math.PI);
				/*TEST*/
				float bigbig = (float) Math.sqrt( (_y-_missileY)*(_y-_missileY)+(_x - _missileX)*(_x - _missileX));
				float wid=_pylonLight.getWidth();
				_scale=bigbig/(wid - Scene.getX(200));
				gl.glPushMatrix();
				gl.glTranslatef(_missileX, _missileY, 0);		
				BasalDefendPylon.this.test.draw(gl);
				/*TEST*/
				gl.glRotatef(angle, 0, 0, 1);				
				gl.glPushMatrix();			
				// Starts the beam a little behind the muzzle and roughly centres it vertically on
				// the rotation axis.
				gl.glTranslatef(Scene.getX(-75), -_pylonLight.getHeight()*0.55f, 0);
				_pylonLight.setFrame(_lightFrame);	
				_pylonLight.draw(gl);			
				gl.glPopMatrix();
				gl.glPopMatrix();		
			}			
		}	
		
		
		public boolean isShow(){
			return _isShow;
		}
		/**
		 * Starts at the muzzle with an acceleration of 2000 scaled units/s². If the target is more
		 * than 60 degrees off horizontal, the slot stays hidden and free, but the caller still
		 * starts the cooldown.
		 */
		public void shot(BasalMonster result){
			_x=_missileX;
			_y=_missileY;
			_a=Scene.getX(2000);
			_target=result;
			_targetX=result.getX();
			_targetY=_target.getY();
			
			//计算无遮挡时的弹道
			float tempY = _targetY - _missileY;
			float	tempX = _targetX - _missileX;
			double b=(float)Math.atan(tempY/tempX)*180;
			float tem_angle =(float)(b/Math.PI);		
			
			_angle=tem_angle;
			
			if(Math.abs(_angle)<60)
				_isShow = true;
			else
				_isShow = false;
			
			_speTime=3;
			_vx=SPEED_X;
			_blastTime=0;
			_deltaVy=0;		
			_isBlast=false;	
			
			_lightFrame=0;
			_pylonLight=MagicData.getMagicPylonLight();
			Game.SoundManager.playSound(Sounds.LIGHTNING);
		}
		
		public void update()
		{
			// There are three states: idle, bursting (about 200 ms, with a frame every 50 ms), and
			// flying.
			if(!_isShow)
				;
			else if(_isBlast)
			{
				_blastTime+=Game.getLastSpanTime();
				_curFrame=_blastTime/50;
				if(_blastTime>200)
					_isShow = false;
			}
			else
			{
				
				// If the target has died (status 0), the missile switches to the tower's current
				// target, if there is one.
				if(_target.getStatus()==0 && _targetMons!=null)
					_target=_targetMons;
				_targetX=_target.getX();
				_targetY=_target.getY();
				// vx rises by a × elapsed ms / 1000, so 16 ms adds 32 scaled units.
				_vx+=(_a*Game.getLastSpanTime())/1000;
				// vy keeps the path aimed at the target. With vx=100, a target 200 ahead and 100
				// lower gives vy=50, plus _deltaVy, which shrinks by elapsed/300 of itself each
				// frame.
				_vy=_deltaVy+_vx*(_targetY-_y)/(_targetX-_x);
				_deltaVy-=(_deltaVy*Game.getLastSpanTime())/300;
				_x+=(_vx*Game.getLastSpanTime())/1000;
				_y+=(_vy*Game.getLastSpanTime())/1000;
				// Arrival is judged on x alone, so a target at or left of the missile counts as
				// reached at once.
				if(_x>=_targetX){
					_x=_targetX;
					_y=_targetY;
					//add army effect
					_target.specialEffect(0, _atk, _speTime);
					_target.beHit(_atk, 0);
					//ball blast
					Game.SoundManager.playSound(Sounds.DIABJIZHONG);
					_isBlast=true;
					ballBlast();
				}
			}
			
			_lightFrame=(int)((Game.getGameTime() / 80) % 4);
		}
	}
	
	/**
	 * Uses the first hidden slot. If all five are busy, nothing fires and the cooldown is not
	 * restarted, so the next update tries again.
	 */
	private void addMissle(BasalMonster result)
	{
		for(int i=0;i<_misList.length;i++)
		{
			if(!_misList[i].isShow())
			{
				_misList[i].shot(result);
				_atkTime=_cooldown;
				_MagicPylon.setAlpha(0);
				break;
			}
		}
	}
	/**
	 * True when the monster is within 60 degrees of horizontal as seen from the muzzle.
	 */
	private boolean checkTargetMons(BasalMonster mons)
	{
		float tempY = mons.getY() - _missileY;
		float	tempX = mons.getX() - _missileX;
		double b=(float)Math.atan(tempY/tempX)*180;
		float tem_angle =(float)(b/Math.PI);
		
		return Math.abs(tem_angle)<60;
	}
	
	/**
	 * Takes the first live monster in list order that is within _atkRange of the tower base and
	 * passes the angle check. It stores that monster in _targetMons as a side effect; if none
	 * passes, _targetMons ends up null and the result is false.
	 */
	private boolean isTargetLocked()
	{
		boolean isLive;
		float mY, mX;
		float distance;
		for(int i=0;i<_mons.getMonList().size();i++)
		{
			mX =_mons.getMonList().get(i).getX();
			mY =_mons.getMonList().get(i).getY();
			isLive = _mons.getMonList().get(i).getStatus()==1
			||_mons.getMonList().get(i).getStatus()==2;
			distance=Game.distance(mX, mY, _ballX, _ballY);
			if(distance<_atkRange && isLive)
			{
				_targetMons=_mons.getMonList().get(i);
				if(checkTargetMons(_targetMons))
				{
					return true;
				}
				else
				{
					_targetMons=null;
				}
			}
		}
		return false;
	}
	
	
	public void draw(GL10 gl)
	{
		gl.glPushMatrix();			
		gl.glTranslatef(_ballX, _ballY, 0);	
		_MagicPylon.draw(gl);		
		gl.glPopMatrix();
		
		for(int i=0;i<_misList.length;i++)
		{
			_misList[i].draw(gl);
		}
	}
	
	/**
	 * The cooldown is 1000 ms. Splash is active only when item level 63 is above zero; then blast
	 * damage is atk × the percentage from getValue(63), so atk 50 with 40 gives 20. Any missiles
	 * in flight are thrown away and replaced by new ones.
	 */
	public void reset()
	{		
		_atkTime=0;
		_cooldown=1000;
	
		_blastRange=0;
		_blastDamage = 0;
		
		_atk = SkillData.getValue(37) ;
		if(ItemParam.getLevel(63)>0)
		{
			_blastRange=120;
			_blastDamage = _atk* SkillData.getValue(63)/100;
		}
		
		_targetMons=null;
		for(int i=0;i<_misList.length;i++)
			_misList[i]=new CataMissile();
		_MagicPylon.init(0, 0);
	}
	
	public void update()
	{
		_MagicPylon.update();
		// The muzzle sits at the base position plus the tower offset, which is 30 units below the
		// base after init.
		_missileX=_ballX+_MagicPylon.getX();
		_missileY=_ballY+_MagicPylon.getY();
		
		
		
		// The target is dropped if it is dead or has status 3, is out of range, or is outside the
		// firing angle. A new one is then searched for.
		if(_targetMons!=null && (_targetMons.getStatus()==0 || _targetMons.getStatus()==3
				|| Game.distance(_targetMons.getX(), _targetMons.getY(), _ballX, _ballY)>=_atkRange
				|| !checkTargetMons(_targetMons)))
			_targetMons=null;
		if(_targetMons==null)
			isTargetLocked();
		


		
		// A shot fires only once the cooldown has reached zero or below. A frame spent counting
		// down never fires.
		if(_atkTime>0)
			_atkTime-=Game.getLastSpanTime();
		else if(_targetMons!=null)
			addMissle(_targetMons);
		else if(isTargetLocked())
			addMissle(_targetMons);
		// Missiles are updated after firing, so a shot fired this frame starts moving at once.
		for(int i=0;i<_misList.length;i++)
		{
				_misList[i].update();
		}
	}
}
