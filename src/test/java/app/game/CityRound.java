/*
 * Test fixture that boots the real activity under Robolectric and drives its renderer by hand. A
 * dynamic proxy wraps GlStub to record clear and draw calls. frames runs one renderer frame and
 * then the main looper's pending tasks. tap sends a down and an up touch with frames between them.
 * The constructor waits for scene state 8, writes the profile, then selects track 1 and waits for
 * scene state 5.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;
import app.game2.GameManager;
import game.hummingbird.main.OnMain;
import game.hummingbird.stub.GlStub;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The game started from OnMain, its renderer driven frame by frame with the GL stand-in: a new
 * profile in slot 1 whose help pages are seen, so none opens over the round or the shop, and a
 * round on the City stage loaded through the loading screen.
 */
public final class CityRound {

	public final PlayerSave save;
	/** The glClear and draw calls of the frames run since the list was last cleared. */
	public final List<String> glCalls = new ArrayList<String>();

	private OnMain activity;
	private GLSurfaceView.Renderer renderer;
	private GL10 gl;

	public CityRound() throws Exception {
		adserver.AdServer.start();
		// Every media source is described as 1000 ms long with no preparation delay, so players
		// can prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(OnMain.class).setup().get();
		renderer = activity.getRenderer();
		final GL10 stub = GlStub.create();
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
			if (m.getName().equals("glClear") || m.getName().startsWith("glDraw")) {
				glCalls.add(m.getName());
			}
			return m.invoke(stub, a);
		});
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		// Both waits are capped at 2000 frames so a scene that never arrives cannot hang the test.
		// The second wait is checked by the assert below.
		for (int i = 0; i < 2000 && GameManager.getSceneState() != 8; i++) {
			frames(1);
		}
		save = GameManager.getProgress();
		save.startNewUser("Ann");
		save.setSaveSlot(1);
		save.setStrikeHelp(1);
		save.setRestrikeHelp(1);
		save.setItemHelp(1);
		save.setShopHelp(1);
		save.saveGame();
		GameManager.setSelectedTrack(1);
		GameManager.setSceneState(2);
		for (int i = 0; i < 2000 && GameManager.getSceneState() != 5; i++) {
			frames(1);
			Thread.sleep(1);
		}
		assertEquals(5, GameManager.getSceneState());
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A tap at a point of the 400x240 view. */
	public void tap(float x, float y) {
		// The surface is 800x480, twice the view, so the view point is doubled. The down and the
		// up are each followed by their own two frames.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * 2, y * 2, 0));
		frames(2);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x * 2, y * 2, 0));
		frames(2);
	}
}
