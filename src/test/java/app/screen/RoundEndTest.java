/*
 * Plays out the end of a City round through a CityRound helper that owns the frames, the taps and
 * the save. Each test places the flyer at a fixed landing point, sets the round state in
 * GameContext and the coin count in Balance directly, and draws frames. It then checks the rewards
 * in memory and after reloading slot 1, the shop's buy and equip rules, the way on to the next
 * round, and taps on the title afterward.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import app.entity.BroomWeapon;
import app.game.Balance;
import app.game.CityRound;
import app.game.PlayerSave;
import app.game2.GameContext;
import app.game2.GameManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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

	private CityRound round;
	private PlayerSave save;

	@Before
	public void startRoundOnCity() throws Exception {
		// A new round for every test. Its save is kept so tests can set and read gold, experience
		// and level.
		round = new CityRound();
		save = round.save;
	}

	/** The friend has landed 1035 m away after 95 coin hits; the result opens. */
	private void landAndShowResult(int frames) {
		Balance.coinsCollected = 95;
		GameContext.flyer.setX(LANDED_1035M);
		// The round state is set by hand instead of played to. The frame count passed in must be
		// long enough for the result to open and the rewards to be applied.
		GameContext.state = 107;
		round.frames(frames);
	}

	private void toShop() {
		landAndShowResult(300);
		// The result screen's shop button; state 108 confirms the shop is open.
		round.tap(330, 210);
		assertEquals(108, GameContext.state);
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
		// Read back from slot 1, so the rewards were saved and not only held in memory.
		assertEquals(110, reloaded.getGold());
		assertEquals(21, reloaded.getExp());
	}

	@Test
	public void levelUpAtItsThreshold() {
		// 59 + 21 is exactly the 80 that level 2 needs.
		save.setExp(59);
		landAndShowResult(300);

		assertEquals(80, save.getExp());
		// Reaching exactly 80 levels up, so the threshold comparison includes equality.
		assertEquals(2, save.getLevel());
	}

	@Test
	public void weaponBoughtOnlyWithTheGoldAndEquipped() {
		toShop();
		// One short of the broom's price of 60, which the drop from 500 to 440 below shows.
		save.setGold(59);
		// The broom is placed in the detail panel's slot 0 directly instead of being browsed to.
		WeaponShopScreen.detailPanel.setItemWithSlot(new BroomWeapon(), 0);
		round.tap(238.5f, 98.5f);
		assertEquals(59, save.getGold());
		// getLastNumbers()[1] moves from 0 to 20 only when a purchase goes through.
		assertEquals(0, save.getLastNumbers()[1]);

		save.setGold(500);
		round.tap(238.5f, 98.5f);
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
		round.tap(160, 50);
		// Equipment stays 0, so the level-2 cactus was not equipped.
		assertEquals(0, save.getEquipment());
		assertEquals("You can't equipe this weapon now.", ShadowToast.getTextOfLatestToast());

		int gold = save.getGold();
		// The coin pack, then its buy point; gold must come out unchanged.
		round.tap(120, 220);
		round.tap(71, 164);
		assertEquals(gold, save.getGold());
		assertEquals("Sorry, You get nothing...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goStartsTheNextRound() {
		toShop();
		round.tap(354, 132);

		assertEquals(5, GameManager.getSceneState());
		// Go leaves the game in scene 5 with the round state at 100.
		assertEquals(100, GameContext.state);
	}

	/** The striker walks up after the landing, and on in the shop, to 198 right of the view. */
	@Test
	public void strikerWalksOnInTheShop() {
		GameContext.flyer.setX(LANDED_1035M);
		// Set before the landing frames so the striker's walk starts from there, then the shop
		// opens as in toShop.
		GameContext.state = 106;
		round.frames(300);
		round.tap(330, 210);
		assertEquals(108, GameContext.state);
		round.frames(60);

		// Within 2 units of 198 right of the round camera's screen x after 60 more frames in the
		// shop.
		assertEquals(GameContext.roundCamera.getScreenX() + 198, GameContext.striker.getX(), 2);
	}

	/**
	 * Back on the title after the round (what each way back to the menu sets), the menus take
	 * taps where they show: Play opens the stage select and City loads the next round.
	 */
	@Test
	public void titleAfterTheRoundTakesTaps() {
		// The disclaimer, still open over the title.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameManager.setSceneState(8);
		round.frames(60);
		round.tap(252, 192);
		round.frames(40);
		// Taps go through the round helper, so these points are not the menu test's values.
		round.tap(85, 128);

		assertEquals(2, GameManager.getSceneState());
	}
}
