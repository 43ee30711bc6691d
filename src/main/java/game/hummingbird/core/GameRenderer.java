/*
 * Drives the GLSurfaceView render thread. onSurfaceCreated sets fixed GL state and calls the
 * engine's graphics setup. onSurfaceChanged sets a top-left-origin orthographic projection sized
 * to Engine.screen. onDrawFrame runs the game loop: frameSkipInternal update passes and one draw
 * per frame, then it measures the frame, adds a clamped delta to elapsedTime, sleeps toward the
 * target frame length and updates the once-per-second fps count. Timing state is static and
 * shared, and activity must be set before the first frame.
 */
package game.hummingbird.core;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import game.hummingbird.Config;

final class GameRenderer implements GLSurfaceView.Renderer
{
    
    // 経過時間
    static float elapsedTime = 0;
    
    /**
     * Unclamped duration of the last frame in seconds; frameDelta may be replaced by the clamp
     * below.
     */
    private static float lastDelta;
    
    // 1フレームの経過時間
    private static float frameDelta;
    
    static long startTime = 0;
    
    static long frameTime;
    
    // システムFPS
    static long fps;
    
    /**
     * Frames counted in the current fps window, which began at fpsWindowStart.
     */
    static long framesThisSecond;
    static long fpsWindowStart;
    /**
     * Set at the end of each frame, after the sleep, so the next frameTime excludes the sleep. It
     * is 0 before the first frame, which makes the first frameTime very large and triggers the 0.2
     * s clamp.
     */
    static long frameStart;
    
    // インターバルフレームごとの時間
    static long targetFrameMs;
    
    // フレームスキップ設定
    private int frameSkipInternal = 1;
    
    private int updateCount = 0;
    
    static boolean started;
    
    static HbeActivity activity;

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        Log.v("HbEngine:", "HbeRender onSurfaceCreated");
        
        Engine.gl = gl;
        
        // グローバルの設定
        gl.glDisable(GL10.GL_DITHER);
        gl.glShadeModel(GL10.GL_FLAT);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

        // カリング
        gl.glEnable(GL10.GL_CULL_FACE);
        // Clockwise triangles are front faces and back faces are culled, so geometry must be wound
        // clockwise to be drawn.
        gl.glFrontFace(GL10.GL_CW);
        gl.glCullFace(GL10.GL_BACK);

        // デプステスト
        gl.glDisable(GL10.GL_DEPTH_TEST);

        // アルファテスト
        gl.glDisable(GL10.GL_ALPHA_TEST);

        // ブレンド
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // 頂点配列を使用する指定
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        // カラー配列を使用する指定
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        // テクスチャ配列を使用する指定
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // テキスチャ有効化
        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        // Runs after the fixed state above and on every surface creation, since GLSurfaceView
        // calls this whenever it creates a new EGL context.
        Engine.initGraphics();
        Engine.restoreGraphics();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int w, int h)
    {
        Log.v("HbEngine:", "HbeRender onSurfaceChanged");
        
        gl.glViewport(0, 0, w, h);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // The viewport covers the real surface while the projection uses Engine.screen's size, so
        // logical coordinates stretch to fill it. For example, a 480x800 screen on a 1080x1920
        // surface maps one unit to 2.25 pixels. A top of 0 and a bottom of height put the origin
        // at the top-left, with y growing downward.
        gl.glOrthof(0f, Engine.screen.getWidth(), Engine.screen.getHeight(), 0f, -1f, 1f);

        Engine.viewWidth = Engine.screen.getWidth();
        Engine.viewHeight = Engine.screen.getHeight();

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public final void onDrawFrame(GL10 gl)
    {
        //メインループ
        if (!started)
        {
            // 初回フレームで開始処理を行う
            started = true;
            // Runs on the GL thread during the first frame, after the surface callbacks, so GL
            // state is ready for it.
            activity.startGame();
            
            System.gc();
        }

        // フレームスキップ反映
        this.updateCount = 0;
        // The value read from Config.frameSkip below only takes effect from the next frame.
        while (this.updateCount < this.frameSkipInternal)
        {
            // フレームの実処理を呼ぶ
            activity.updateGame();

            Engine.updateFrame();

            Engine.postUpdate();

            updateCount++;
        }

        activity.drawGame();

        Engine.flushDraw();

        // 前フレーム終了からの経過時間（ミリ秒）
        frameTime = System.currentTimeMillis() - frameStart;

        // 最低１ミリ秒を保持するようにする
        if (frameTime == 0)
        {
            frameTime = 1;
        }

        // 経過時間（秒）
        // 0.2秒を超える場合、目標フレーム時間に置き換える
        lastDelta = frameDelta = frameTime / 1000f;
        
        frameSkipInternal = Config.frameSkip;
        // Long frames are replaced so that one update cannot jump far. With targetFrameMs 16, a
        // 0.5 s frame counts as 0.016 s; with no target it counts as 0.01 s.
        if (frameDelta > 0.2f)
        {
            if (targetFrameMs > 0)
            {
                frameDelta = targetFrameMs / 1000f;
            }
            else
            {
                frameDelta = 0.01f;
            }
        }

        // 経過時間を加算
        elapsedTime += frameDelta;

        // フレームレート調整のための待機
        try
        {
            // Sleeps only when more than 3 ms of the target remain for this many updates. For
            // example, targetFrameMs 16, skip 1 and frameTime 5 give 16 - 5 + 2 - 3 = 10 ms.
            if (frameTime + 3 < targetFrameMs * frameSkipInternal)
            {
                Thread.sleep((targetFrameMs * frameSkipInternal - frameTime
                        + frameSkipInternal * 2 - 3) > 0
                        ? targetFrameMs * frameSkipInternal - frameTime + frameSkipInternal * 2
                        - 3 : 0);
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        frameStart = System.currentTimeMillis();
        // Counts frames within a window of up to one second. Once a frame lands past it, fps takes
        // the count and a new window starts at this frame.
        if (frameStart - fpsWindowStart <= 1000L)
        {
            // 一秒毎
            framesThisSecond++;
        }
        else
        {
            //新しい秒に到達！
            fps = framesThisSecond;
            framesThisSecond = 0L;
            fpsWindowStart = frameStart;
        }
    }
}
