/*
 * Drives the game from its launcher entry and checks the two back-key dialogs. The first is the
 * quit question on the title, reached by drawing frames until the scene is 8. The second is the
 * back-to-menu question in play, where the track, music and scene are set by hand instead of
 * played to. Scene numbers are read from the static state in GameManager, so each test starts with
 * a fresh GameStart run with no arguments.
 */
package app.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import game.hummingbird.core.Engine;
import game.hummingbird.main.GameStart;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameManagerTest {

	/**
	 * From the launcher: the intro (1) fades over the title (3), then the title runs alone (8) with
	 * the menu music; once the disclaimer is accepted, the back key there asks before quitting.
	 */
	@Test
	public void introEndsOnTitleWhereBackKeyAsksToQuit() throws Exception {
		GameStart start = new GameStart();
		start.run(Collections.<String>emptyList());
		// run alone leaves scene 1 before any frame is drawn. The loop below is capped at 1000
		// frames, so a start that never reaches 8 fails on the assertions instead of hanging.
		assertEquals(1, GameManager.getSceneState());
		boolean introOverTitle = false;
		for (int i = 0; i < 1000 && GameManager.getSceneState() != 8; i++) {
			start.frame();
			// The or-assignment latches. Scene 3 may last only a few frames, so seeing it once
			// anywhere in the loop is enough.
			introOverTitle |= GameManager.getSceneState() == 3;
		}
		assertTrue(introOverTitle);
		assertEquals(8, GameManager.getSceneState());
		assertTrue(ServiceRegistry.menuMusic.isPlaying());

		start.step("button Accept");
		start.step("back");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit the game?", shadowOf(dialog).getTitle());
		// No keeps the game (Yes would end the engine for the tests after this one).
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The button click posts its work to the main looper. Idling runs that work before the
		// dialog and scene are checked; without it the dialog could still read as showing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(8, GameManager.getSceneState());
	}

	/**
	 * In play the back key's dialog asks "Back To Menu ?"; Yes stops the stage music and goes to
	 * the title.
	 */
	@Test
	public void backToMenuStopsStageMusic() throws Exception {
		GameStart start = new GameStart();
		start.run(Collections.<String>emptyList());
		// Track 1 and its two music handles are set as a stage would set them, so Yes has playing
		// music to stop. Only cityMusic is started; the surround track is loaded but left silent.
		GameManager.setSelectedTrack(1);
		ServiceRegistry.cityMusic = Engine.loadMusic("Audio/Music/City.ogg");
		ServiceRegistry.cityMusic.play();
		ServiceRegistry.citySurround = Engine.loadMusic("Audio/Sound/City_Surround.ogg");
		// Scene 5 is set directly, with no stage load, so the dialog runs over the state the test
		// built.
		GameManager.setSceneState(5);
		// The runnable is run on the test thread with a null argument, and the dialog it builds is
		// then fetched as the latest shown.
		new BackMenuDialogRunnable(null).run();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Back To Menu ?", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, GameManager.getSceneState());
		assertFalse(ServiceRegistry.cityMusic.isPlaying());
	}
}
