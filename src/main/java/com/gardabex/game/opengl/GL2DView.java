/*
 * Serves as both the Android GL surface and its own renderer, and passes each frame to the bound
 * game under a pixel-sized orthographic projection. bindGame must run first because it installs
 * this object as the renderer. onSurfaceCreated then sets blending and client arrays and loads
 * textures, and onSurfaceChanged records the size. The static loadFlag lets other code request one
 * idle texture load after the next frame.
 */
package com.gardabex.game.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.telvano.commando.GameActivity;
import com.telvano.commando.Param;
import com.gardabex.game.layout.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2DView extends GLSurfaceView  implements GLSurfaceView.Renderer{
    private AbstractGame _game;	
    private AbstractGLTextures _textures;
	public static boolean loadFlag=false;
    private float _width;
	private float _height;
	public GL2DView(Context context, AttributeSet attr) {
        super(context, attr);
    }
    public GL2DView(Context context) {
        super(context);
    }
    
    public void bindGame(AbstractGame game,AbstractGLTextures textures) {
        this._game=game;
        this._textures=textures;
        // GLSurfaceView accepts setRenderer only once, so rebindGame swaps the fields without
        // calling it again.
        setRenderer(this);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }
    public void onDrawFrame(GL10 gl) {
        gl.glClearDepthf(1.0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT
                | GL10.GL_DEPTH_BUFFER_BIT
                );
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
		// Maps one unit to one pixel with the origin at the bottom-left, using the size stored in
		// onSurfaceChanged.
		gl.glOrthof(0, _width, 0, _height, -1, 1);
        _game.drawFrame(gl);
		if(loadFlag){
			_textures.loadInIdle(gl);
			loadFlag=false;
		}
    }
    public void onSurfaceChanged(GL10 gl, int width, int height) {
		_width=width;_height=height;
		System.err.println("pre width: "+height+" height:"+width);
        gl.glViewport(0, 0, width, height);
        // Screen bounds are updated only for a landscape surface. The game is reset when the
        // bounds change while Param.isCreate is set.
        if(width>height){
        	if(Screen.CURRENT_SCREEN.setBounds(width, height)&&Param.isCreate){
        		System.err.println("after width: "+height+" height:"+width);
        		GameActivity.resetGame();
        	}
        }
    }
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearDepthf(1.0f);
	    gl.glDisable(GL10.GL_DEPTH_TEST);
	    gl.glEnable(GL10.GL_BLEND);
	    // Using GL_ONE as the source factor assumes textures with premultiplied alpha.
	    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);	
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glShadeModel(GL10.GL_SMOOTH);
        
        
        gl.glClearColor(0, 0, 0, 0);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
		// Vertex and texture-coordinate arrays stay enabled for the life of the context, and the
		// bitmap classes only set their pointers before drawing.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		this._textures.initTextures(getResources(), gl);
		GLText.resetAllLoadState();
	}
	public void rebindGame(AbstractGame game, AbstractGLTextures textures) {
		_game=game;
		_textures=textures;
	}
}
