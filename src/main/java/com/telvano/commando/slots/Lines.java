/*
 * Payline overlay for the five slot lines. animate steps a frame-counted state machine: phase 2
 * blinks each active line in turn, phase 6 shows the lines for a fixed count, and both end in
 * hideLines. draw flashes line bitmaps in three short windows of game time after setTime or
 * setLine sets its start stamp. Which lines count is read from SlotsManager.linesActiv while
 * blinking and from Slots._isLines while drawing.
 */
package com.telvano.commando.slots;

import android.graphics.Paint;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.scene.Slots;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class Lines {
  private GLBitmap[] _line = new GLBitmap[5];
  private boolean _blink;
  private int _phase;
  public int _blinkLine;
  private int _count;
  private int frameCounter;
  public boolean linesVisible;
  private int[] lightY;
  private float[][] coord;
  /**
   * Blink timing in frames: each line is held for 24 frames, and its highlight toggles every 4
   * frames (24 / 6), so a line flashes 6 times.
   */
  private final int BLINK_SPEED = 24;
  private final int BLINK_COUNT = BLINK_SPEED / 6;
  /**
   * ARGB colours indexed by line; the strokes use alpha 0x55, so they are fainter than the lines,
   * which use 0xAA.
   */
  private final int LINES_COLOR[] = {0xAA9595FF, 0xAAFF9292, 0xAA77FF92, 0xAAFFFF8C, 0xAA91FFFF};
  private final int STROKES_COLOR[] = {0x550000FF, 0x55FF0000, 0x55009200, 0x55929200, 0x55009292};
  private Paint[] pLines = new Paint[5];
  private Paint[] pStrokes = new Paint[5];
  private long _endSelectTime, _startSelectTime, _endTime, _startTime;
  private int _selectLine;
  public Lines(GLTextures tex) {
      _line[0] = new GLBitmap(tex, 742, ScaleType.FitScreen);
      _line[1] = new GLBitmap(tex, 743, ScaleType.FitScreen);
      _line[2] = new GLBitmap(tex, 744, ScaleType.FitScreen);
      _line[3] = new GLBitmap(tex, 745, ScaleType.FitScreen);
      _line[4] = new GLBitmap(tex, 746, ScaleType.FitScreen);

      // Per-line vertical positions, indexed like coord, LINES_COLOR and STROKES_COLOR.
      lightY = new int[]{192, 294, 90, 36, 348};

      //----- X1 - Y1 - X2 - Y2 -----
      coord = new float[][]{{33f, 208.5f, 460f, 208.5f},
                            {33f, 312f, 460f, 312f},
                            {33f, 106.5f, 460f, 106.5f},
                            {33f, 66f, 460f, 353f},
                            {33f, 353f, 460f, 66f}};

      for (int i = 0; i < 5; i++) {
          lightY[i] = lightY[i];

          pLines[i] = new Paint();
          pLines[i].setAntiAlias(true);
          pLines[i].setColor(LINES_COLOR[i]);
          pLines[i].setStyle(Paint.Style.STROKE);
          pLines[i].setStrokeWidth(4);
          pLines[i].setStrokeCap(Paint.Cap.ROUND);

          // The stroke paint copies the line paint, including anti-alias, style and round cap, and
          // then differs only in colour and width (8 rather than 4).
          pStrokes[i] = new Paint(pLines[i]);
          pStrokes[i].setColor(STROKES_COLOR[i]);
          pStrokes[i].setStrokeWidth(8);

          for (int n = 0; n < 4; n++)
              coord[i][n] = coord[i][n];
      }
  }
  /**
   * Advances _count to the next line whose linesActiv flag is set, or to 5 if none is left;
   * _blinkLine follows only when _count moves. Example: with flags {false, true, ...} and _count
   * 0, both become 1.
   */
  private void changeCount() {
      while (_count < 5) {
          if (SlotsManager.linesActiv[_count]) break;
          _count++;
          _blinkLine = _count;
      }
  }
  public void animate() {
      switch (_phase) {
          case 2:
              frameCounter--;

              // Every 4 frames _blinkLine alternates between -1 (nothing highlighted) and the
              // current line.
              if (frameCounter % BLINK_COUNT == 0) {
                  _blinkLine = (_blink = !_blink) ? -1 : _count;
              }

              // Every 24 frames the blink moves on to the next active line.
              if (frameCounter % BLINK_SPEED == 0) {
                  _count++;
                  changeCount();
              }

              // Blinking stops when the 120-frame budget runs out or when no active line remains.
              if (frameCounter <= 0 || _count >= 5)
                  hideLines();
              break;

          case 6:
              // Counts down the 32 frames set by showLines.
              if (--frameCounter == 0)
                  hideLines();
              break;
      }
  }
  public void init() {
      _blinkLine = -1;
      _selectLine = 0;
  }
  /**
   * Starts phase 2 at the first active line with a budget of 5 x 24 = 120 frames, enough for every
   * line to get its 24-frame turn.
   */
  public void blinkLines() {
      linesVisible = true;
      _blink = false;
      _count = 0;
      _blinkLine = 0;

      changeCount();

      frameCounter = BLINK_SPEED * 5;
      _phase = 2;
  }
  public void draw(GL10 gl) {
      // Выделенный заблоканный выйгрышьный селект
      _endSelectTime = Game.getGameTime();
      // Draws the lines marked in Slots._isLines in three flashes: elapsed values 1-100, 200-300
      // and 400-500 draw, while 0, 150 or 600 draw nothing.
      if ((_endSelectTime - _startSelectTime >= 1 && _endSelectTime - _startSelectTime <= 100) ||
              (_endSelectTime - _startSelectTime >= 200 && _endSelectTime - _startSelectTime <= 300) ||
              (_endSelectTime - _startSelectTime >= 400 && _endSelectTime - _startSelectTime <= 500))
          for (int i = 0; i < 5; i++)
              if (Slots._isLines[i])
                  _line[i].draw(gl);

      // анимация выбранной линии под номером
      _endTime = Game.getGameTime();
      if ((_endTime - _startTime >= 1 && _endTime - _startTime <= 100) ||
              (_endTime - _startTime >= 200 && _endTime - _startTime <= 300) ||
              (_endTime - _startTime >= 400 && _endTime - _startTime <= 500)) {
          for (int i = 0; i < _selectLine; i++)
              _line[i].draw(gl);
      }
  }
  public void hideLines() {
      linesVisible = false;
      _blink = false;
      _blinkLine = -1;
      _phase = 0;
  }
  public void showLines() {
      linesVisible = true;
      _blink = false;
      frameCounter = 32;
      _phase = 6;
  }
  /**
   * Рисуем выигрышьную линию для оформления
   * @param index number of lines to draw
   */
  public void setLine(int index) {
      _selectLine = index;
      _startTime = Game.getGameTime();
  }
  public void setTime() {
      _startSelectTime = Game.getGameTime();
  }
}
