/*
 * Robolectric tests of achievements that read AchievementManager's static counters. Each test
 * starts from a freshly created OnMain activity with audio ready, and with the static progress and
 * achievement list cleared, as in a new process. The tests check that crossing a goal unlocks
 * once, awards points and shows the popup. They also check that counters and unlocks come back
 * from a saved profile.
 */
package achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game.PlayerSave;
import app.game2.GameManager;
import game.hummingbird.core.Engine;
import game.hummingbird.main.OnMain;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AchievementManagerTest {

	@Before
	public void freshStart() throws Exception {
		Robolectric.buildActivity(OnMain.class).create();
		Engine.initAudio();
		restart();
	}

	/** What a new process starts from: no profile opened, no manager built. */
	private static void restart() throws Exception {
		// Both are private static fields, so they are set to null through reflection before
		// startSession runs.
		setStatic(GameManager.class, "progress", null);
		setStatic(AchievementManager.class, "achievements", null);
		GameManager.startSession();
	}

	@Test
	public void counterCrossingItsGoalUnlocksOnceWithPointsAndPopup() throws Exception {
		// As at the title, before any stage has loaded: the title screen's manager, then the
		// screen controller's, which checks every frame.
		new AchievementManager();
		AchievementManager.redBirdHit = 24;
		// Building a second manager leaves the counter alone, so the 24 set after the first one
		// survives.
		AchievementManager manager = new AchievementManager();
		assertEquals(24, AchievementManager.redBirdHit);
		manager.checkAchievements();
		assertFalse(AchievementManager.getAchievements()[6].isAchieved());

		AchievementManager.redBirdHit = 25;
		// 25 is the goal of achievement 6. At 24 it stayed locked; at 25 it unlocks for 10 points,
		// which also become the unlock level.
		manager.checkAchievements();
		assertTrue(AchievementManager.getAchievements()[6].isAchieved());
		assertEquals(10, AchievementManager.points);
		assertEquals(10, GameManager.getProgress().getUnlockLevel());
		AchievementPopup popup = (AchievementPopup) getField(manager, "popup");
		assertFalse(popup.isHidden());
		assertSame(AchievementManager.getAchievements()[6], getField(popup, "achievement"));

		AchievementManager.redBirdHit = 30;
		// A later check past the goal counts nothing twice: there is still one achievement and 10
		// points.
		manager.checkAchievements();
		assertEquals(1, AchievementManager.achievedCount);
		assertEquals(10, AchievementManager.points);
	}

	@Test
	public void countersSurviveASaveAndALoad() throws Exception {
		AchievementManager manager = new AchievementManager();
		PlayerSave save = GameManager.getProgress();
		save.startNewUser("Ann");
		save.setSaveSlot(1);
		AchievementManager.thunderUsed = 50;
		AchievementManager.gold = 700;
		manager.checkAchievements();
		save.saveGame();

		// restart drops everything in memory, so the values below can only come from the slot
		// saved above.
		restart();
		new AchievementManager();
		assertEquals(50, AchievementManager.thunderUsed);
		assertEquals(700, AchievementManager.gold);
		assertTrue(AchievementManager.getAchievements()[7].isAchieved());
		assertEquals(10, AchievementManager.points);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private static Object getField(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
