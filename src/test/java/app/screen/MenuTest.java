/*
 * Each test starts the activity and draws frames through its renderer on a stub GL until the scene
 * is 8 with the disclaimer over it. It then acts by tapping world points and clicking dialog
 * buttons. Results are checked through scene numbers, the shared progress object and a fresh read
 * of each save slot. The helpers share the activity, renderer and GL set up in the @Before method.
 * Every helper that draws frames also idles the main looper, so posted dialog and toast work keeps
 * pace with the frames. All waits are bounded loops that end in an assertion.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import app.game.PlayerSave;
import app.game.WorldScene;
import app.game2.GameContext;
import app.game2.GameManager;
import contacts.ContactsProvider;
import game.ablazedream.kapow.R;
import game.hummingbird.core.Engine;
import game.hummingbird.main.OnMain;
import game.hummingbird.stub.GlStub;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The menus from the start: the disclaimer, the title, the save slots, a new profile, the stage
 * select and the loading screen, driven frame by frame through the activity's renderer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {

	private OnMain activity;
	private GLSurfaceView.Renderer renderer;
	private GL10 gl;

	/** The start up to the title, with the disclaimer dialog over it. */
	@Before
	public void startToTitle() {
		// The contacts provider is registered before the activity is built, so any contacts query
		// from the menus reaches it.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);
		activity = Robolectric.buildActivity(OnMain.class).create().get();
		renderer = activity.getRenderer();
		gl = GlStub.create();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		// One frame is drawn first because until draws nothing when its condition already holds.
		frames(1);
		until(() -> GameManager.getSceneState() == 8);
	}

	@Test
	public void disclaimerAcceptedIsKeptAndOpensTheButtons() {
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Disclaimer!", shadowOf(disclaimer).getTitle().toString());
		((CheckBox) disclaimer.findViewById(R.id.checkBox)).setChecked(true);
		click(disclaimer, DialogInterface.BUTTON_POSITIVE);

		assertFalse(disclaimer.isShowing());
		Engine.loadDataFile("kp_data.bin");
		assertEquals(1, Engine.getSavedInt("Kapow", "Disclaimer"));
		// Play now works: with no profile the save slots open and ask for a name.
		tap(252, 192);
		AlertDialog name = nextDialog(disclaimer);
		assertEquals("What's your name?", shadowOf(name).getTitle().toString());
	}

	@Test
	public void disclaimerDeclinedLeavesTheGame() {
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

		// Declining sets scene 0 and finishes the activity.
		assertEquals(0, GameManager.getSceneState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newProfileThroughNameCharacterAndFriendReachesLoading() {
		AlertDialog disclaimer = accept();
		tap(252, 192);
		AlertDialog name = nextDialog(disclaimer);
		((EditText) name.findViewById(R.id.edtInputName)).setText("Ann");
		click(name, DialogInterface.BUTTON_POSITIVE);
		// "Who are you?" slides in: yes, then on to the friend.
		frames(45);
		tap(100, -120);
		tap(382, -18);
		AlertDialog picker = nextDialog(name);
		ListView list = (ListView) picker.findViewById(R.id.ListView01);
		// performItemClick needs a row view, so the adapter builds one for row 0, and the first
		// contact is picked.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		click(picker, DialogInterface.BUTTON_NEUTRAL);
		// "And who will be Alice Brown?" slides in: the left one, then go.
		frames(45);
		tap(100, -120);
		// Go. Scene 2 afterward means the stage load has begun.
		tap(380, -104);

		assertEquals(2, GameManager.getSceneState());
		assertEquals(1, GameManager.getSelectedTrack());
		PlayerSave progress = GameManager.getProgress();
		assertEquals("Ann", progress.getUserName());
		assertEquals(1, progress.getCharId());
		assertEquals(1, progress.getLastBeatCharId());
		assertEquals("Alice Brown", progress.getLastBeatUser());
		assertEquals("5550101", progress.getFriendPhone());
		// saved reads slot 1 afresh from the file; level 1 shows the new profile was written
		// there.
		assertEquals(1, saved(1).getLevel());
	}

	@Test
	public void emptyNameMakesNoProfile() {
		AlertDialog disclaimer = accept();
		tap(252, 192);
		// Confirms with the name field left empty.
		click(nextDialog(disclaimer), DialogInterface.BUTTON_POSITIVE);
		frames(45);

		// Level 0 in a fresh read of slot 1 means nothing was saved there.
		assertEquals(0, saved(1).getLevel());
	}

	@Test
	public void deleteClearsItsOwnSlot() {
		// Two slots are filled so the delete can be shown to touch only its own.
		profile("Ann", 1);
		profile("Cid", 3);
		AlertDialog disclaimer = accept();
		tap(350, 192);
		// 60 frames let the slot page settle before its delete point is tapped.
		frames(60);
		tap(300, -170);
		AlertDialog confirm = nextDialog(disclaimer);
		assertEquals("Delete this save file?", shadowOf(confirm).getTitle().toString());
		click(confirm, DialogInterface.BUTTON_POSITIVE);

		assertEquals(0, saved(1).getLevel());
		assertEquals("Cid", saved(3).getUserName());
	}

	@Test
	public void stageLockedBelowItsLevel() {
		profile("Ann", 1);
		accept();
		tap(252, 192);
		frames(40);
		// Christmas needs level 3: nothing happens. The City loads.
		tap(200, -112);
		// Scene 8 is unchanged, so the locked stage did not start loading.
		assertEquals(8, GameManager.getSceneState());
		tap(85, -112);
		assertEquals(2, GameManager.getSceneState());
		assertEquals(1, GameManager.getSelectedTrack());
	}

	@Test
	public void secondStageLoadLoadsAgain() {
		profile("Ann", 1);
		GameManager.setSelectedTrack(1);
		// Jumps straight to scene 2 without the menus; untilPlaying then waits for the load to
		// reach 5.
		GameManager.setSceneState(2);
		untilPlaying();
		WorldScene firstRound = GameContext.hudScene;
		// Back to the title, then the stage again.
		GameManager.setSceneState(8);
		// Two frames after each switch let the scene change take effect before the next one.
		frames(2);
		GameManager.setSceneState(2);
		frames(2);

		assertEquals(2, GameManager.getSceneState());
		untilPlaying();
		// A different hud scene object shows the second load built its scene again instead of
		// keeping the first.
		assertNotSame(firstRound, GameContext.hudScene);
	}

	private AlertDialog accept() {
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		click(disclaimer, DialogInterface.BUTTON_POSITIVE);
		return disclaimer;
	}

	private void profile(String name, int slot) {
		// Writes a profile straight to a slot through the game's own progress object, so that
		// object is changed for the rest of the test.
		PlayerSave progress = GameManager.getProgress();
		progress.startNewUser(name);
		progress.setSaveSlot(slot);
		progress.saveGame();
	}

	/** The slot as the save file holds it. */
	private static PlayerSave saved(int slot) {
		// A new PlayerSave, so the values come from the file and not from the progress held in
		// memory.
		PlayerSave save = new PlayerSave();
		save.loadPlayer(slot);
		return save;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the click's posted work before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames until a dialog other than the given one is shown. */
	private AlertDialog nextDialog(AlertDialog previous) {
		// Compares by identity. If no new dialog appears within the wait, the assertion inside
		// until fails.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void untilPlaying() {
		// The load runs off the test thread, so each frame is followed by a 1 ms sleep to give it
		// time. The wait is capped at 2000 tries.
		for (int i = 0; i < 2000 && GameManager.getSceneState() != 5; i++) {
			frames(1);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertEquals(5, GameManager.getSceneState());
	}

	private void until(BooleanSupplier condition) {
		// Checks before every frame and asserts once more at the end, so a timeout fails instead
		// of passing quietly.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			frames(1);
		}
		assertTrue(condition.getAsBoolean());
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Frames are drawn back to back; the looper is idled once after the batch.
			renderer.onDrawFrame(gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on a point of the world, where the menu camera shows it. */
	private void tap(float x, float y) {
		// World point to screen pixel: subtract the camera, then scale from design to screen size.
		// With the camera at 0,0 and a design width half of 800, world x 100 becomes 200.
		float sx = (x - Engine.getCamera().getPositionX()) * game.hummingbird.Config.screenWidth / game.hummingbird.Config.designWidth;
		float sy = (y - Engine.getCamera().getPositionY()) * game.hummingbird.Config.screenHeight / game.hummingbird.Config.designHeight;
		// Down and up are sent as separate events with frames between and after, so the game loop
		// sees a press and then its release.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
		frames(1);
		activity.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, sx, sy, 0));
		frames(2);
	}
}
