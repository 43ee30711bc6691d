/*
 * Hosts the game in a full-screen GLSurfaceView and passes Android callbacks to the four abstract
 * game hooks. onCreate stores the activity and the screen size in shared static state. It also
 * resets GameRenderer's static started flag so the new renderer starts the game again, then
 * installs the renderer. The renderer then calls startGame, updateGame and drawGame, which forward
 * to the subclass. Touches go to TouchInput, and the back key only raises a flag that the game
 * polls and clears. Pause and resume stop and restart the GL thread together with music and
 * sounds.
 */
package game.hummingbird.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import game.hummingbird.Config;
import game.hummingbird.graphics.TouchInput;

/**
 * Activity hosting the game: a GLSurfaceView whose renderer runs gameMain and gameInit on the first
 * frame, then gameUpdate and gameRender every frame.
 */
public abstract class HbeActivity extends Activity
{
    private GLSurfaceView view;

    private GameRenderer renderer;

    // Set by the back key, read and cleared by the game
    private static volatile boolean backKeyPressed = false;

    public abstract boolean gameMain();

    public abstract boolean gameInit();

    public abstract boolean gameUpdate();

    public abstract void gameRender();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which runs last here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Engine.setActivity(this);

        Config.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Config.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        new TouchInput();

        // A new activity starts the game again on its first frame
        GameRenderer.started = false;
        backKeyPressed = false;

        view = new GLSurfaceView(this);
        // This is set before the renderer exists, so the static field already points at this
        // activity when any renderer callback runs.
        GameRenderer.activity = this;
        renderer = new GameRenderer();
        view.setRenderer(renderer);
        setContentView(view);
    }

    final void startGame()
    {
        // gameMain always runs before gameInit.
        gameMain();
        gameInit();
    }

    final void updateGame()
    {
        gameUpdate();
    }

    final void drawGame()
    {
        gameRender();
    }

    /**
     * The renderer of the view, for a host that drives GL itself.
     */
    public final GLSurfaceView.Renderer getRenderer()
    {
        return renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        TouchInput.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backKeyPressed = true;
            // Consuming the key skips Activity's default back handling, so the activity stays open
            // until the game acts on the flag.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static boolean isBackKeyPressed()
    {
        return backKeyPressed;
    }

    public static void clearBackKeyPressed()
    {
        backKeyPressed = false;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        view.onPause();
        Engine.suspendMusic();
        Engine.stopSounds();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        view.onResume();
        Engine.resumeMusic();
        Engine.resumeSounds();
    }
}
