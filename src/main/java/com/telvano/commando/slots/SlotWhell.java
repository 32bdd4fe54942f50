/*
 * One spinning reel of 84 symbols. animate drives a phase machine (0 idle, 1 rise, 2 roll, 3
 * overshoot, 4 settle back, 5 finished, 6 wait), moves offsetY, wraps it by perimeter and places
 * every symbol around yBase. draw renders each symbol with the texture chosen by
 * SlotsManager.slots[id]. The caller must set partH, perimeter, yBase, symbolX and id before init,
 * because init and animate compute with them.
 */
package com.telvano.commando.slots;

import android.graphics.Paint;

import com.telvano.commando.GLTextures;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class SlotWhell {
  public float step;
  public int currentIndex;
  public float y;
  public float x;
  public float height;
  public float width;
  public float partH;
  public float speed;
  public float yBase;
  public float symbolX;
  public float[] symbolY;
  public int id;
  public int perimeter;
  private GLBitmap[] _slotWhell;
  private int[] _slot1;
  private float baseY;
  private float progress;
  private float offsetY;
  /**
   * Overshoot distance, scaled by Scene.getY, used by the fall and settle phases.
   */
  private float decal = Scene.getY(32);
  private int phase = 0;
  private Paint pAlias = new Paint();

  public SlotWhell(GLTextures tex) {
      symbolY = new float[84];
      _slot1 = new int[84];
      pAlias.setAntiAlias(true);

      // The static field is replaced each time a reel is constructed, so all reels share the most
      // recently created generator.
      random = new Random();

      _slotWhell = new GLBitmap[13];
      _slotWhell[0] = new GLBitmap(tex, 724, ScaleType.FitScreen);
      _slotWhell[1] = new GLBitmap(tex, 725, ScaleType.FitScreen);
      _slotWhell[2] = new GLBitmap(tex, 726, ScaleType.FitScreen);
      _slotWhell[3] = new GLBitmap(tex, 727, ScaleType.FitScreen);
      _slotWhell[4] = new GLBitmap(tex, 728, ScaleType.FitScreen);
      _slotWhell[5] = new GLBitmap(tex, 729, ScaleType.FitScreen);
      _slotWhell[6] = new GLBitmap(tex, 730, ScaleType.FitScreen);
      _slotWhell[7] = new GLBitmap(tex, 731, ScaleType.FitScreen);
      _slotWhell[8] = new GLBitmap(tex, 732, ScaleType.FitScreen);
      _slotWhell[9] = new GLBitmap(tex, 733, ScaleType.FitScreen);
      _slotWhell[10] = new GLBitmap(tex, 734, ScaleType.FitScreen);
      _slotWhell[11] = new GLBitmap(tex, 735, ScaleType.FitScreen);
      _slotWhell[12] = new GLBitmap(tex, 736, ScaleType.FitScreen);

      // заполняем массив слотов рандомными слотами
      for (int i = 0; i <= 83; i++)
          _slot1[i] = random.nextInt(12);
  }
  private void alignSymbol() {
      // Snap target for the stop. Example: if perimeter is 84 x partH = 840 and currentIndex is
      // 79, baseY is 840 - 790 = 50.
      baseY = perimeter - currentIndex * partH;
  }
  public void animate() {
      //----- ДВИЖЕНИЕ ЛОГОТИПОВ -----
      switch (phase) {
          case 1: // RISE
              // Speeds up over about 20 frames (0.05 per step before screen scaling) while easing
              // the step from 0 to full speed.
              progress += Scene.getY(.05f);
              step = Sinusoidal.easeOut(0, speed, progress);

              if (progress >= 1)
                  roll();
              offsetY += step;
              break;

          case 2: // ROLL
              // Rolls at a constant step for the number of frames set by roll.
              progress -= 1;

              if (progress <= 0)
                  block();

              offsetY += step;
              break;

          case 3: //FALL
              progress += Scene.getY(.2f);

              if (progress >= 1) {
                  progress = 1;
                  phase = 4;
              }

              // Pushes the reel past its snapped position by up to decal with a fast exponential
              // start.
              step = Exponential.easeOut(0, decal, progress);
              offsetY = baseY + step;
              break;

          case 4: //BACK
              progress -= Scene.getY(.05f);

              if (progress <= 0) {
                  progress = 0;
                  phase = 5;
              }

              // Progress runs back toward 0, so the circular curve brings the offset back to
              // baseY; then phase 5 reports the reel as finished.
              step = Circular.easeIn(0, decal, progress);
              offsetY = baseY + step;
              break;

          case 6: // WAIT
              progress -= Scene.getY(1);
              if (progress <= 0)
                  spin();
              break;
      }

      // Keeps offsetY inside one revolution so that it cannot grow without bound during long
      // rolls.
      offsetY %= perimeter;

      int half = perimeter / 2;
      for (int i = 0; i < 84; i++) {
          float ty = i * partH + offsetY;
          ty %= perimeter;

          // Centres the strip on yBase. Example: with perimeter 840 (half 420), a ty of 500
          // becomes -340, which puts the symbol above the centre rather than far below it.
          if (ty > half)
              ty -= perimeter;

          symbolY[i] = yBase + ty;
      }
  }
  public void block() {
      progress = 0;
      phase = 3;

      // Picks the symbol nearest the current offset and aligns to it, so the fall and back phases
      // end on an exact symbol boundary.
      currentIndex = getCurrentIndex();
      alignSymbol();
  }
  public void draw(GL10 gl) {
      int index;
      for (int i = 0; i < 84; i++) {
          index = SlotsManager.slots[id][i];
          gl.glPushMatrix();
          gl.glTranslatef(symbolX, symbolY[i], 0);
          _slotWhell[index].draw(gl);
          gl.glPopMatrix();
      }
  }
  public int getCurrentIndex() {
      int total = 84;
      // Rounds to the nearest symbol. Example: partH 10 and offsetY 47 give (47 + 5) / 10 = 5, and
      // 84 - 5 = 79; offsetY 0 gives 84 % 84 = 0.
      return (total - (int) ((offsetY + partH / 2) / partH)) % total;
  }
  public void init() {
      phase = 0;
      speed = 0;
      // Starts at a random whole symbol (0 to 82); the animate call only places the symbols,
      // because phase 0 matches no case.
      offsetY = SlotsManager.random.nextInt(83) * partH;
      animate();
  }
  public boolean isFinished() {
      return phase == 5;
  }
  public boolean isRunning() {
      // Returns true in every phase except idle, including the finished and waiting phases.
      return phase != 0;
  }
  public boolean isWaiting() {
      return phase == 6;
  }
  public void roll() {
      // Higher ids roll longer (32 plus 8 per id, scaled by Scene.getY), so reels with larger ids
      // stop later.
      progress = Scene.getY(32 + id * 8);
      phase = 2;
  }
  public void spin() {
      progress = 0;
      phase = 1;
  }
  public void stop() {
      progress = 0;
      step = 0;
      phase = 0;
  }
  /**
   * Progress holds a delay that phase 6 counts down by Scene.getY(1) per frame before it calls
   * spin.
   */
  public void wait(int time) {
      progress = time;
      phase = 6;
  }
  public static Random random;
}
