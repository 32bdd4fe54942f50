/*
 * Keeps the live monsters in a list ordered by descending Y, reuses dead ones from a recycle pool,
 * and resolves bullet hits each frame. addMonster inserts new or recycled monsters in order;
 * update advances every monster, moves those with status 3 to the pool and then runs collision
 * against the bullet list, removing any bullet that lands a hit. draw paints the list in order,
 * except that one monster of type 13 is moved in the paint order by its bottom edge. reset only
 * raises a flag, so the list is emptied at the start of the next update.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.GLTextures;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.sprite.Attribute;
import com.telvano.commando.sprite.BasalBullet;
import com.telvano.commando.sprite.BasalMonster;
import com.telvano.commando.sprite.CriticalEffect;
import com.telvano.commando.sprite.GiftBox;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Monster {
	/**
	 * Incremented on every addMonster call, so each spawn gets the next ID until reset sets it
	 * back to 0.
	 */
	private int _monsID = 0;
	private ArrayList<BasalMonster> _usingMons = new ArrayList<BasalMonster>();
	private ArrayList<BasalMonster> _recycleMons = new ArrayList<BasalMonster>();
	private boolean _needResetFlag = false;
	private Bullet _bullet;
	private CriticalEffect _cri;
	private Attribute _attribute;
	private GiftBox _giftBox;
	private Wall _wall; 
	private MainGame _game;
	
	GLTextures _textures;
	public Monster(MainGame game, GLTextures textures,Bullet bullet,
			CriticalEffect cri,Attribute attribute,GiftBox giftBox,Wall wall) {
		_bullet = bullet;
		_cri =cri;
		_attribute = attribute;
		_giftBox = giftBox;
		_wall = wall;
		_game = game;
		
		_monsID = 0;
		_textures = textures;
	}
	
	/**
	 * Inserts before the first monster with a smaller Y, keeping the list in descending Y; equal
	 * Ys go after the existing ones. Example: Ys [300, 200, 100] and a new 250 gives [300, 250,
	 * 200, 100].
	 */
	private void addSequence(BasalMonster monster) {
		boolean insertinLast = true;
		if (_usingMons.size() == 0) {
			_usingMons.add(monster);
		}
		else {
			for (int i = 0; i < _usingMons.size();i++)
			{
				if(monster.getY() > _usingMons.get(i).getY()) 
				{
					_usingMons.add(i,monster);
					insertinLast = false;
					break;
				}
			}
			if (insertinLast)
				_usingMons.add(monster);
		}
	}
	
	/**
	 * A bullet counts as touching a monster if either its current or its previous point is in the
	 * monster's rect.
	 */
	private void judgeCollision() {
		for (int i=0; i< _usingMons.size();i++)	{
			int j = 0;
			while (j < _bullet.getBulletList().size()) {
				float pX1 = ((BasalBullet) _bullet.getBulletList().get(j)).getRecPointX();
				float pY1 = ((BasalBullet) _bullet.getBulletList().get(j)).getRecPointY();
				boolean inRect = _usingMons.get(i).getRect().contains(pX1, pY1);
				float pX2 = ((BasalBullet) _bullet.getBulletList().get(j)).getRecLastPointX();
				float pY2 = ((BasalBullet) _bullet.getBulletList().get(j)).getRecLastPointY();
				boolean inRectLast = _usingMons.get(i).getRect().contains(pX2, pY2);
				// beHit is only called once the point and status checks pass, and the bullet is
				// removed only when beHit returns true; monsters with status 0 or 4 never take
				// hits.
				if (( (inRect) || (inRectLast)) && 
						((_usingMons.get(i).getStatus()!= 0) && (_usingMons.get(i).getStatus()!=4))
						&& _usingMons.get(i).beHit( 
							((BasalBullet) _bullet.getBulletList().get(j)).getPower(),
							((BasalBullet) _bullet.getBulletList().get(j)).getType(),
							((BasalBullet) _bullet.getBulletList().get(j)).getNature())) {
					// the next bullet shifts into index j, so j stays
					_bullet.removeBullet(j);
				}
				else {
					j++;
				}
			}
		}
	}
	public void addMonster(int x,int y,int style) {
		if(_recycleMons.isEmpty()) {
			// With the pool empty a new monster is built; otherwise the first pooled one is
			// re-initialised with the new ID and position and taken out of the pool.
			BasalMonster b = new BasalMonster(_textures,_monsID, x, y,style,_cri,_attribute,_giftBox,this,_wall,_game);
			addSequence(b);
		}
		else {
			addSequence(_recycleMons.get(0).init(_monsID, x, y, style));
			_recycleMons.remove(0);
		}
		_monsID++;
	}
	
	public void draw(GL10 gl) {
		if(_usingMons.size()>0) {
			boolean needToCare = false;
			int vaID = 0;
			for (int i=0;i<_usingMons.size();i++) {
				// If several monsters have type 13, vaID ends up at the last of them and only that
				// one is reordered.
				if(_usingMons.get(i).getType()== 13) {
					needToCare = true;
					vaID = i;
				}
			}
			if (needToCare) {
				// the type 13 monster is drawn right before the last monster whose bottom lies above its own
				int priorMonID = -1;
				for (int i=0;i<_usingMons.size();i++) {
					if(i != vaID) {
						// priorMonID becomes the last other monster whose bottom is less than the
						// type 13 monster's bottom. Example: bottoms [50, 80, 120] with type 13 at
						// 100 gives priorMonID 1.
						if(_usingMons.get(vaID).getBottom() > _usingMons.get(i).getBottom()) {
							priorMonID = i;
						}
					}
				}
				for (int i=0;i<_usingMons.size();i++) {
					if (i != vaID) {
						if(i == priorMonID) {
							_usingMons.get(vaID).draw(gl);
						}
						_usingMons.get(i).draw(gl);
					}
				}
				// No monster had a smaller bottom, so the type 13 monster is painted after all the
				// others.
				if(priorMonID == -1) {
					_usingMons.get(vaID).draw(gl);
				}
			}
			else {
				for (int i=0;i<_usingMons.size();i++) {
					_usingMons.get(i).draw(gl);
				}
			}
		}
	}
	
	/**
	 * Returns the live list itself, so callers see and can change the same list this class
	 * updates.
	 */
	public ArrayList<BasalMonster> getMonList() {
		return _usingMons;
	}
	
	public void reset() {
		_monsID = 0;
		// The list is cleared in update, not here; the recycle pool is kept.
		_needResetFlag = true;
	}
	
	public void update() {
		if (_needResetFlag)
		{
			_usingMons.clear();
			_needResetFlag = false;
		}
		int monSize = _usingMons.size();
		// j counts through the size taken before the loop while i steps back after each removal,
		// so every monster is updated exactly once even as dead ones are removed.
		for(int i=0,j=0; j<monSize;j++,i++) {
			_usingMons.get(i).update();
			if(_usingMons.get(i).getStatus() == 3) {
				_recycleMons.add(_usingMons.get(i));
				_usingMons.remove(i);
				i--;
			}
		}
		// Collision runs after the updates, so monsters that just moved to the pool are no longer
		// tested.
		judgeCollision();
	}
}
