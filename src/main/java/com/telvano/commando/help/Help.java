/*
 * Runs the one-time tutorial tips. In stage 0, update() starts a tip once its game-time threshold
 * has passed, setHelp() loads the tip's text only if the saved "help"+type flag is still 0, and
 * draw() renders the active tip each frame. All state is static and shared, and init() must run
 * first because it builds the bitmaps and _text that every other method uses. A tip fades in and
 * types its text, then waits for touch(), setNotDisplay() or backKeyDown() to store the seen flag
 * and clear isShow; update() then fades it out and returns helpType to NONE.
 */
package com.telvano.commando.help;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.R;
import com.telvano.commando.Save;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Help {
	public static final int NONE=0;
	public static final int MAINGAME_WELCOME=1;
	public static final int MAINGAME_CHANGE_GUN=2;
	public static final int MAINGAME_RELEASE_MAGIC=3;
	public static final int MAINGAME_RECOVER_LIFE=4;
	public static final int MAINGAME_RECOVER_MAGIC=5;
	public static final int MAINGAME_GAME_OVER=6;
	public static final int RESEARCH_NOTE=7;
	public static final int RESEARCH_EQUIP=8;
	public static final int RESEARCH_NATURE=9;
	public static final int RESEARCH_GUN=10;
	public static final int STAGE_NATURE=11;
	
	/**
	 * The tip being drawn and animated. It stays set during fade-out and returns to NONE (0) only
	 * when showAlpha reaches 0.
	 */
	private static int helpType;
	private static HelpTxt _text;
	/**
	 * Game time when the current tip was triggered, handed to Game.resetGameTime when the tip is
	 * dismissed.
	 */
	private static long timeFlag;
	/**
	 * Per-session trigger flags indexed by tip type, so update() starts each tip at most once
	 * until init() clears them. A flag is set even when setHelp() finds that tip already saved as
	 * seen.
	 */
	private static boolean[] showFlag=new boolean[30];
	/**
	 * True from setHelp() until dismissal. While it is true, touch() and setNotDisplay() report
	 * input as consumed, and tips that check it hold back.
	 */
	private static boolean isShow;
	/**
	 * Fade level from 0 to 1, used as the panel colour and, for framed tips, also as its scale.
	 */
	private static float showAlpha;
	private static GLBitmap _girl,_help_girl_bg;
	private static GLBitmap _frame_mid;
	private static GLBitmap _hand;
	/**
	 * Distance the pointing hand has travelled. Once the path end is reached, _lineAlpha fades the
	 * hand and keeps dropping below zero as a hidden pause before the loop restarts.
	 */
	private static float _lineX;
	private static float _lineAlpha;
	
	private static GLBitmapSeriesDiff _help_click;
	public static final int[] HELP_CLICK={
		928,929,930,931
	};
	public static float fixWidth;
	/**
	 * Current click-marker frame, derived in update() from the time accumulated in _magicTime.
	 */
	private static int _imgID;
	private static int _magicTime;
	
	public static void active(){
		if(isShow){
			return;
		}
	}
	/**
	 * Restarts the hand animation. It is called on every setHelp(), even when the tip is not
	 * shown.
	 */
	public static void reset(){
		_lineAlpha=1f;
		_lineX=0;
		_imgID=0;
	}
	public static void init(GLTextures t,Handler h){
		_girl=new GLBitmap(t, 849,ScaleType.KeepRatio);
		_frame_mid=new GLBitmap(t, 846,ScaleType.KeepRatio);
		_hand=new GLBitmap(t, 848,ScaleType.KeepRatio);
		_help_girl_bg=new GLBitmap(t, 917,ScaleType.KeepRatio);
		_help_click=new GLBitmapSeriesDiff(t,HELP_CLICK,ScaleType.KeepRatio,AlignType.CENTER,AlignType.CENTER);
	
		// Sized in base units; HelpTxt converts them to screen size for the centring done in
		// draw().
		_text=new HelpTxt(380,130);
		_text.getTxt().setFontSize(18).setShadowLayer(3, 1, 1, 0xFF000000).setLineSpace(1);
		// Clearing the flags lets each tip be triggered again after init() runs again.
		for(int i=0;i<showFlag.length;i++){
			showFlag[i]=false;
		}
		reset();
	}
	/**
	 * Draws only the current helpType; NONE matches no case, so nothing is drawn after a fade-out
	 * completes. Every branch restores opaque white so later drawing is not tinted.
	 */
	public static void draw(GL10 gl){
		
		//欢迎
		switch(helpType){
		case MAINGAME_WELCOME:
		case RESEARCH_NATURE:
		case RESEARCH_EQUIP:
		case MAINGAME_GAME_OVER:
			// Putting showAlpha in every channel fades the panel as a whole. The click marker is
			// drawn after the colour is reset, so it stays fully visible during the fade.
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			_help_girl_bg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getXY(200),Scene.getXY(30), 0);
			_text.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 1, 1, 1);
			if(helpType==RESEARCH_NATURE){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(65)+Scene.getXY(220),Scene.getY(230), 0);
				_help_click.setFrame(_imgID);
				_help_click.draw(gl);
				gl.glPopMatrix();
			}else if(helpType==RESEARCH_EQUIP){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(65)+Scene.getXY(120),Scene.getY(110), 0);
				_help_click.setFrame(_imgID);
				_help_click.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case MAINGAME_CHANGE_GUN:
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			_girl.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(470),Scene.getY(240), 0);
			// Scaling by showAlpha after moving to the panel centre makes the frame grow from a
			// point. The inner offsets of half the width and height keep the frame and text
			// centred on that point while they scale.
			gl.glScalef(showAlpha, showAlpha, 1);
			gl.glPushMatrix();
			gl.glTranslatef(-_frame_mid.getWidth()/2,
					-_frame_mid.getHeight()/2, 0);
			_frame_mid.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-_text.getWidth()/2,
					-_text.getHeight()/2, 0);
			_text.draw(gl);
			gl.glPopMatrix();
			gl.glPopMatrix();
			
			// The hand is hidden while _lineAlpha is 0 or below, which leaves a pause before
			// update() restarts its slide.
			if(_lineAlpha>0){
				gl.glPushMatrix();
				// The hand moves diagonally, with x decreasing and y increasing as _lineX grows.
				gl.glTranslatef(Scene.getX(420)-Scene.getX(_lineX),-Scene.getY(120)+Scene.getY(_lineX), 0);
				gl.glColor4f(_lineAlpha, _lineAlpha, _lineAlpha, _lineAlpha);
				_hand.draw(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
			}
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(470)-Scene.getXY(170),-Scene.getY(50), 0);
			_help_click.setFrame(_imgID);
			_help_click.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 1, 1, 1);
			break;
		// Here the hand is drawn before the panel, so the panel covers it where they overlap.
		case MAINGAME_RELEASE_MAGIC:
			if(_lineAlpha>0){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(560)-Scene.getX(_lineX),Scene.getY(350)-Scene.getY(_lineX), 0);
				gl.glColor4f(_lineAlpha, _lineAlpha, _lineAlpha, _lineAlpha);
				_hand.draw(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
			}
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			_help_girl_bg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getXY(200),Scene.getXY(30), 0);
			_text.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 1, 1, 1);
			break;
		case MAINGAME_RECOVER_LIFE:
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			_help_girl_bg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getXY(200),Scene.getXY(30), 0);
			_text.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 1, 1, 1);
			if(_lineAlpha>0){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(240)-Scene.getX(_lineX),Scene.getY(300)+Scene.getY(_lineX), 0);
				gl.glColor4f(_lineAlpha, _lineAlpha, _lineAlpha, _lineAlpha);
				_hand.draw(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
			}
			break;
		case MAINGAME_RECOVER_MAGIC:
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			_help_girl_bg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getXY(200),Scene.getXY(30), 0);
			_text.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 1, 1, 1);
			if(_lineAlpha>0){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(195)-Scene.getX(_lineX),Scene.getY(260)+Scene.getY(_lineX), 0);
				gl.glColor4f(_lineAlpha, _lineAlpha, _lineAlpha, _lineAlpha);
				_hand.draw(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
			}
			break;
		case RESEARCH_NOTE:
		case RESEARCH_GUN:
		case STAGE_NATURE:
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			// Each of these tips places the click marker at its own spot, and the RESEARCH_GUN tip
			// also skips the girl image.
			if(helpType==RESEARCH_GUN){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(50),-Scene.getY(40), 0);
				_help_click.setFrame(_imgID);
				_help_click.draw(gl);
				gl.glPopMatrix();
			}else if(helpType==RESEARCH_NOTE){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(425),-Scene.getY(45), 0);
				_help_click.setFrame(_imgID);
				_help_click.draw(gl);
				gl.glPopMatrix();
			}else if(helpType==STAGE_NATURE){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(400)-_help_click.getWidth()/2,-Scene.getY(70), 0);
				_help_click.setFrame(_imgID);
				_help_click.draw(gl);
				gl.glPopMatrix();
			}
			if(helpType!=RESEARCH_GUN){
				_girl.draw(gl);
			}
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(400),Scene.getY(240), 0);
			gl.glScalef(showAlpha, showAlpha, 1);
			gl.glPushMatrix();
			gl.glTranslatef(-_frame_mid.getWidth()/2,
					-_frame_mid.getHeight()/2, 0);
			_frame_mid.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-_text.getWidth()/2,
					-_text.getHeight()/2, 0);
			_text.draw(gl);
			gl.glPopMatrix();
			gl.glPopMatrix();
			
			gl.glColor4f(1, 1, 1, 1);
			break;
		}
	}
	/**
	 * Runs once per frame. It advances the click frame, fires any due tip, then moves the active
	 * tip's fade, typing and hand animation by the last frame's duration.
	 */
	public static void update(){
		_magicTime+=Game.getLastSpanTime();
		// Changes frame every 200 ms across the four HELP_CLICK frames. For example, 650 ms gives
		// 650/200=3 and 3%4=3, while 850 ms wraps to 4%4=0.
		_imgID=_magicTime/200%4;
		
		if(Param.stage==0){
			if(Game.CurrentScene==Game.MAIN_GAME){
				//初始化出现
				if(Game.getGameTime()>1000&&!showFlag[MAINGAME_WELCOME]){
					setHelp(MAINGAME_WELCOME);
					timeFlag=Game.getGameTime();
					showFlag[MAINGAME_WELCOME]=true;
				}
				//战斗时出现
				if(Game.getGameTime()>2000&&!showFlag[MAINGAME_CHANGE_GUN]&&!isShow){
					setHelp(MAINGAME_CHANGE_GUN);
					timeFlag=Game.getGameTime();
					showFlag[MAINGAME_CHANGE_GUN]=true;
				}
				if(Game.getGameTime()>3000&&!showFlag[MAINGAME_RECOVER_LIFE]&&!isShow){
					setHelp(MAINGAME_RECOVER_LIFE);
					timeFlag=Game.getGameTime();
					showFlag[MAINGAME_RECOVER_LIFE]=true;
				}
				if(Game.getGameTime()>4000&&!showFlag[MAINGAME_RECOVER_MAGIC]&&!isShow){
					setHelp(MAINGAME_RECOVER_MAGIC);
					timeFlag=Game.getGameTime();
					showFlag[MAINGAME_RECOVER_MAGIC]=true;
				}
				if(Game.getGameTime()>10000&&!showFlag[MAINGAME_RELEASE_MAGIC]&&!isShow){
					setHelp(MAINGAME_RELEASE_MAGIC);
					timeFlag=Game.getGameTime();
					showFlag[MAINGAME_RELEASE_MAGIC]=true;
				}
			}
			//研究所
			if(Game.CurrentScene==Game.RESEARCH){
				// The nature tip fires after just 50 ms without waiting on isShow.
				if(Game.getGameTime()>50&&!showFlag[RESEARCH_NATURE]){
					setHelp(RESEARCH_NATURE);
					timeFlag=Game.getGameTime();
					showFlag[RESEARCH_NATURE]=true;
				}
				if(Game.getGameTime()>1000&&!showFlag[RESEARCH_EQUIP]&&!isShow){
					setHelp(RESEARCH_EQUIP);
					timeFlag=Game.getGameTime();
					showFlag[RESEARCH_EQUIP]=true;
				}
				if(Game.getGameTime()>2000&&!showFlag[RESEARCH_GUN]&&!isShow){
					setHelp(RESEARCH_GUN);
					timeFlag=Game.getGameTime();
					showFlag[RESEARCH_GUN]=true;
				}
				if(Game.getGameTime()>3000&&!showFlag[RESEARCH_NOTE]&&!isShow){
					setHelp(RESEARCH_NOTE);
					timeFlag=Game.getGameTime();
					showFlag[RESEARCH_NOTE]=true;
				}
			}
		}
		//关卡
		if(Param.stage==0&&
				Game.CurrentScene==Game.BIGSTAGE){
			if(Game.getGameTime()>50&&!showFlag[STAGE_NATURE]){
				setHelp(STAGE_NATURE);
				timeFlag=Game.getGameTime();
				showFlag[STAGE_NATURE]=true;
			}
		}
		switch(helpType){
		case MAINGAME_WELCOME:
		case RESEARCH_NOTE:
		case RESEARCH_EQUIP:
		case RESEARCH_NATURE:
		case RESEARCH_GUN:
		case MAINGAME_GAME_OVER:
		case STAGE_NATURE:
			// Fade-in adds span/250 per frame, so full opacity takes 250 ms, and text typing
			// starts only after that.
			if(isShow){
				if(showAlpha<1){
					showAlpha+=Game.getLastSpanTime()/250f;
					if(showAlpha>1f){
						showAlpha=1f;
					}
				}else{
					_text.update();
				}
			}else{
				// Once the tip is dismissed it fades out at the same rate; reaching 0 resets
				// helpType so draw() stops.
				if(showAlpha>0){
					showAlpha-=Game.getLastSpanTime()/250f;
					if(showAlpha<=0){
						showAlpha=0;
						helpType=0;
					}
				}
			}
			break;
		case MAINGAME_CHANGE_GUN:
			if(isShow){
				if(showAlpha<1){
					showAlpha+=Game.getLastSpanTime()/250f;
					if(showAlpha>1f){
						showAlpha=1f;
					}
				}else{
					_text.update();
				}
				// While the tip is shown, the hand slides 10 units per 50 ms and stops at 50. Then
				// _lineAlpha drops by span/300, reaching 0 after 300 ms and passing -3 after 1200
				// ms, when the slide restarts.
				_lineX+=10*Game.getLastSpanTime()/50;
				if(_lineX>50){
					_lineX=50;
					_lineAlpha-=Game.getLastSpanTime()/300.0f;
				}
				Log.d("tutor3","_lineX"+_lineX);
				if(_lineX==50&&_lineAlpha<-3){
					_lineX=0;
					_lineAlpha=1;
				}
			}else{
				if(showAlpha>0){
					showAlpha-=Game.getLastSpanTime()/250f;
					if(showAlpha<=0){
						showAlpha=0;
						helpType=0;
					}
				}
			}
			break;
		case MAINGAME_RELEASE_MAGIC:
			// This hand runs whether or not the tip is shown. At 100 units per 300 ms it reaches
			// 200 after 600 ms, followed by the same 1200 ms fade and pause.
			_lineX+=100*Game.getLastSpanTime()/300;
			if(_lineX>200){
				_lineX=200;
				_lineAlpha-=Game.getLastSpanTime()/300.0f;
			}
			if(_lineX==200&&_lineAlpha<-3){
				_lineX=0;
				_lineAlpha=1;
			}
			if(isShow){
				if(showAlpha<1){
					showAlpha+=Game.getLastSpanTime()/250f;
					if(showAlpha>1f){
						showAlpha=1f;
					}
				}else{
					_text.update();
				}
			}else{
				if(showAlpha>0){
					showAlpha-=Game.getLastSpanTime()/250f;
					if(showAlpha<=0){
						showAlpha=0;
						helpType=0;
					}
				}
			}
			break;
		case MAINGAME_RECOVER_LIFE:
		case MAINGAME_RECOVER_MAGIC:
			// Same timing as the release-magic hand, but it stops at 50, which is reached after
			// 150 ms.
			_lineX+=100*Game.getLastSpanTime()/300;
			if(_lineX>50){
				_lineX=50;
				_lineAlpha-=Game.getLastSpanTime()/300.0f;
			}
			if(_lineX==50&&_lineAlpha<-3){
				_lineX=0;
				_lineAlpha=1;
			}
			if(isShow){
				if(showAlpha<1){
					showAlpha+=Game.getLastSpanTime()/250f;
					if(showAlpha>1f){
						showAlpha=1f;
					}
				}else{
					_text.update();
				}
			}else{
				if(showAlpha>0){
					showAlpha-=Game.getLastSpanTime()/250f;
					if(showAlpha<=0){
						showAlpha=0;
						helpType=0;
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Shows a tip only when Save holds no seen flag for it. A tip already seen leaves helpType and
	 * isShow unchanged, so nothing new is displayed, but reset() still runs.
	 */
	public static void setHelp(int type){
		//如果是第一次看这个帮助
		if(Save.loadData("help"+type)==0){
			// Starting at 0 makes the new tip fade in even if the previous one was still visible.
			showAlpha=0;
			switch(type){
			case MAINGAME_WELCOME:
				_text.setText(getString(R.string.tip_welcome));
				break;
			case MAINGAME_CHANGE_GUN:
				_text.setText(getString(R.string.tip_change_gun));
				break;
			case MAINGAME_RELEASE_MAGIC:
				_text.setText(getString(R.string.tip_realse_magic));
				break;
			case MAINGAME_RECOVER_LIFE:
				_text.setText(getString(R.string.tip_recover_life));
				break;
			case MAINGAME_RECOVER_MAGIC:
				_text.setText(getString(R.string.tip_recover_magic));
				break;
			case MAINGAME_GAME_OVER:
				_text.setText(getString(R.string.tip_gameover));
				break;
			case RESEARCH_NOTE:
				_text.setText(getString(R.string.tip_research_master_note));
				break;
			case RESEARCH_EQUIP:
				_text.setText(getString(R.string.tip_research_equip));
				break;
			case RESEARCH_NATURE:
				_text.setText(getString(R.string.tip_research_nature));
				break;
			case RESEARCH_GUN:
				_text.setText(getString(R.string.tip_research_equiped_gun));
				break;
			case STAGE_NATURE:
				_text.setText(getString(R.string.tip_satge_master_nature));
				break;
			}
			isShow=true;
			helpType=type;
		}
		reset();
		
	}
	//返回是否对touch点有效消耗
	public static boolean touch(MotionEvent e,float x,float y){
		// Only the tips listed here close on a tap, and only after their text has finished typing.
		// The closing tap returns false so the same touch still reaches the game.
		if(e.getAction()==MotionEvent.ACTION_DOWN){
			switch(helpType){
			case MAINGAME_WELCOME:
			case RESEARCH_NOTE:
			case RESEARCH_EQUIP:
			case RESEARCH_NATURE:
			case RESEARCH_GUN:
			case MAINGAME_GAME_OVER:
			case STAGE_NATURE:
				if(_text.isEnd()){
					// Storing 1 makes setHelp() skip this tip in later sessions.
					Save.saveData("help"+helpType, 1);
					Game.resetGameTime(timeFlag);
					isShow=false;
					return false;
				}
				break;
			}
		}
		// Any other touch is swallowed while a tip is showing; the hand-animated tips are closed
		// through setNotDisplay() instead.
		if(isShow){
			return true;
		}
		return false;
	}
	
	/**
	 * Marks the release-magic tip as already triggered so update() never starts it this session;
	 * nothing is saved.
	 */
	public static void setRemoveRecoverMagic(){
		showFlag[MAINGAME_RELEASE_MAGIC]=true;
	}
	
	/**
	 * Closes the hand-animated tips and the equipment tip once their text is fully typed, saving
	 * the same seen flag as touch(). Returns true while a tip remains showing.
	 */
	public static boolean setNotDisplay(){
		if(helpType==MAINGAME_CHANGE_GUN||helpType==MAINGAME_RELEASE_MAGIC||
				helpType==MAINGAME_RECOVER_MAGIC||helpType==RESEARCH_EQUIP||
						helpType==MAINGAME_RECOVER_LIFE){
			if(_text.isEnd()){
				Save.saveData("help"+helpType, 1);
				Game.resetGameTime(timeFlag);
				isShow=false;
				return false;
			}
		}
		if(isShow){
			return true;
		}
		return false;
	}
	private static String getString(int id){
		return Game._gameActivity.getString(id);
	}
	public static boolean isShow() {
		return isShow;
	}
	/**
	 * The back key closes these tips under the same typed-out condition. RESEARCH_EQUIP is not
	 * among them, so it closes only through touch() or setNotDisplay().
	 */
	public static void backKeyDown(){
		switch(helpType){
		case MAINGAME_WELCOME:
		case MAINGAME_CHANGE_GUN:
		case MAINGAME_RELEASE_MAGIC:
		case MAINGAME_RECOVER_LIFE:
		case MAINGAME_RECOVER_MAGIC:
		case MAINGAME_GAME_OVER:
		case RESEARCH_NOTE:
		case RESEARCH_NATURE:
		case RESEARCH_GUN:
		case STAGE_NATURE:
			if(_text.isEnd()){
				Save.saveData("help"+helpType, 1);
				Game.resetGameTime(timeFlag);
				isShow=false;
			}
			break;
		}
	}
	
}
