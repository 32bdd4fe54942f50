/*
 * Acts as the game's central controller, with all of its state held in static fields. The
 * constructor sets up sound, the default font, the static data tables and six scenes, stored in an
 * array indexed by the scene constants. Each frame, drawFrame calls updateFrame and then draws the
 * current scene. While a transition runs, it also draws the target scene, and updateFrame slides
 * both scenes sideways until the target reaches x 0. tranScene starts a transition: it places the
 * target off-screen, resets that scene, sets ad visibility and sets texture flags. Touch input
 * reaches only the current scene, and only when no transition is running.
 */
package com.telvano.commando;

import android.os.Handler;
import android.view.MotionEvent;

import com.telvano.commando.data.GunData;
import com.telvano.commando.data.MagicData;
import com.telvano.commando.data.MissionData;
import com.telvano.commando.data.MonsterData;
import com.telvano.commando.help.Help;
import com.telvano.commando.scene.BigStageSelect;
import com.telvano.commando.scene.Cover;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.scene.Research;
import com.telvano.commando.scene.Slots;
import com.telvano.commando.scene.SmallStageSelect;
import com.telvano.commando.sprite.Attribute;
import com.telvano.commando.sprite.ChangeGun;
import com.telvano.commando.sprite.CriticalEffect;
import com.telvano.commando.sprite.GiftBox;
import com.telvano.commando.sprite.RecoverLife;
import com.gardabex.game.opengl.AbstractGame;
import com.gardabex.game.opengl.GLText;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.sound.SoundFactory;
import com.gardabex.game.sound.SoundManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Game extends AbstractGame{
	// 场景常量
	public static final int COVER = 0;
	/**
	 * Each constant is also the index of its scene in _sceneList, so the array order built in the
	 * constructor must match these values.
	 */
	public static final int MAIN_GAME = 1;
	public static final int RESEARCH = 2;
	public static final int BIGSTAGE = 3;
	public static final int SMALLSTAGE = 4;
	public static final int SLOTS = 5;

    public static Random Random = new Random();
    
    /**
     * The two indexes differ only while a slide transition runs. updateFrame makes them equal
     * again once the target scene reaches x 0.
     */
    public static int CurrentScene, TargetScene; // 前场景与后场景之间的切换
    public static int TransDirection;  // 0为后场景从右边出现，1为后场景从左边出现
    
	public static GLTextures _textures;
	private static Scene[] _sceneList;

	// 各个场景的引用
	private static Cover _cover;
	public static MainGame _mainGame;
	private static Research _research;
	private static BigStageSelect _bigStageSelect;
	private static SmallStageSelect _smallStageSelect;
	private static Slots _slots;
	
	public static GameActivity _gameActivity;


    public static SoundManager SoundManager;
    
    // 全局屏幕坐标
    public static float gX;
    public static float gY;

    // 资源过期标识
	private static boolean texturesResetFlag;
	/**
	 * texturesResetFlag is set when switching to MAIN_GAME; while it is set, the target scene is
	 * neither updated nor drawn until drawFrame reloads textures. DelLoadingTexFlag is only set
	 * and cleared in the code shown.
	 */
	private static boolean DelLoadingTexFlag;
	
	/******************************************************
	 * 名称：Game
	 * 描述：构造方法。初始化GL资源、对象、数据和游戏内的各个场景
	 * @param activity
	 * @param textures GLTexture类的实例
	 * @param messageHandler
	 * ***************************************************/
	public Game(GameActivity activity, GLTextures textures, Handler messageHandler) 
	{		
		super(activity, messageHandler);

		_gameActivity = activity;
		_textures  = textures;

        SoundManager = SoundFactory.getInstance(activity, Sounds.ALL_SOUNDS);

		// 设置默认字型
		GLText.setDefaultTypeface(_gameActivity.getString(R.string.font_default_name));
		
		Scene.sceneInit();
		
		// 各类具体数据初始化
		CriticalEffect.init(textures);
		Attribute.init(textures);
		GiftBox.init(textures);
		RecoverLife.init(textures);
		ChangeGun.init(textures);
		MonsterData.init(textures);
		GunData.init(textures);
		MagicData.init(textures);
		MissionData.init();
		Help.init(textures, messageHandler);

		// 各个场景生成
		_cover = new Cover(this, textures, messageHandler);
		_mainGame = new MainGame(this, _gameActivity, textures, messageHandler);
		CurrentScene = COVER;
		_research = new Research(textures);
		_bigStageSelect = new BigStageSelect(textures);
		_smallStageSelect = new SmallStageSelect(textures);
		_slots = new Slots(textures);
		
		_sceneList = new Scene[]	{
										_cover, _mainGame, _research, _bigStageSelect, _smallStageSelect,
										_slots
									};
		
		// Equal indexes mean no transition is running at start, so only the cover is updated and
		// receives touches.
		TargetScene = CurrentScene;
		
		
		texturesResetFlag = false;
		DelLoadingTexFlag = false;
	}
	
	/******************************************************
	 * 名称：drawFrame
	 * 描述：绘制每个画面，是游戏主循环
	 * @param gl GL绘图实例
	 * ***************************************************/
	@Override
	public void drawFrame(GL10 gl)
	{
		// The update runs before drawing, so the frame shows the positions after this step's
		// slide.
		updateFrame();

		_sceneList[CurrentScene].SceneDraw(gl);
		
		// 如果有切换场景，则绘制
		if(CurrentScene != TargetScene && !texturesResetFlag)
			_sceneList[TargetScene].SceneDraw(gl);
		
		// On the first frame after tranScene(MAIN_GAME), textures are reloaded here on the GL
		// thread and the flag is cleared. The slide therefore starts on the next frame.
		if(texturesResetFlag && CurrentScene != TargetScene)
		{
			_textures.resetTexturesLoad(gl);
			texturesResetFlag = false;
		}
		if(DelLoadingTexFlag && CurrentScene != TargetScene)
		{
			DelLoadingTexFlag = false;
		}

	}
	
	/******************************************************
	 * 名称：updateFrame
	 * 描述：更新全局事件
	 * ***************************************************/
	@Override
	public synchronized void updateFrame() {
		super.updateFrame();

		if(TargetScene == CurrentScene)
			_sceneList[CurrentScene].update();
		// 如果有切换场景，则更新
		if(CurrentScene != TargetScene && !texturesResetFlag)
		{
			_sceneList[TargetScene].update();
			
			switch(TransDirection)
			{
			// Direction 0 moves the scenes left from sceneX = screenWidth. For example, with a
			// span time of 16 and sceneX 800 the step is 16*800/80 = 160, leaving 640. The step
			// shrinks as sceneX falls until the floor of 20 applies, so the slide eases out.
			case 0:
				// 控制场景跳转是这个部分
				float sumSpeed = getLastSpanTime() * _sceneList[TargetScene].sceneX / 80f;
				if(sumSpeed < 20) sumSpeed = 20;
				_sceneList[TargetScene].sceneX -= sumSpeed;
				// Both scenes move by the same amount, so the outgoing scene stays adjacent to the
				// incoming one.
				_sceneList[CurrentScene].sceneX -= sumSpeed;

				if(_sceneList[TargetScene].sceneX <= 0)
				{
					// Snapping to 0 absorbs any overshoot from the last step before the target
					// becomes current.
					_sceneList[TargetScene].sceneX = 0;
					CurrentScene = TargetScene;
				}
				
				break;
			case 1:
				// 控制场景跳转是这个部分
				float sumSpeed1 = -getLastSpanTime() * _sceneList[TargetScene].sceneX / 80f;
				if(sumSpeed1 < 20) sumSpeed1 = 20;
				_sceneList[TargetScene].sceneX += sumSpeed1;
				_sceneList[CurrentScene].sceneX += sumSpeed1;

				if(_sceneList[TargetScene].sceneX >= 0)
				{
					_sceneList[TargetScene].sceneX = 0;
					CurrentScene = TargetScene;
				}
				
				break;
			}
		}
	}

	
	/******************************************************
	 * 名称：touch
	 * 描述：获取用户手指或鼠标触碰事件
	 * @param e 触碰事件实例
	 * ***************************************************/
	public void touch(MotionEvent e)
	{
		float x = e.getX();	
		// The vertical axis is flipped against Scene.getY(480f) so that y grows upward.
		float y = Scene.getY(480f) - e.getY();
		
		float oldX2 = 0;
		float oldY2 = 0;
		
		// Second-pointer coordinates are passed only for multitouch; otherwise the scene receives
		// zeros.
		if (e.getPointerCount() > 1) 
		{
			oldX2 = e.getX(1);
			oldY2 = Scene.getY(480f) - e.getY(1);
		}
	
		// Touches are dropped for the whole duration of a transition.
		if(CurrentScene == TargetScene)
			_sceneList[CurrentScene].touch(e, x, y, oldX2, oldY2);
	
	}


	
	/******************************************************
	 * 名称：tranScene  
	 * 描述：场景之间切换的方法
	 * @param sceneIndex  需要切换到的场景序号
	 * @param direction 0 从右出现，1 从左出现
	 * ***************************************************/
	public static void tranScene(int sceneIndex, int direction)
	{
		// Any direction other than 0 or 1 leaves the target's sceneX unchanged.
		switch(direction)
		{
		case 0:
			_sceneList[sceneIndex].sceneX = Scene.screenWidth;
			break;
		case 1:
			_sceneList[sceneIndex].sceneX = -Scene.screenWidth;
			break;
		}

		Game.resume();
		
		// 调用该场景的重置函数
		switch(sceneIndex)
		{
		case COVER:
			// Only the cover sets DelLoadingTexFlag, and drawFrame clears it on the first
			// transition frame.
			DelLoadingTexFlag = true;
			_gameActivity.setShowAD(false);
			_cover.reset();
			break;
		case MAIN_GAME:
			_gameActivity.setShowAD(false);
			_mainGame.reset();
            // This flag makes the next drawFrame reload textures before the slide into the main
            // game starts.
            texturesResetFlag = true;
			break;
		case RESEARCH:
			_gameActivity.setShowAD(false);
			_research.reset();
			break;
		case BIGSTAGE:
			_gameActivity.setShowAD(true);
			_bigStageSelect.reset();
			break;
		case SMALLSTAGE:
			_gameActivity.setShowAD(false);
			_smallStageSelect.reset();
			break;
		case SLOTS:
			_gameActivity.setShowAD(false);
			_slots.reset();
			// Slots is the only scene that gets init() after reset().
			_slots.init();
			break;
		}
		
		// These are assigned last, so the transition begins only after the target has been
		// positioned and reset.
		TransDirection = direction;
		TargetScene = sceneIndex;
	}

	/*********************************************************************
	 * md5
	 * 字符串 MD5 摘要算法
	 * @param str
	 * @return
	 **********************************************************************/
	public final static String md5(String str)
	{
		try
		{
			// The input is hashed as UTF-8 and the result is a 32-character lowercase hex string;
			// null is returned if either exception is caught.
			byte[] b = str.getBytes("UTF-8");
			char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};//用来将字节转换成 16 进制表示的字符
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(b);
			byte[] md = messageDigest.digest();//MD5的计算结果是一个 128 位的长整数，用字节表示就是 16 个字节
			char str2[]=new char[md.length*2];//每个字节用 16 进制表示的话，使用两个字符，所以表示成 16 进制需要 32 个字符
			int k=0;//表示转换结果中对应的字符位置
			for(int i=0;i<md.length;i++){//从第一个字节开始，对 MD5 的每一个字节转换成 16 进制字符的转换
				byte byte0=md[i];//取第 i 个字节
				// The byte is promoted to int with sign extension, so the mask is required. For
				// 0xff (-1), >>>4 gives 0x0fffffff, and &0xf yields 15, i.e. 'f'.
				str2[k++]=hexDigits[byte0>>>4&0xf];//取字节中高 4 位的数字转换
				str2[k++]=hexDigits[byte0&0xf];//取字节中低 4 位的数字转换
			}
			return new String(str2);//转换后的结果转换为字符串
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
	
		return null;
	}
	/*********************************************************************
	 * distance
	 * 将计算两点间的距离
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 **********************************************************************/
	public static float distance(float x1, float y1, float x2, float y2)
	{
		// This is the Euclidean distance; for example, (0,0) and (3,4) give 5.
		return (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 -y2));
	}
    /************************************************
     * retryAct
     * 重新开始主场景
     ************************************************ */
    public static void retryAct()
    {
        // 保存数据
        Save.pauseSaveData();

        Game.resume();

        // The main game is reset in place without tranScene, so no slide occurs and the ad and
        // texture flags are not touched.
        _mainGame.reset();
    }

}
