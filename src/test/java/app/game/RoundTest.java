/*
 * Robolectric tests that play parts of a City round built by CityRound. Each test sets up a
 * situation directly through GameContext's shared static objects. It then runs a hazard, pickup,
 * item or the HUD for a fixed number of updates and checks the friend's or striker's motion, state
 * or the game's counters. Two helpers either put the friend in flight or launch it and fly until
 * it stops. Others load another track and scroll its scenery, or tap the pause panel.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.entity.ArrowShot;
import app.entity.BombCard;
import app.entity.ChasingBird;
import app.entity.ChomperHazard;
import app.entity.HomingBird;
import app.entity.HomingCard;
import app.entity.HomingShot;
import app.entity.Pools;
import app.entity.Projectile;
import app.entity.RandomBoxPickup;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The round on the City stage: the launch, hazards, coins, items, birds and the pause panel, run
 * through the objects the loader builds for a round.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RoundTest {

	private CityRound round;

	@Before
	public void startRoundOnCity() throws Exception {
		round = new CityRound();
	}

	/** The friend in flight at (x, y) moving by (moveX, moveY), the view around it. */
	private PlayerShip flying(float x, float y, float moveX, float moveY) {
		PlayerShip friend = GameContext.flyer;
		// State 104 is flight. The sprite centre is set as well as the position, and the camera is
		// offset by half the 400x240 view so the friend sits in the middle.
		GameContext.state = 104;
		friend.timer = 1;
		friend.setPosition(x, y);
		friend.getSprite().setCenter(x, y);
		friend.setMove(moveX, moveY);
		GameContext.roundCamera.setPosition(x - 200, y - 120);
		return friend;
	}

	/** Metres flown from a launch of the given power and angle, run until the friend stops. */
	private int flight(float power, float angle) {
		PlayerShip friend = GameContext.flyer;
		friend.onStart();
		GameContext.state = 104;
		friend.launch(power, angle, 100);
		// Flight ends when the state leaves 104, with 20000 updates as a cap. 106 is the state
		// expected after the friend stops, and distance is counted from x 220.
		for (int i = 0; i < 20000 && GameContext.state == 104; i++) {
			friend.update();
		}
		assertEquals(106, GameContext.state);
		return Actor.toMetres(friend.getX() - 220);
	}

	@Test
	public void theHudIsDrawnAfterTheFrameClearsTheScreen() {
		round.glCalls.clear();
		round.frames(1);
		// glClear must be the frame's first recorded call, with draw calls after it.
		assertEquals("glClear", round.glCalls.get(0));
		assertTrue(round.glCalls.size() > 1);
	}

	@Test
	public void launchGoesFartherAtFortyFiveDegreesAndWithMorePower() {
		int steep = flight(20, 80);
		int flat = flight(20, 10);
		int best = flight(20, 45);
		int strong = flight(40, 45);

		// Both 80 and 10 degrees fall short of 45, and doubling the power from 20 to 40 goes
		// farther.
		assertTrue(best > steep && best > flat);
		assertTrue(strong > best);
	}

	@Test
	public void eachHazardKnocksTheFriend() {
		float limit = GameConstants.speedLimit;

		PlayerShip friend = flying(1000, -200, 10, 5);
		ArrowShot banana = new ArrowShot();
		banana.onReset();
		banana.setPosition(1000, -200);
		banana.update();
		// The banana halves both parts of the motion: (10, 5) becomes (5, 2.5).
		assertEquals(5, friend.getMoveX(), 0.001f);
		assertEquals(2.5f, friend.getMoveY(), 0.001f);

		friend = flying(1000, -200, 10, 5);
		HomingShot missile = new HomingShot();
		missile.onReset();
		missile.setPosition(1000, -200);
		missile.update();
		assertEquals(1000, friend.getX(), 0.001f);
		assertTrue(friend.getMoveX() >= 10 + limit - 13 && friend.getMoveX() <= 10 + limit - 8);
		// The vertical motion is flipped and kicked: with moveY 5 it becomes -5 - speedLimit + 2.
		assertEquals(-5 - limit + 2, friend.getMoveY(), 0.001f);

		friend = flying(1000, -200, 10, 5);
		HomingCard landmine = new HomingCard();
		// onReset may hide the landmine, so it is reset until a visible one comes up.
		do {
			landmine.onReset();
		} while (landmine.isHidden());
		landmine.setPosition(1000, -200);
		landmine.update();
		assertEquals(-200, friend.getY(), 0.001f);
		assertEquals(-5 - limit + 2, friend.getMoveY(), 0.001f);

		friend = flying(1000, -200, 10, 5);
		HomingBird spring = new HomingBird();
		spring.onReset();
		spring.setPosition(1000, -200);
		spring.update();
		assertTrue(friend.getMoveX() >= 20 && friend.getMoveX() <= 24);
		assertEquals(-5 - limit + 4, friend.getMoveY(), 0.001f);

		friend = flying(1000, -200, 10, 5);
		RandomBoxPickup chest = new RandomBoxPickup();
		chest.onReset();
		chest.setPosition(1000, -200);
		chest.update();
		// The chest kicks with half the speed limit: -5 - speedLimit/2 + 4.
		assertEquals(-5 - limit / 2 + 4, friend.getMoveY(), 0.001f);

		friend = flying(1000, -200, 10, 5);
		BombCard bomb = new BombCard();
		bomb.onReset();
		bomb.setPosition(1000, -200);
		bomb.update();
		assertEquals(1000, friend.getX(), 0.001f);
		assertTrue(friend.getMoveX() >= 10 && friend.getMoveX() <= 15);
		// The bomb sets the vertical motion to a flat -10, whatever it was before.
		assertEquals(-10, friend.getMoveY(), 0.001f);
	}

	@Test
	public void coinAddsToTheRoundsCoins() {
		flying(1000, -200, 10, 5);
		Balance.coinsCollected = 3;
		ChasingBird coin = new ChasingBird();
		coin.respawn();
		coin.setPosition(1000, -200);
		coin.update();

		assertEquals(4, Balance.coinsCollected);

		// The next round starts with none of this round's big coins pooled.
		Pools.bigCoinPool.advance();
		GameContext.spawners.init();
		assertTrue(Pools.bigCoinPool.isAtStart());
	}

	@Test
	public void eachItemActsOnTheFriend() {
		// Missile: it catches the rising friend low down and kicks it up harder.
		PlayerShip friend = flying(1000, -200, 2, -3);
		GameContext.hud.getItemController().useSlot(1);
		// 200 HUD updates give the missile time to reach the friend. A rising friend (moveY -3)
		// gets 1.5 times the kick, and moveX 2 becomes 3.5.
		for (int i = 0; i < 200; i++) {
			GameContext.hud.update();
		}
		assertEquals(3.5f, friend.getMoveX(), 0.001f);
		assertEquals(-3 - (GameConstants.speedLimit + 2) * 1.5f, friend.getMoveY(), 0.001f);

		// Falling, it gives the plain kick.
		friend = flying(1000, -200, 2, 3);
		GameContext.hud.getItemController().useSlot(1);
		for (int i = 0; i < 200; i++) {
			GameContext.hud.update();
		}
		assertEquals(3, friend.getMoveX(), 0.001f);
		assertEquals(3 - (GameConstants.speedLimit + 2), friend.getMoveY(), 0.001f);

		// Thunder: the bolt sends the friend into its boosted state 4.
		friend = flying(1000, -200, 2, -3);
		GameContext.hud.getItemController().useSlot(2);
		for (int i = 0; i < 130; i++) {
			GameContext.hud.update();
		}
		assertEquals(4, friend.getTimer());

		// Plane: high up, it carries the falling friend along its motion.
		friend = flying(1000, -600, 6, 6);
		GameContext.hud.getItemController().useSlot(3);
		for (int i = 0; i < 100; i++) {
			GameContext.hud.update();
		}
		// With motion (6, 6), both parts end at 6 + 36 * 0.5 * 1.5 = 33.
		assertEquals(6 + 36 * 0.5f * 1.5f, friend.getMoveX(), 0.001f);
		assertEquals(6 + 36 * 0.5f * 1.5f, friend.getMoveY(), 0.001f);
	}

	/** A red bird meets the striker in the air (its state 5). */
	private void redBirdHitsStriker() {
		Entity.actionState = 5;
		GameContext.striker.getSprite().setCenter(500, -300);
		Projectile bird = new Projectile();
		bird.respawn();
		bird.setPosition(500, -300);
		bird.update();
	}

	@Test
	public void redBirdKnocksTheStrikerUnlessShielded() {
		// skillTwoEnabled is the one-shot shield; without it, the hit leaves action state 4.
		TouchInput.skillTwoEnabled = false;
		TouchInput.skillSevenEnabled = false;
		redBirdHitsStriker();
		assertEquals(4, Entity.getActionState());

		// The one-shot shield softens the hit and is used up.
		TouchInput.skillTwoEnabled = true;
		redBirdHitsStriker();
		assertEquals(14, Entity.getActionState());
		assertFalse(TouchInput.skillTwoEnabled);
	}

	@Test
	public void chomperHitsTheStrikerOnceWhileTheyOverlap() {
		// The shield takes the hit; the next frame they still overlap is no second, unshielded hit.
		TouchInput.skillTwoEnabled = true;
		TouchInput.skillNineEnabled = false;
		Entity.actionState = 5;
		GameContext.striker.getSprite().setCenter(500, -300);
		int shots = Balance.blackBirdHits;
		ChomperHazard chomper = new ChomperHazard();
		chomper.setPosition(500, -300);
		chomper.update();
		// The second update still overlaps, yet blackBirdHits rises by only one and the shielded
		// state 14 stays.
		chomper.update();

		assertEquals(shots + 1, Balance.blackBirdHits);
		assertEquals(14, Entity.getActionState());
	}

	@Test
	public void gapFromHeightSixteenIsNeverBelowThirtySix() {
		// Height 15 gives a gap of exactly 10; from 16 up, the gap is at least 36.
		assertEquals(10, Balance.computeGap(15), 0);
		assertTrue(Balance.computeGap(16) >= 36);
		assertTrue(Balance.computeGap(400) >= 36);
	}

	/** The track's round loaded through the loading screen, and its scenery. */
	private Object scenery(int track) throws Exception {
		// State 8 and two frames take the game out of the round before the track and state 2 start
		// the loading screen. behavior is a private field of Stage, read through reflection.
		GameManager.setSceneState(8);
		round.frames(2);
		GameManager.setSelectedTrack(track);
		GameManager.setSceneState(2);
		for (int i = 0; i < 2000 && GameManager.getSceneState() != 5; i++) {
			round.frames(1);
			Thread.sleep(1);
		}
		Field behavior = Stage.class.getDeclaredField("behavior");
		behavior.setAccessible(true);
		return behavior.get(GameContext.world);
	}

	/** The three pieces of a layer stay one spacing apart while the view scrolls over them. */
	private void keepsSpacing(Object scene, float spacing, String... copies) throws Exception {
		float from = GameContext.roundCamera.getScreenX();
		// The view scrolls 4000 units in steps of 10. Positions are sorted so the copies may swap
		// places, and each neighbouring gap must equal spacing within 1.
		for (float x = from; x <= from + 4000; x += 10) {
			GameContext.roundCamera.setPosition(x, 0);
			GameContext.world.update();
			float[] at = new float[copies.length];
			for (int i = 0; i < copies.length; i++) {
				Field copy = scene.getClass().getDeclaredField(copies[i]);
				copy.setAccessible(true);
				at[i] = ((Actor2) copy.get(scene)).getX();
			}
			Arrays.sort(at);
			assertEquals(copies[0] + " at " + x, spacing, at[1] - at[0], 1);
			assertEquals(copies[0] + " at " + x, spacing, at[2] - at[1], 1);
		}
	}

	@Test
	public void beachTreesAndRocksKeepTheirSpacingAsTheViewScrolls() throws Exception {
		Object beach = scenery(3);
		keepsSpacing(beach, ServiceRegistry.wave2Texture.imageWidth, "treeCenter", "treeRight", "treeLeft");
		keepsSpacing(beach, ServiceRegistry.wave3Texture.imageWidth, "rockCenter", "rockRight", "rockLeft");
	}

	@Test
	public void pauseAndResume() {
		GameContext.state = 104;
		// (18, 18) in view units opens the pause panel, scene state 6. After 60 frames for it to
		// show, (142, 140) resumes to state 5.
		round.tap(18, 18);
		assertEquals(6, GameManager.getSceneState());

		round.frames(60);
		round.tap(142, 140);
		round.frames(60);
		assertEquals(5, GameManager.getSceneState());
	}
}
