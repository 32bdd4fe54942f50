/*
 * Base class for screens: subclasses draw, update and handle touches, and SceneDraw wraps their
 * drawing with a scene-wide offset, a zoom about the screen centre and a fade.
 */
package com.gardabex.game.opengl;

import android.view.MotionEvent;

import com.gardabex.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public abstract class Scene {
    public static float screenWidth;
    public static float screenHeight;
    public float sceneX = 0.0f;
    public float sceneY = 0.0f;
    public float sceneScale = 1.0f;
    public float sceneAlpha = 1.0f;

    public static final int Left = 0;
    public static final int Right = 1;
    public static final int Up = 2;
    public static final int Down = 3;//拖动方向

    public static float getX(float x) {
        return ScaleFactory.COORD_MAPPER.genGameLengthX(x);
    }

    public static float getY(float y) {
        return ScaleFactory.COORD_MAPPER.genGameLengthY(y);
    }
    
    public static float getXY(float xy) {
        return ScaleFactory.COORD_MAPPER.genGameLength(xy);
    }

    public static void sceneInit() {
        // Maps the 800 by 480 design screen into game units; this must run before SceneDraw, which
        // centres on these sizes.
        screenWidth = ScaleFactory.COORD_MAPPER.genGameLengthX(800);
        screenHeight = ScaleFactory.COORD_MAPPER.genGameLengthY(480);
    }

    public abstract void draw(GL10 gl);

    public abstract void update();

    public abstract boolean touch(MotionEvent event, float x, float y, float downX, float downY);

    public void SceneDraw(GL10 gl) {
        gl.glPushMatrix();

        // Translating, scaling, then translating back zooms around the screen centre. For example,
        // at scale 0.5 the centre stays put and the corner (0, 0) moves to a quarter of the screen
        // size.
        gl.glTranslatef(sceneX + screenWidth / 2, sceneY + screenHeight / 2, 0);
        gl.glScalef(sceneScale, sceneScale, 1.0f);
        gl.glTranslatef(-screenWidth / 2, -screenHeight / 2, 0);
        // All four components take sceneAlpha, so the colour fades together with the opacity;
        // white is restored after drawing.
        gl.glColor4f(sceneAlpha, sceneAlpha, sceneAlpha, sceneAlpha);

        draw(gl);

        gl.glColor4f(1, 1, 1, 1);
        gl.glPopMatrix();
    }

    public void resetScene() {
        sceneX = 0.0f;
        sceneY = 0.0f;
        sceneScale = 1.0f;
        sceneAlpha = 1.0f;
    }
}
