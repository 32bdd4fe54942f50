/*
 * Runs the gold pop-up animations. castGoldCartoon starts one with a pick flag and an amount,
 * reusing a finished instance from the recycle list when one exists, and hands it the three shared
 * images loaded once in the constructor. update advances each active animation and moves those
 * whose isShowMeteor is false to the recycle list; draw renders the ones left.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.GLTextures;
import com.telvano.commando.R;
import com.telvano.commando.sprite.BasalGoldCartoon;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.scale.ScaleType;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GoldCartoon {
	
	GLTextures _textures;
	
	private ArrayList<BasalGoldCartoon> _usingList;
	/*一图片资源*/
	private GLBitmap _decGold;
	private GLBitmapTiles _goldNumsImg;
	private GLBitmap _goldMoneyIcon;
	
	private ArrayList<BasalGoldCartoon> _recycleList;
	
	public GoldCartoon(GLTextures textures) {
		_usingList=new ArrayList<BasalGoldCartoon>();
		_recycleList=new ArrayList<BasalGoldCartoon>();
		
		_decGold = new GLBitmap(textures, R.drawable.gold_num_dec, ScaleType.KeepRatio);
		_goldNumsImg=new GLBitmapTiles(textures,R.drawable.playscene_gold,10);
		_goldMoneyIcon = new GLBitmap(textures, R.drawable.gold_money_icon, ScaleType.KeepRatio);
		
	}
	public void draw(GL10 gl){
		for(int u=0;u<_usingList.size();u++){
			_usingList.get(u).draw(gl);
		}
	}
	public void update(){
		int count=_usingList.size();
		// u counts the entries present at the start; usingID is the index and steps back after a
		// removal so the shifted next entry is not skipped.
		for(int u=0,usingID=0;u<count;u++,usingID++){
			_usingList.get(usingID).update();
			if(!_usingList.get(usingID).isShowMeteor()){
				_recycleList.add(_usingList.get(usingID));
				_usingList.remove(usingID);
				usingID--;
			}
		}
	}
	
	public void castGoldCartoon(boolean isPick,int gold){
		addGoldCartoon(isPick,gold);
	}
	/**
	 * A recycled instance is re-initialised with the new values and taken out of the pool before
	 * it is made active.
	 */
	private synchronized void addGoldCartoon(boolean isPick,int gold) {
		if(_recycleList.isEmpty()){
			BasalGoldCartoon tiger = new BasalGoldCartoon(isPick,gold);
			addSequenceMeteor(tiger);
		}else{
			BasalGoldCartoon tiger = _recycleList.get(0).BasalGoldCartoonInit(isPick,gold);
			_recycleList.remove(0);
			addSequenceMeteor(tiger);
		}
	}
	private void addSequenceMeteor(BasalGoldCartoon tiger){
		tiger.SetImg(_decGold,_goldNumsImg,_goldMoneyIcon);
		// Both branches append the animation to the end of the active list.
		if(_usingList.size()==0){
			_usingList.add(tiger);
		}else{
			_usingList.add(_usingList.size(), tiger);
		}
	}

}
