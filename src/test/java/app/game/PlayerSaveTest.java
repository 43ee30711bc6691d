/*
 * Robolectric tests of PlayerSave, run after GameStart and with a session open. They check that a
 * new profile round-trips through the save file, that gold edited without its checksum is rejected
 * and reset, and that a refused purchase grants nothing.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import app.game2.GameManager;
import game.hummingbird.main.GameStart;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayerSaveTest {

	@Before
	public void startGame() throws Exception {
		new GameStart().run(Collections.<String>emptyList());
		GameManager.startSession();
	}

	/**
	 * A new profile with no friend picked is saved to slot 2 and read back from the file.
	 */
	@Test
	public void newProfileIsSavedAndLoaded() {
		PlayerSave save = GameManager.getProgress();
		save.startNewUser("Ann");
		save.setSaveSlot(2);
		save.setGold(120);
		save.saveGame();

		PlayerSave loaded = new PlayerSave();
		assertEquals(2, loaded.loadLastSlot());
		loaded.loadPlayer(2);
		assertEquals("Ann", loaded.getUserName());
		assertEquals(120, loaded.getGold());
		assertEquals(1, loaded.getLevel());
		// A profile with no friend picked holds 65535 in its first last-number entry, and a new
		// profile is level 1.
		assertEquals(65535, loaded.getLastNumbers()[0]);
	}

	/**
	 * Gold changed in the file without its checksum: "Invalid Save Data!" and the save is reset.
	 */
	@Test
	public void editedGoldFailsChecksum() {
		PlayerSave save = GameManager.getProgress();
		save.startNewUser("Ann");
		save.setSaveSlot(1);
		save.saveGame();
		// Writing straight to the store changes gold in game_data.bin but leaves the stored
		// checksum as it was.
		save.getSaveStore().setInt("user1", "gold", 99999);
		save.getSaveStore().save("game_data.bin");

		// The check runs in the constructor, which shows the toast and resets the data, so slot 1
		// then reads level 0 and gold 0.
		PlayerSave loaded = new PlayerSave();
		assertEquals("Invalid Save Data!", ShadowToast.getTextOfLatestToast());
		loaded.loadPlayer(1);
		assertEquals(0, loaded.getLevel());
		assertEquals(0, loaded.getGold());
	}

	/**
	 * The billing stand-in answers unpaid: nothing is granted and the player is told so.
	 */
	@Test
	public void purchaseRefusedWhileUnpaid() {
		PlayerSave save = GameManager.getProgress();
		save.setGold(50);
		// Fade state 2 runs the purchase result at once, and gold stays at 50.
		GameManager.purchaseCheckout.setFadeState(2);
		assertEquals("Sorry, You get nothing...", ShadowToast.getTextOfLatestToast());
		assertEquals(50, save.getGold());
	}
}
