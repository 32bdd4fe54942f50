/*
 * Runs a three-reel slot machine scene: touches set the number of paylines and the per-line bet,
 * then start a spin. A spin is either paid, which deducts the total bet through Save, or free,
 * which uses up one free spin from _topPrize. update() moves the reels every frame until all three
 * stop. It then reads the symbols left in the three visible bands, scores each active payline with
 * isAddGold, saves the winnings, and raises the win popup. draw() layers the machine, reels,
 * counters, flickering side lights and the win popup, and a touch while the popup is up clears
 * that spin's results.
 */
package com.telvano.commando.scene;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.research.ShopItem;
import com.telvano.commando.slots.Lines;
import com.telvano.commando.slots.SlotWhell;
import com.telvano.commando.slots.SlotsManager;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;
import com.gardabex.game.util.ShowFPS;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Slots extends Scene
{
	private Random		random	= new Random();

	/**
	 * Always three reels, indexed 0–2; the scoring code assumes this count in its loops and in the
	 * reel index of _linesNumber.
	 */
	private SlotWhell[]		wheels	= new SlotWhell[3];

	/**
	 * One flag per payline, set by selectLine to whether that line paid on the last spin and
	 * cleared by resetSpin; static, so it belongs to the class rather than to one scene.
	 */
	public static boolean[]	_isLines;

	private GLBitmap		_darkLight,	// 背景閃光
			_slotsCoverBg,	// 機器外框
			_spinBg,	// 依轉跑道圓面背景
		_slotBg,	// 機器本體
			_winBg,	// 贏底框
			_freeSpinBg;	// 免費轉底框

	private GLButton		_shopButton,// 商店按鈕
			_singleButton,	// 押注數按鈕
			_linesButton,	// 押注線數
			_freeSpinInButton,//免費轉跑道
			_chipInButton;	// 下注圖示

	private GLBitmapTiles		_numberGold,// 顯示現有金額
			_numberDecGold,	// 顯示下注金額
			_numberLine,	// 顯示下注線數
			_numberGain,	// 顯示贏得金額
			_winGold,	// 顯示獲得金額
			_winPrize,	// 顯示獲得免費轉
			_freeSpinNumber,	//顯示目前免費次數
			_freeSpinNum;	//顯示免費次數


	

	private static GLBitmapSeriesDiff	_darkLightDiff,	// 左右閃光背景

			_blazeLightDiff;
	private static final int[]	DARK_LIGHT		= { 760, 762, 764, 766 };
	private static final int[]	BLAZE_LIGHT		= { 761, 763, 765, 767 };
	private Lines	_lines;

	// 停止時各輪盤三列的圖案
	private int[][]		_linesNumber;

	private ShopItem			_gameStore;	// 應用內購買模組

	/**
	 * Counts reels whose isFinished() was seen by animate; isFinished() here compares it to 3, and
	 * stop() and spinWheels() set it back to 0.
	 */
	private int		stopped;

	private ShowFPS				fps;
	
	/**
	 * Symbol ids matched by isAddGold against the values in SlotsManager.slots.
	 */
	public static final int BOB = 0,
							JEWEL = 1,
							NUMBER7 = 2,
							CROCK = 3,
							BAR3 = 4,
							BAR2 = 5,
							BAR1 = 6,
							APPLE = 7,
							USLAB = 8,
							GOLD = 9,
							SMALLBELL = 10,
							BOULT = 11,
							BANANA = 12;
	/**
	 * _selectLines is the active payline count (1–5). _topPrize is the number of unused free
	 * spins; it shows the free-spin button while above zero, locks the line and bet buttons, and
	 * drops by one per free spin.
	 */
	private static int _selectLines,
							_topPrize;

	public int _bottomPour;

	/**
	 * _selectGold is the per-line bet (10, 20 or 30) that payouts multiply. _gold is the coins won
	 * by the current spin, summed over every paying line.
	 */
	private int _selectGold,
							_gold;
	
	/**
	 * Free spins won by the current spin alone, shown in the popup; _topPrize keeps the running
	 * total.
	 */
	private int _topFreeSpin;
	
	/**
	 * Total bet, _selectGold × _selectLines, recomputed every frame by updateGold.
	 */
	private static int _decGold;
									
	public int _singleChip,
			_isLinesChip,
			_multipleChip;

	/**
	 * Popup scale factors, grown from 0 to 1 in steps of 0.1 once the win delay has passed.
	 */
	private float	_tempx,_tempy;

	/**
	 * _comicTime times the side-light flicker while spinning; _fireworksTime is the milliseconds
	 * since a win was detected, gating the popup at 700.
	 */
	private long	_comicTime,
			_fireworksTime;

	private boolean	_isWinners,	// 是否顯示贏得金額提示
			_isWin,
			_isPin;		// 是否旋轉跑道中


	private GLBitmapSeriesDiff	_redFireworks,_fireworks;

	private static final int[]	FIREWORKS		= { 770, 771, 772, 773, 774, 775, 776, 777 },
			REDFIREWORKS	= { 881, 882, 883, 884, 885, 886, 887, 777 };

	private Random				_random;

	// 隨機亮起正負
	private int[]				_rand;

	private boolean[]			_isShowFirework;

	/**
	 * Per-firework elapsed time; the ten slots share the index with _isShowFirework,
	 * _fireworksNumber and the position arrays.
	 */
	private long[]				_fireworkTime;

	private int[]				_fireworksNumber,_fireworksX,	// 圖形顯示位置
			_fireworksY;						// 圖形顯示位置


	
	public Slots(GLTextures res)
	{
		super();

		_darkLight = new GLBitmap(res,759,ScaleType.KeepRatio);
		// Languages 3 and 4 load their own texture ids for the text-bearing images; any other
		// value falls back to the default set.
		if (Param.language == 3) {
			_slotsCoverBg = new GLBitmap(res,1040,ScaleType.FitScreen);
			_spinBg = new GLBitmap(res,1035,ScaleType.KeepRatio);
			_slotBg = new GLBitmap(res,1041,ScaleType.FitScreen);
			_shopButton = new GLButton(res,1042,1042,ScaleType.KeepRatio,311,422);
			_winBg = new GLBitmap(res,1045,ScaleType.KeepRatio);
		} else if (Param.language == 4) {
			_slotsCoverBg = new GLBitmap(res,1140,ScaleType.FitScreen);
			_spinBg = new GLBitmap(res,1135,ScaleType.KeepRatio);
			_slotBg = new GLBitmap(res,1141,ScaleType.FitScreen);
			_shopButton = new GLButton(res,1142,1142,ScaleType.KeepRatio,311,422);
			_winBg = new GLBitmap(res,1145,ScaleType.KeepRatio);	
		} else {
			_slotsCoverBg = new GLBitmap(res,723,ScaleType.FitScreen);
			_spinBg = new GLBitmap(res,942,ScaleType.KeepRatio);
			_slotBg = new GLBitmap(res,756,ScaleType.FitScreen);
			_shopButton = new GLButton(res,880,880,ScaleType.KeepRatio,311,422);
			_winBg = new GLBitmap(res,900,ScaleType.KeepRatio);	
		}
		


		_numberGold = new GLBitmapTiles(res,757,10);
		_numberDecGold = new GLBitmapTiles(res,757,10);
		_numberLine = new GLBitmapTiles(res,755,10);
		_numberGain = new GLBitmapTiles(res,758,10);
		_winGold = new GLBitmapTiles(res,769,10);
		_winPrize = new GLBitmapTiles(res,778,10);
		_freeSpinNumber = new GLBitmapTiles(res,890,10);
		_freeSpinNum = new GLBitmapTiles(res,941,10);
		
		
		_isLines = new boolean[5];

		_linesNumber = new int[3][3];

		_lines = new Lines(res);

		// Places the reels 135 units apart starting at 223, each passed through getX/getY; for
		// example, reel 2 sits at getX(493).
		for (int i = 0; i < 3; i++)
		{
			wheels[i] = new SlotWhell(res);
			wheels[i].id = i;
			wheels[i].x = getX(223 + (i * 135));
			wheels[i].y = getY(104);
			wheels[i].symbolX = getX(223 + (i * 135));
			wheels[i].width = getX(140);
			wheels[i].height = getY(96);
			wheels[i].yBase = getY(112);
			wheels[i].partH = getY(96);
			// The strip length is 84 symbol heights, matching the 84 entries saveStopFruit scans
			// per reel.
			wheels[i].perimeter = (int) (wheels[i].partH * 84f);
		}

		if (Param.language == 3) {
			_singleButton = new GLButton(res,1033,1032,ScaleType.FitScreen,257,16);
			_freeSpinBg = new GLBitmap(res,1034,ScaleType.KeepRatio);
			_freeSpinInButton = new GLButton(res,1037,1036,ScaleType.FitScreen,591,5);
			_linesButton = new GLButton(res,1039,1038,ScaleType.KeepRatio,124,16);
			_chipInButton = new GLButton(res,1044,1043,ScaleType.FitScreen,591,5);	
		} else if (Param.language == 4) {
			_singleButton = new GLButton(res,1133,1132,ScaleType.FitScreen,257,16);
			_freeSpinBg = new GLBitmap(res,1134,ScaleType.KeepRatio);
			_freeSpinInButton = new GLButton(res,1137,1136,ScaleType.FitScreen,591,5);
			_linesButton = new GLButton(res,1139,1138,ScaleType.KeepRatio,124,16);
			_chipInButton = new GLButton(res,1144,1143,ScaleType.FitScreen,591,5);
		} else {
			_singleButton = new GLButton(res,752,748,ScaleType.FitScreen,257,16);
			_freeSpinBg = new GLBitmap(res,768,ScaleType.KeepRatio);
			_freeSpinInButton = new GLButton(res,889,888,ScaleType.FitScreen,591,5);
			_linesButton = new GLButton(res,751,747,ScaleType.KeepRatio,124,16);
			_chipInButton = new GLButton(res,754,750,ScaleType.FitScreen,591,5);
		}

		_redFireworks = new GLBitmapSeriesDiff(res, REDFIREWORKS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		_fireworks = new GLBitmapSeriesDiff(res, FIREWORKS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		_darkLightDiff = new GLBitmapSeriesDiff(res, DARK_LIGHT, ScaleType.FitScreen, AlignType.CENTER, AlignType.CENTER);
		_blazeLightDiff = new GLBitmapSeriesDiff(res, BLAZE_LIGHT, ScaleType.FitScreen, AlignType.CENTER, AlignType.CENTER);

		_random = new Random();
		// Starts the side lights in their rest frames, the same pattern that update restores when
		// the reels stop.
		_rand = new int[] { 3, 3, 2, 2, 1, 1, 0, 0 };
		_isShowFirework = new boolean[] { false, false, false, false, false, false, false, false, false, false };
		_fireworkTime = new long[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		_fireworksNumber = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		// Firework positions are raw values in 0–799 and 0–479, not passed through getX/getY like
		// the rest of the layout.
		_fireworksX = new int[] { _random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800),
				_random.nextInt(800) };
		_fireworksY = new int[] { _random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480),
				_random.nextInt(480) };

		_gameStore = new ShopItem(res);

		fps = new ShowFPS();


	}

	/**
	 * Advances the running reels one step and counts each reel that reports finished; update
	 * compares the count to 3 to detect the end of a spin.
	 */
	public void animate()
	{
		for (int i = 0; i < 3; i++)
		{
			if (wheels[i].isRunning())
				wheels[i].animate();

			if (wheels[i].isFinished())
			{
				wheels[i].stop();

				stopped++;
			}
		}
	}

	/** 
	 * 停止時存取輪盤資料
	 */
	public void saveStopFruit()
	{
		// For each reel, scans all 84 symbol slots and keeps the symbol whose y lies in each band.
		// If several lie in one band the last index wins, and a band with none keeps the previous
		// spin's value.
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 84; j++)
			{
				// Band 0 covers [getY(145) − height, getY(145)], band 1 covers (getY(145),
				// getY(145) + height], and band 2 covers the next height, with its upper end
				// excluded.
				if ((wheels[i].symbolY[j] >= getY(145) - wheels[i].height)
						&& (wheels[i].symbolY[j] <= getY(145)))
				{
					_linesNumber[i][0] = SlotsManager.slots[i][j];
				}

				if ((wheels[i].symbolY[j] > (getY(145)))
						&& (wheels[i].symbolY[j] <= getY(145) + (wheels[i].height)))
				{
					_linesNumber[i][1] = SlotsManager.slots[i][j];

				}

				if ((wheels[i].symbolY[j] > (getY(145) + wheels[i].height))
						&& (wheels[i].symbolY[j] < (getY(145) + wheels[i].height * 2.0F)))
				{
					_linesNumber[i][2] = SlotsManager.slots[i][j];

				}
			}
		}
	}

	/**
	 * Scores one payline and adds to the spin totals, returning whether it paid. Three matching
	 * symbols pay a multiplier × _selectGold, so three JEWEL at bet 20 add 400 × 20 = 8000. Three
	 * BANANA or three BOULT instead add 3 or 6 free spins.
	 */
	public boolean isAddGold(int gold1,int gold2,int gold3)
	{

		if ((gold1 == gold2) && (gold2 == gold3))
		{
			switch (gold1)
			{
				case Slots.CROCK:
					_gold += (200)*(_selectGold);
					break;
				// Free-spin symbols add to both the running free-spin total and this spin's popup
				// count, and pay no coins.
				case Slots.BANANA:
					_topPrize+=3;
					_topFreeSpin+=3;
					break;
				case Slots.BAR2:
					_gold += (60)*(_selectGold);
					break;
				case Slots.BOULT:
					_topPrize+=6;
					_topFreeSpin+=6;
					break;
				case Slots.JEWEL:
					_gold += (400)*(_selectGold);
					break;
				case Slots.SMALLBELL:
					_gold += (5)*(_selectGold);
					break;
				case Slots.BOB:
					_gold += (20)*(_selectGold);
					break;
				case Slots.APPLE:
					_gold += (25)*(_selectGold);
					break;
				case Slots.USLAB:
					_gold += (15)*(_selectGold);
					break;
				case Slots.GOLD:
					_gold += (10)*(_selectGold);
					break;
				case Slots.BAR1:
					_gold += (30)*(_selectGold);
					break;
				case Slots.NUMBER7:
					_gold += (300)*(_selectGold);
					break;
				case Slots.BAR3:
					_gold += (100)*(_selectGold);
					break;
			}

			return true;
		}

		// Only reached without a triple, so two APPLE pay 9× and a single APPLE 3×; three APPLE
		// took the 25× branch above.
		if ((gold1 == Slots.APPLE) || (gold2 == Slots.APPLE) || (gold3 == Slots.APPLE))
		{
			if (((gold1 == Slots.APPLE) && (gold2 == Slots.APPLE))
					|| ((gold2 == Slots.APPLE) && gold3 == Slots.APPLE)
					|| ((gold1 == Slots.APPLE) && (gold3 == Slots.APPLE)))
			{
				_gold += (9)*(_selectGold);

				return true;
			}

			_gold += (3)*(_selectGold);

			return true;
		}

		return false;
	}

	/**
	 * Draws back to front: machine body, then the reels, then the cover over them, so the reels
	 * show only through the cover's openings.
	 */
	@Override
	public void draw(GL10 gl)
	{
		gl.glPushMatrix();
	
		_slotBg.draw(gl);
		
		for (int i = 0; i < 3; i++)
		{
			wheels[i].draw(gl);
		}
		
		_slotsCoverBg.draw(gl);
		_lines.draw(gl);
		_linesButton.draw(gl);
		_singleButton.draw(gl);

		// With free spins left, the free-spin button and its count replace the bet button; a
		// two-digit count is shifted left by 16 so it stays in place.
		if(_topPrize>0)
		{
			_freeSpinInButton.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(getX(630), getY(26), 0.0f);
			
			_freeSpinNumber.setNumber(_topPrize);
			if(_topPrize>9)
				gl.glTranslatef(-getX(16), 0.0f, 0.0f);
			_freeSpinNumber.draw(gl);
			gl.glPopMatrix();
		}
		else
			_chipInButton.draw(gl);
		
		_shopButton.draw(gl);

		gl.glPushMatrix();
		gl.glTranslatef(getX(210),getY(26), 0.0f);
		_numberLine.setNumber(_selectLines);
		_numberLine.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(getX(325),getY(26), 0.0f);
		// Centres the number in a box 90 units wide by shifting half the box minus half the
		// number's width; the other counters do the same with their own box widths.
		gl.glTranslatef(getX(90) / 2 - _numberDecGold.getWidth() / 2, 0.0f, 0.0f);
		_numberDecGold.setNumber(_decGold);
		_numberDecGold.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(getX(165),getY(427), 0.0f);
		gl.glTranslatef(getX(144) / 2 - _numberGold.getWidth() / 2, 0.0f, 0.0f);
		_numberGold.setNumber(Integer.valueOf(Param.gold));
		_numberGold.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(getX(437),getY(30), 0.0f);
		gl.glTranslatef(getX(130) / 2 - _numberGain.getWidth() / 2, 0.0f, 0.0f);
		_numberGain.setNumber(_gold);
		_numberGain.draw(gl);
		gl.glPopMatrix();

		// 旋轉輪盤左右的高光，共四排
		gl.glPushMatrix();
		// Four rows of side lights, each drawn once at the left edge and once at the right after
		// shifting by the body width minus the light width.
		gl.glTranslatef(getX(0),getY(43),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[0]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[0]);
		_blazeLightDiff.draw(gl);

		gl.glTranslatef((_slotBg.getWidth()) - _darkLightDiff.getWidth(),getY(0),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[1]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[1]);
		_blazeLightDiff.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(getX(0),getY(154),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[2]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[2]);
		_blazeLightDiff.draw(gl);

		gl.glTranslatef((_slotBg.getWidth()) - _darkLightDiff.getWidth(),getY(0),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[3]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[3]);
		_blazeLightDiff.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(getX(0),getY(264),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[4]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[4]);
		_blazeLightDiff.draw(gl);

		gl.glTranslatef((_slotBg.getWidth()) - _darkLightDiff.getWidth(),getY(0),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[5]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[5]);
		_blazeLightDiff.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(getX(0),getY(368),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[6]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[6]);
		_blazeLightDiff.draw(gl);

		gl.glTranslatef((_slotBg.getWidth()) - _darkLightDiff.getWidth(),getY(0),0.0f);
		_darkLight.draw(gl);
		_darkLightDiff.setFrame(_rand[7]);
		_darkLightDiff.draw(gl);

		_blazeLightDiff.setFrame(_rand[7]);
		_blazeLightDiff.draw(gl);
		gl.glPopMatrix();

		// The popup waits until 700 ms after the win and needs coins or free spins from this spin,
		// so a stop with free spins left but no win shows nothing.
		if ((_isWinners && ((_gold > 0) || (_topFreeSpin>0))) && _fireworksTime > 700)
		{

			gl.glPushMatrix();

			gl.glTranslatef(getX(400),getY(240), 0.0f);
			// Scales about the screen point (400, 240) and then offsets by half the popup size, so
			// the popup grows from its centre.
			gl.glScalef(_tempx,_tempy, 0.0f);
			gl.glTranslatef(-_freeSpinBg.getWidth() / 2, -_freeSpinBg.getHeight()/2, 0.0f);
			
			// Coins and free spins together use the combined frame; otherwise the win frame shows
			// whichever of the two is present.
			if(_topFreeSpin>0 && _gold > 0)
			{
				_freeSpinBg.draw(gl);
	
				gl.glPushMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(_freeSpinBg.getWidth()/2-_winGold.getWidth() / 2, _freeSpinBg.getHeight()/2-_winGold.getHeight()/2-getY(40), 0.0f);
				_winGold.setNumber(_gold);
				_winGold.draw(gl);
				gl.glPopMatrix();
				
				gl.glTranslatef(getXY(240), getXY(34), 0.0f);
				_winPrize.setNumber(_topFreeSpin);
				_winPrize.draw(gl);
	
				gl.glPopMatrix();
			}
			else
			{

				_winBg.draw(gl);
				
				if(_topFreeSpin>0)
				{
					gl.glPushMatrix();
						
					gl.glTranslatef(_winBg.getWidth()/2-_spinBg.getWidth()/2-getX(32), _winBg.getHeight()/2-_spinBg.getHeight()/2-getY(43), 0.0f);
					_spinBg.draw(gl);
					gl.glTranslatef(_spinBg.getWidth(), getY(7), 0.0f);
					_freeSpinNum.setNumber(_topFreeSpin);
					_freeSpinNum.draw(gl);
						
					gl.glPopMatrix();
				}
				
				if(_gold > 0)
				{
					gl.glPushMatrix();
					
					gl.glTranslatef(_freeSpinBg.getWidth()/2-_winGold.getWidth() / 2, _freeSpinBg.getHeight()/2-_winGold.getHeight()/2-getY(40), 0.0f);
					_winGold.setNumber(_gold);
					_winGold.draw(gl);
					
					gl.glPopMatrix();
				}
			}
			
			

			gl.glPopMatrix();
			
			

			// Even-numbered slots use the first firework series and odd-numbered slots the red
			// one.
			for (int i = 0; i < 10; i++)
			{
				if (_isShowFirework[i])
				{
					gl.glPushMatrix();

					gl.glTranslatef(_fireworksX[i],_fireworksY[i], 0.0f);

					if (i % 2 == 0)
					{
						_fireworks.setFrame((_fireworksNumber[i]));
						_fireworks.draw(gl);
					}
					else
					{
						_redFireworks.setFrame((_fireworksNumber[i]));
						_redFireworks.draw(gl);
					}

					gl.glPopMatrix();
				}
			}
		}

		gl.glPopMatrix();

		if (_gameStore.getIsMainGameShow())
			_gameStore.draw(gl);
	}

	/**
	 * 初始化
	 */
	public void init()
	{
		// The symbol table is set up first, then each reel, then the per-spin results are cleared.
		SlotWhell[] list = wheels;

		SlotsManager.init();

		for (SlotWhell s : list)
			s.init();

		resetSpin();
	}

	/**
	 * 是否停止
	 */
	public boolean isFinished()
	{
		// True only in the frame where the third reel is counted; update resets the count through
		// stop() straight away.
		return stopped == 3;
	}

	/**
	 * 轉動輪盤
	 */
	public void spinWheels()
	{
		// Clears the stop count before any reel moves, so the next time three reels finish it
		// marks the end of this spin.
		stopped = 0;

		_lines.showLines();

		for (int i = 0; i < 3; i++)
		{
			// Each reel gets a random speed in [72, 104).
			wheels[i].speed = 72 + (random.nextFloat() * 32);

			// Reel 0 starts now and reels 1 and 2 wait 4 and 8, so they start one after another.
			if (i == 0)
				wheels[i].spin();
			else
				wheels[i].wait(i * 4);
		}
	}

	/**
	 * 停止
	 */
	public void stop()
	{
		// Clears the stop count so the end-of-spin branch in update runs once per spin.
		stopped = 0;
	}

	/**
	 * Full reset for entering the scene: releases buttons, stops all sounds, clears free spins and
	 * any win, and restores the defaults of 5 lines at 10 per line.
	 */
	public void reset()
	{
		_linesButton.release();
		_singleButton.release();
		_chipInButton.release();
		_shopButton.release();
		_comicTime = 0;
		_isWin = false;
		_fireworksTime = 0;
		Game.SoundManager.stopAll();
		Param.CURRENT_MUSIC = null;

		for (int i = 0; i < _fireworkTime.length; i++)
			_fireworkTime[i] = 0;

		for (int j = 0; j < _isShowFirework.length; j++)
			_isShowFirework[j] = false;

		_topPrize = 0;
		_topFreeSpin = 0;
		_tempx = 0;
		_tempy = 0;
		for (int k = 0; k < _fireworksNumber.length; k++)
			_fireworksNumber[k] = 0;

		for (int l = 0; l < _fireworksX.length; l++)
			_fireworksX[l] = _random.nextInt(800);

		for (int m = 0; m < _fireworksY.length; m++)
			_fireworksY[m] = _random.nextInt(480);

		_isPin = false;
		_isWinners = false;

		// _decGold is 0 here until the next update recomputes it as 10 × 5 = 50.
		_decGold = 0;
		_selectLines = 5;
		_lines.setLine(_selectLines);
		_selectGold = 10;

		_tempx = 0;
		_tempy = 0;

		_gameStore.reset();
		_gameStore.setShowInMainGame(false);
	}

	/**
	 * Clears only one spin's results and win effects; the bet, the line count and the remaining
	 * free spins are kept.
	 */
	public void resetSpin()
	{
		for(int i=0;i<5;i++)
			_isLines[i]=false;
		
		_gold=0;
		_topFreeSpin = 0;
		
		_fireworksTime = 0;
		_isWin = false;

		for (int i = 0; i < _fireworkTime.length; i++)
			_fireworkTime[i] = 0;

		for (int j = 0; j < _isShowFirework.length; j++)
			_isShowFirework[j] = false;

		for (int k = 0; k < _fireworksNumber.length; k++)
			_fireworksNumber[k] = 0;

		for (int l = 0; l < _fireworksX.length; l++)
			_fireworksX[l] = _random.nextInt(800);

		for (int m = 0; m < _fireworksY.length; m++)
			_fireworksY[m] = _random.nextInt(480);

		_isWinners = false;
		_comicTime = 0;
		_tempx = 0;
		_tempy = 0;
	}

	/**
	 * Scores the first _selectLines paylines in a fixed order: band 2, band 1, band 0, then the
	 * two diagonals. Lines beyond the count are not scored and keep the false set by resetSpin.
	 */
	public void selectLine()
	{
		switch (_selectLines)
		{
			case 5:
				_isLines[0] = isAddGold(_linesNumber[0][2],
						_linesNumber[1][2],
						_linesNumber[2][2]);
				_isLines[1] = isAddGold(_linesNumber[0][1],
						_linesNumber[1][1],
						_linesNumber[2][1]);
				_isLines[2] = isAddGold(_linesNumber[0][0],
						_linesNumber[1][0],
						_linesNumber[2][0]);
				// Diagonal lines run from band 2 to band 0 across the reels, and from band 0 to
				// band 2.
				_isLines[3] = isAddGold(_linesNumber[0][2],
						_linesNumber[1][1],
						_linesNumber[2][0]);
				_isLines[4] = isAddGold(_linesNumber[0][0],
						_linesNumber[1][1],
						_linesNumber[2][2]);

				break;
			case 4:
				_isLines[0] = isAddGold(_linesNumber[0][2],
						_linesNumber[1][2],
						_linesNumber[2][2]);
				_isLines[1] = isAddGold(_linesNumber[0][1],
						_linesNumber[1][1],
						_linesNumber[2][1]);
				_isLines[2] = isAddGold(_linesNumber[0][0],
						_linesNumber[1][0],
						_linesNumber[2][0]);
				_isLines[3] = isAddGold(_linesNumber[0][2],
						_linesNumber[1][1],
						_linesNumber[2][0]);

				break;
			case 3:
				_isLines[0] = isAddGold(_linesNumber[0][2],
						_linesNumber[1][2],
						_linesNumber[2][2]);
				_isLines[1] = isAddGold(_linesNumber[0][1],
						_linesNumber[1][1],
						_linesNumber[2][1]);
				_isLines[2] = isAddGold(_linesNumber[0][0],
						_linesNumber[1][0],
						_linesNumber[2][0]);

				break;
			case 2:

				_isLines[0] = isAddGold(_linesNumber[0][2],
						_linesNumber[1][2],
						_linesNumber[2][2]);
				_isLines[1] = isAddGold(_linesNumber[0][1],
						_linesNumber[1][1],
						_linesNumber[2][1]);

				break;
			case 1:
				_isLines[0] = isAddGold(_linesNumber[0][2],
						_linesNumber[1][2],
						_linesNumber[2][2]);
				break;
		}
	}

	/**
	 * Always returns false. Buttons are pressed on ACTION_DOWN and act on ACTION_UP only if the
	 * release is still inside a pressed button.
	 */
	@Override
	public boolean touch(MotionEvent event,
			float x,
			float y,
			float transformx,
			float transformy)
	{
		// While the store is open it receives every touch and the machine ignores them.
		if (_gameStore.getIsMainGameShow())
		{
			_gameStore.touch(event,x,y,transformx,transformy);
			
			return false;
		}
		
		// While a result is pending, any touch clears it and nothing else happens. Because
		// _isWinners is also set when unused free spins remain, that touch may come after a spin
		// that won nothing.
		if (_isWinners)
		{
			resetSpin();
		}		
		else
		{
			// The spin buttons cannot be pressed while the reels turn, which stops a second spin
			// from starting mid-spin.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if (_linesButton.contains(x,y))
				{
					_linesButton.press();
				}

				if (_singleButton.contains(x,y))
				{
					_singleButton.press();
				}

				if (_shopButton.contains(x,y))
				{
					_shopButton.press();
				}
				
				if(_topPrize>0)
				{
					if (_freeSpinInButton.contains(x,y))
					{		
						if(!_isPin)
							_freeSpinInButton.press();					
					}				
				}
				else
				{
					if (_chipInButton.contains(x,y))
					{		
						if(!_isPin)
							_chipInButton.press();					
					}
				}
				

			}

			// Every action below runs on release, so dragging off a button cancels it.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if (_shopButton.contains(x,y) && _shopButton.isPressed())
				{
					Game.SoundManager.playSound(Sounds.SLOTBET);
					_gameStore.setShowInMainGame(true);
				}

				// The line count and the bet are locked while the reels spin and while free spins
				// remain, so a spin is scored on the settings it was paid or won with.
				if (_linesButton.contains(x,y) && _linesButton.isPressed() && _topPrize<=0 && !_isPin)
				{
					Game.SoundManager.playSound(Sounds.SLOTBET);
					// Cycles the line count 1 → 2 → … → 5 → 1.
					if (_selectLines >= 5)
					{
						_selectLines = 1;
					}
					else
					{
						_selectLines++;
					}

					_lines.setLine(_selectLines);
				}

				if (_singleButton.contains(x,y) && _singleButton.isPressed() && _topPrize<=0 && !_isPin)
				{
					Game.SoundManager.playSound(Sounds.SLOTBET);
					// Cycles the per-line bet 10 → 20 → 30 → 10.
					if (_selectGold >= 30)
						_selectGold = 10;
					else
						_selectGold += 10;
				}

				// 判斷是否押注

				if(_topPrize>0)
				{

					if (_freeSpinInButton.contains(x,y) && _freeSpinInButton.isPressed())
					{
						Game.SoundManager.playSound(Sounds.SLOTSPIN);
						
						// A free spin takes one from the free-spin total and skips chipIn, so no
						// coins are deducted.
						_topPrize--;
						
						_isPin = true;
						resetSpin();
						spinWheels();
					}	
					
				}
				else
				{
					if (_chipInButton.contains(x,y) && _chipInButton.isPressed())
					{
						// 確認是否足夠下注金額
						Game.SoundManager.playSound(Sounds.SLOTSPIN);
						// The total bet must not exceed the current gold; if it does, the store
						// opens instead of a spin.
						if (Integer.valueOf(Param.gold) - _decGold >= 0)
						{
							// 下注後從目前金額扣除下注金額
							_isPin = true;
							resetSpin();
							spinWheels();
							chipIn();
						}
						else
						{
							_gameStore.setShowInMainGame(true);
						}
					}
				}
				
				

				// Releases the line, bet and spin buttons after every ACTION_UP; the shop button
				// is released only by reset.
				_singleButton.release();
				_linesButton.release();
				_chipInButton.release();
				_freeSpinInButton.release();

			}

		}
		return false;
	}

	/**
	 * Per-frame step: moves the reels, settles a finished spin, recomputes the bet, flickers the
	 * lights while spinning, and runs the win animation.
	 */
	@Override
	public void update()
	{
		
		
		animate();

		if (isFinished())
		{
			// Returns the side lights to their rest frames once the reels stop.
			_rand[0] = 3;
			_rand[1] = 3;
			_rand[2] = 2;
			_rand[3] = 2;
			_rand[4] = 1;
			_rand[5] = 1;
			_rand[6] = 0;
			_rand[7] = 0;

			// The order matters: read the stopped symbols, score the lines, then save _gold.
			// Saving before scoring would record the previous total.
			stop();
			saveStopFruit();
			selectLine();			
			stopUpdateGold();
			_lines.setTime();

			_isPin = false;

			// The pending result also holds when free spins remain, which lets a touch clear the
			// spin before the next one.
			if (_gold > 0 || _topPrize>0)
			{
				_isWinners = true;
			}
		}
		
		// Runs every frame, so the bet shown and charged always matches the current buttons.
		updateGold();

		// Every 100 ms or more while spinning, each light slot picks a random frame from 0–2.
		if (_isPin)
		{
			if ((_comicTime += Game.getLastSpanTime()) > 100)
			{
				for (int i = 0; i < _rand.length; i++)
				{
					_rand[i] = _random.nextInt(3);
					_comicTime = 0;
				}

			}
		}

		if ((_gold > 0 || _topFreeSpin>0))
		{			
			// _isWin makes the win sound start only once per win; resetSpin clears it for the next
			// spin.
			if(!_isWin)
			{
				Game.SoundManager.stopAll();
				Game.SoundManager.playSound(Sounds.SLOTWIN);
				Param.CURRENT_MUSIC = null;
			}

			_isWin = true;

			// After 700 ms the popup scale grows 0.1 per frame, reaching full size ten frames
			// later.
			if ((_fireworksTime += Game.getLastSpanTime()) > 700)
			{

				_tempx += 0.1F;
				_tempy += 0.1F;

				if (_tempx >= 1.0F)
				{
					_tempx = 1.0F;
				}

				if (_tempy >= 1.0F)
				{
					_tempy = 1.0F;
				}
			}

			// Fireworks wait until the popup is full size; both factors grow together, so they
			// reach 1 in the same frame.
			if (_tempy < 1.0F && _tempx < 1.0F)
			{
				return;
			}

			for (int i = 0; i < _fireworkTime.length; i++)
			{
				_fireworkTime[i] += Game.getLastSpanTime();
			}

			// Each slot has a start delay: 0 for slot 0, 600, 300, 800 and 1000 for slots 1–4, and
			// 2500 for slots 5–9.
			for (int j = 0; j < _fireworkTime.length; j++)
			{
				int temp = 0;
				switch (j)
				{
					case 1:
						temp = 600;
						break;
					case 2:
						temp = 300;
						break;
					case 3:
						temp = 800;
						break;
					case 4:
						temp = 1000;
						break;
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
						temp = 2500;
						break;
				}

				if (_fireworkTime[j] > temp)
				{
					_isShowFirework[j] = true;

					// Advances one frame every 120 ms after the delay. For example, slot 1 at 1440
					// ms gives (1440 − 600) / 120 = 7, so it restarts; % 8 keeps the index in
					// range if a long frame jumps past 7.
					_fireworksNumber[j] = (int) (((_fireworkTime[j] - temp) / (120))
							% 8);

					if (_fireworksNumber[j] < 7)
					{
						continue;
					}

					// On the last frame the slot restarts its delay at a new random spot; frame 7
					// stays set until the delay passes again.
					_fireworkTime[j] = 0;

					_fireworksX[j] = _random.nextInt(800);
					_fireworksY[j] = _random.nextInt(480);
				}
			}
		}

	}
	
	/**
	 * Deducts the total bet and saves straight away, at the moment a paid spin starts.
	 */
	public void chipIn()
	{
		Save.addGold(-_decGold);		
		Save.pauseSaveData();
	}
	
	public void updateGold()
	{		
		// For example, 20 per line on 3 lines gives 60.
		_decGold = _selectGold * _selectLines;
	}
	
	public void stopUpdateGold()
	{
		// Adds this spin's winnings to the two stat counters and the saved gold; a spin that won
		// nothing adds 0.
		Param.leaderboard_slots_coins += _gold;
		Param.achievement_slots_gold_coins += _gold;
		Save.addGold(_gold);		
		Save.pauseSaveData();
	}
}
