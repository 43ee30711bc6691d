package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;
import app.entity.BroomWeapon;
import app.game.Balance;
import app.game.PlayerSave;
import app.game2.GameContext;
import app.game2.GameManager;
import game.hummingbird.main.OnMain;
import game.hummingbird.stub.GlStub;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The end of a round on the City stage: the result screen, the shop behind its button and the
 * next round, driven frame by frame through the activity's renderer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RoundEndTest {

	/**
	 * Where the friend lands for a 1035 m round: 3% of (x - 220). Measured from x itself it would
	 * read 1041 m and give 22 experience instead of 21.
	 */
	private static final float LANDED_1035M = 220f + 1035f / 0.03f + 1f;

	private OnMain activity;
	private GLSurfaceView.Renderer renderer;
	private GL10 gl;
	private PlayerSave save;

	@Before
	public void startRoundOnCity() throws Exception {
		adserver.AdServer.start();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(OnMain.class).setup().get();
		renderer = activity.getRenderer();
		gl = GlStub.create();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		for (int i = 0; i < 2000 && GameManager.getSceneState() != 8; i++) {
			frames(1);
		}
		// A new profile in slot 1, as the name dialog makes it, then the City stage loads.
		save = GameManager.getProgress();
		save.startNewUser("Ann");
		save.setSaveSlot(1);
		// Its help pages are seen, so none opens over the round or the shop.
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

	/** The friend has landed 1035 m away after 95 coin hits; the result opens. */
	private void landAndShowResult(int frames) {
		Balance.hits = 95;
		GameContext.level.setX(LANDED_1035M);
		GameContext.state = 107;
		frames(frames);
	}

	private void toShop() {
		landAndShowResult(300);
		tap(330, 210);
		assertEquals(108, GameContext.state);
	}

	/** Frames as the GL thread runs them, each followed by the UI thread's posted work. */
	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A tap at a point of the 400x240 view. */
	private void tap(float x, float y) {
		float sx = x * 800 / 400f;
		float sy = y * 480 / 240f;
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
		frames(2);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, sx, sy, 0));
		frames(2);
	}

	@Test
	public void roundEndAddsGoldAndExperienceAndSaves() {
		save.setGold(100);
		landAndShowResult(300);

		// Gold bonus 95 / 10 + 1, experience 20 * (1035 / 1000)^1.25 + 1, and the new best.
		assertEquals(110, save.getGold());
		assertEquals(21, save.getExp());
		assertEquals(1, save.getLevel());
		assertEquals(1035, save.getMaxBeat());
		PlayerSave reloaded = new PlayerSave();
		reloaded.loadPlayer(1);
		assertEquals(110, reloaded.getGold());
		assertEquals(21, reloaded.getExp());
	}

	@Test
	public void levelUpAtItsThreshold() {
		// 59 + 21 is exactly the 80 that level 2 needs.
		save.setExp(59);
		landAndShowResult(300);

		assertEquals(80, save.getExp());
		assertEquals(2, save.getLevel());
	}

	@Test
	public void weaponBoughtOnlyWithTheGoldAndEquipped() {
		toShop();
		save.setGold(59);
		WeaponShopScreen.slotView.setItemWithSlot(new BroomWeapon(), 0);
		tap(238.5f, 98.5f);
		assertEquals(59, save.getGold());
		assertEquals(0, save.getLastNumbers()[1]);

		save.setGold(500);
		tap(238.5f, 98.5f);
		assertEquals(440, save.getGold());
		assertEquals(1, save.getEquipment());
		assertEquals(20, save.getLastNumbers()[1]);
		assertTrue(WeaponShopScreen.unlocked[0]);
	}

	@Test
	public void equipBelowItsLevelAndCoinPackWhileUnpaidRefusedWithToasts() {
		// Bread and a cactus (level 2) are owned; the cactus is second on the first page.
		ItemMenuScreen.getItems()[2].setLane(5);
		toShop();
		tap(160, 50);
		assertEquals(0, save.getEquipment());
		assertEquals("You can't equipe this weapon now.", ShadowToast.getTextOfLatestToast());

		int gold = save.getGold();
		tap(120, 220);
		tap(71, 164);
		assertEquals(gold, save.getGold());
		assertEquals("Sorry, You get nothing...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goStartsTheNextRound() {
		toShop();
		tap(354, 132);

		assertEquals(5, GameManager.getSceneState());
		assertEquals(100, GameContext.state);
	}
}
