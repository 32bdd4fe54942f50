/*
 * Shows the loading screen before a stage and tracks the loading of three static BasalMagic sets.
 * draw must run first, because it stores the GL handle that update needs to call ensureLoad. Once
 * game time passes 500, update counts progress against the totals ensureLoad reports and reads all
 * three returning -1 as fully loaded. After loading, the progress bar fades out and a pulsing
 * "continue" tip appears. touch hides the screen on release once loading is done or two seconds
 * have passed. reset clears this state and picks a hint text by stage.
 */
package com.telvano.commando.maingame;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.R;
import com.telvano.commando.help.HelpTxt;
import com.telvano.commando.sprite.BasalMagic;
import com.gardabex.game.opengl.GL2DView;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.PieceBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Loading {

    private GLBitmap gameLoading;
    private GLBitmap gameLoading_gun;
    private GLBitmap gameLoading_kill;
    private GLBitmap gameLoading_tiger;
    private GLBitmap gameLoading_progress_bg;
    private PieceBitmap gameLoading_progress;
    private boolean _isShow;
    /**
     * Progress from 0 to 1; update clamps it, and at exactly 1 the fade and the continue tip
     * begin.
     */
    private float _loadingPersent;
    /**
     * Counts update calls made since loading started, one per call, and serves as the progress
     * numerator.
     */
    private int _loadPicNums;
    private int _loadPicTotalNums0;
    private int _loadPicTotalNums1;
    private int _loadPicTotalNums2;
    /**
     * GL handle saved by draw; update does no loading until it is set.
     */
    private GL10 _gl;
    private HelpTxt _text1;
    private HelpTxt _text2;
    /**
     * Brightness of the continue tip, cycled by update.
     */
    private float _tipAlpha=0;
    /**
     * Brightness of the progress bar; it falls from 1 to 0 over one second after loading
     * completes.
     */
    private float _progressAlpha=1;
    /**
     * Milliseconds since reset; it drives the tip pulse and lets touch dismiss the screen after
     * 2000.
     */
    private int _tipTime=0;

    public Loading(GLTextures textures) {
        gameLoading = new GLBitmap(textures, R.drawable.game_loading, ScaleType.FitScreen);
        gameLoading_gun = new GLBitmap(textures, R.drawable.game_loading_gun, ScaleType.KeepRatio);
        gameLoading_kill = new GLBitmap(textures, R.drawable.game_loading_kill, ScaleType.KeepRatio);
        gameLoading_tiger = new GLBitmap(textures, R.drawable.game_loading_tiger, ScaleType.KeepRatio);
        gameLoading_progress_bg = new GLBitmap(textures, R.drawable.game_loading_progress_bg, ScaleType.KeepRatio);
        gameLoading_progress = new PieceBitmap(textures, R.drawable.game_loading_progress, ScaleType.KeepRatio);
        _isShow = false;
        _loadingPersent = 0;
        _magic0=new BasalMagic(3, 0, 0, 0, 0, 0, null, false, null);
        _magic1=new BasalMagic(1, 0, 0, 0, 0, 0, null, false, null);
        _magic2=new BasalMagic(2, 0, 0, 0, 0, 0, null, false, null);
        _loadPicNums=0;
        _loadPicTotalNums0=0;
        _loadPicTotalNums1=0;
        _loadPicTotalNums2=0;
        _text1 = new HelpTxt(500,200);
		_text1.getTxt().setFontSize(20)
		.setShadowLayer(3f, 1f, 1f, Color.BLACK)
		.setLineSpace(1)
		.setAligh(AlignType.CENTER);
		_text1.setGradient(false);
		_text2 = new HelpTxt(200,50);
		_text2.getTxt().setFontSize(16)
		.setShadowLayer(3f, 1f, 1f, Color.BLACK)
		.setLineSpace(1)
		.setAligh(AlignType.CENTER);
		_text2.setGradient(false);
		
    }

    /**
     * Static, so these three sets are shared by every Loading instance.
     */
    private static BasalMagic _magic0;
    private static BasalMagic _magic1;
    private static BasalMagic _magic2;
    private boolean _isCanFirstLoad;
    public void draw(GL10 gl) {
    	_gl=gl;
        gameLoading.draw(gl);
        gl.glPushMatrix();
        gl.glTranslatef(Scene.getX(800f / 2f) - gameLoading_progress_bg.getWidth() / 2f, Scene.getY(30f), 0);
        // The bar is tinted with the fading alpha only after loading is complete; the colour is
        // reset to white after drawing.
        if (_loadingPersent == 1) {
            gl.glColor4f(_progressAlpha, _progressAlpha, _progressAlpha, _progressAlpha);
        }
        gameLoading_progress_bg.draw(gl);
        gameLoading_progress.setShowPer(_loadingPersent);
        gameLoading_progress.draw(gl);
        gl.glColor4f(1f, 1f, 1f, 1f);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(Scene.getX(134f), Scene.getY(170f), 0);
        // Even stages show the gun picture and odd stages the kill picture.
        if (Param.stage % 2 == 0) {
            gameLoading_gun.draw(gl);
        } else {
            gameLoading_kill.draw(gl);
        }
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(Scene.getX(412f), Scene.getY(127f), 0);
        gameLoading_tiger.draw(gl);
        gl.glPopMatrix();
        // The continue tip appears only after the progress bar has fully faded.
        if(_loadingPersent==1&&_progressAlpha<=0){
        	gl.glPushMatrix();
    		gl.glTranslatef(Scene.getX(800/2)-_text2.getWidth()/2f, Scene.getY(20), 0);
    		gl.glColor4f(_tipAlpha,_tipAlpha,_tipAlpha,_tipAlpha);
			_text2.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
    		gl.glPopMatrix();
        }
        gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(800/2), Scene.getY(35), 0);
		// Moves back by half the text size so the hint is centred on the point above.
		gl.glTranslatef(-_text1.getWidth()/2f, -_text1.getHeight()/2f, 0);
		_text1.draw(gl);
		gl.glPopMatrix();

    }

    public void setShow(boolean isShow) {
        _isShow = isShow;
    }

    public boolean getShow() {
        return _isShow;
    }

    public void reset() {
        _loadingPersent = 0.0f;
        _progressAlpha=1.0f;
        _tipAlpha=0.0f;
        _loadPicNums=0;
        _loadPicTotalNums0=0;
        _loadPicTotalNums1=0;
        _loadPicTotalNums2=0;
        _tipTime=0;
        _isCanFirstLoad=true;
        // The hint is chosen by stage range, and inside some ranges by stage parity or stage mod
        // 3. Example: stage 14 is even and below 20, so it shows tip_skill1.
        if (Param.stage < 3) {
            _text1.setText(getString(R.string.tip_welcome));
        } else if (Param.stage < 10) {
            if (Param.stage % 2 == 0) {
            	_text1.setText(getString(R.string.tip_stage5));
            } else {
            	_text1.setText(getString(R.string.tip_stage10));
            }
        } else if (Param.stage < 20) {
            if (Param.stage % 2 == 0) {
            	_text1.setText(getString(R.string.tip_skill1));
            } else {
            	_text1.setText(getString(R.string.tip_stage20));
            }
        } else if (Param.stage < 30) {
        	_text1.setText(getString(R.string.tip_notice0));
        } else if (Param.stage < 50) {
            if (Param.stage % 2 == 0) {
            	_text1.setText(getString(R.string.tip_skill1));
            } else {
            	_text1.setText(getString(R.string.tip_skill2));
            } 
        } else if (Param.stage < 60) {
        	_text1.setText(getString(R.string.tip_notice1));
        } else if (Param.stage < 80) {
            if (Param.stage % 3 == 0) {
            	_text1.setText(getString(R.string.tip_skill1));
            } else if (Param.stage % 3 == 1) {
            	_text1.setText(getString(R.string.tip_skill2));
            } else {
            	_text1.setText(getString(R.string.tip_skill3));
            }
        } else if (Param.stage < 90) {
        	_text1.setText(getString(R.string.tip_notice2));
        } else {
        	// nextInt(8) gives 0 to 7; both 6 and 7 pick the change-gun tip, so that tip shows in
        	// 2 of 8 cases.
        	int ranInt=Game.Random.nextInt(8);
        	if(ranInt==0){
        		_text1.setText(getString(R.string.tip_skill1));
        	}else if(ranInt==1){
        		_text1.setText(getString(R.string.tip_skill2));
        	}else if(ranInt==2){
        		_text1.setText(getString(R.string.tip_skill3));
        	}else if(ranInt==3){
        		_text1.setText(getString(R.string.tip_skill4));
        	}else if(ranInt==4){
        		_text1.setText(getString(R.string.tip_stage10));
        	}else if(ranInt==5){
        		_text1.setText(getString(R.string.tip_stage20));
        	}else if(ranInt==6){
        		_text1.setText(getString(R.string.tip_key_go_change_gun));
        	}else {
        		_text1.setText(getString(R.string.tip_key_go_change_gun));
        	}
        }
		_text2.setText(getString(R.string.tip_continue));

    }

    public boolean touch(MotionEvent me, float x, float y, float eventX, float eventY) {
        if (me.getAction() == MotionEvent.ACTION_UP) {
        	Log.d("tester", "_tipTime"+_tipTime);
        	// The screen is dismissed once loading is done, or after 2000 ms even if it is still
        	// loading.
        	if(_loadingPersent == 1||_tipTime>=2000){
        		setShow(false);
        		return true;
        	}
        }
		return false;
    }
    private static String getString(final int id) {
		return Game._gameActivity.getString(id);
	}
    public void update() {
    	_text1.update();
    	_text2.update();
    	// Sets the view's load flag once progress passes 10% while _isCanFirstLoad is true, which
    	// reset sets.
    	if(_loadingPersent>0.1f&&_isCanFirstLoad){
    		GL2DView.loadFlag=true;
    	}
    	if(_gl!=null&&Game.getGameTime()>500){
    		_loadPicTotalNums0=_magic0.ensureLoad(_gl);
    		_loadPicTotalNums1=_magic1.ensureLoad(_gl);
    		_loadPicTotalNums2=_magic2.ensureLoad(_gl);
    		// -1 from all three sets means nothing is left to load. Otherwise progress is calls so
    		// far over the sum of the totals, e.g. 30 calls against totals of 20, 20 and 20 gives
    		// 0.5.
    		if(_loadPicTotalNums0==-1&&_loadPicTotalNums1==-1&&_loadPicTotalNums2==-1){
    			_loadingPersent=1;
    		}else{
        		_loadPicNums++;
        		_loadingPersent=(float)_loadPicNums/(_loadPicTotalNums0+_loadPicTotalNums1+_loadPicTotalNums2);
    		}
    	}
    	if (_loadingPersent >= 1) {
            _loadingPersent = 1;
        }
    	_tipTime+=Game.getLastSpanTime();
    	// Triangle wave with a period of 1000 ms: _tipTime%1000 at 0 gives 0, at 500 gives 1, and
    	// at 750 gives 0.5.
    	_tipAlpha=(500-Math.abs(_tipTime%1000-500))/500f;
    	if(_loadingPersent==1){
        	// With a frame span of 16 ms, alpha drops by 0.016 per update and reaches 0 after
        	// about one second; it is clamped at 0.
        	_progressAlpha-=Game.getLastSpanTime()/1000f;
        	if(_progressAlpha<0){
        		_progressAlpha=0;
        	}
    	}
    }
}
