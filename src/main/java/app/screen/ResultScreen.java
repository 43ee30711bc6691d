/*
 * Runs the result as a timeline on one frame counter followed by a chain of one-shot flags: fixed
 * frames start the counting pieces, frame 200 decides whether level-up rows appear, popupClosed
 * then leads to the optional stage burst, the burst's end to the gift and the save, and the save
 * to the rate prompt and the buttons. Each flag is raised once, and reset() lowers them all for
 * the next round. The shop button hands control to MenuScreen by switching GameContext to 108.
 */
package app.screen;

import app.game.TouchInput;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * End of a round. WorldScene builds it, calls reset() when a round starts, and in GameContext
 * states 107 (result) and 108 (shop) calls draw() to draw and update() to run it. The result
 * counts the round up piece by piece (distance, best record, counters, gold
 * bonus, experience), then shows the level-up rows, the stage-unlock burst and the gift, saves the
 * profile and offers its buttons: shop, back to menu, MMS to the friend and the badge board. The
 * shop (MenuScreen) runs in state 108 until its "go" sets scene state 7.
 */
public final class ResultScreen
{
	/**
	 * Raised by LevelProgressBar when the level went up this round.
	 */
	static boolean refreshScoreboard;
	/**
	 * Raised by StageScene when the level-up rows have closed.
	 */
	static boolean popupClosed;

	/**
	 * What LeaveActionRunnable starts on the UI thread. None of the result's paths posts that
	 * runnable, so this stays unset.
	 */
	Thread leaveAction;

	private Quad frameSprite;
	private DragHandle shopButton;
	private DragHandle menuButton;
	private DragHandle mmsButton;
	private DragHandle badgeButton;

	private CountUpLabel distanceLabel;
	private ScorePanel bestPanel;
	private FadeInMarkerA deathsMarker;
	private FadeInMarkerB shotsMarker;
	private FadeInMarkerC comboMarker;
	private ScoreCounter2 killsCounter;
	private ScoreScene coinsCounter;
	private ScorePopup goldPopup;
	private LevelProgressBar expBar;
	private StageScene levelUpRows;
	private CelebrationScreen celebration;
	private GiftScreen gift;
	private MmsShareScreen mms;
	private AchievementScreen badges;
	private MenuScreen menu;

	/**
	 * Camera position taken when the result opens; every piece and button is placed relative to
	 * it, so the result stays put if the camera moves.
	 */
	private float viewX;
	private float viewY;
	/**
	 * Logic frames since the result opened; the pieces start at fixed frames.
	 */
	private int frame;
	/**
	 * False until the first update in state 107, so nothing is drawn before the pieces have been
	 * placed.
	 */
	private boolean entered;
	private boolean levelUpShown;
	private boolean celebrationShown;
	private boolean giftShown;
	private boolean saved;
	private boolean rateAsked;
	/**
	 * Set when the "Back To Menu ?" dialog is posted; its Yes and No clear it through resetAll.
	 */
	private boolean dialogOpen;

	public ResultScreen()
	{
		frameSprite = new Quad(ServiceRegistry.summaryFrameTexture, 0, 0, 512, 256);

		shopButton = new DragHandle(ServiceRegistry.gameEndButton64a, 330, 210);
		shopButton.setBaseScale(0.5f);
		menuButton = new DragHandle(ServiceRegistry.gameEndButton128, 70, 210);
		menuButton.setBaseScale(0.5f);
		mmsButton = new DragHandle(ServiceRegistry.gameEndButton192, 157, 210);
		mmsButton.setBaseScale(0.5f);
		badgeButton = new DragHandle(ServiceRegistry.gameEndButton256, 243, 210);
		badgeButton.setBaseScale(0.5f);

		distanceLabel = new CountUpLabel();
		bestPanel = new ScorePanel();
		deathsMarker = new FadeInMarkerA();
		shotsMarker = new FadeInMarkerB();
		comboMarker = new FadeInMarkerC();
		killsCounter = new ScoreCounter2();
		coinsCounter = new ScoreScene();
		goldPopup = new ScorePopup();
		expBar = new LevelProgressBar();
		levelUpRows = new StageScene();
		celebration = new CelebrationScreen();
		gift = new GiftScreen();
		mms = new MmsShareScreen();
		badges = new AchievementScreen();
		menu = new MenuScreen();

		// Called last because it resets the pieces created by the lines above.
		reset();
	}

	/**
	 * Both answers of the "Back To Menu ?" dialog come here; the menu button works again
	 * afterwards.
	 */
	static void resetAll(ResultScreen owner)
	{
		owner.dialogOpen = false;
	}

	/**
	 * Hides every piece for the coming round.
	 */
	public final void reset()
	{
		// The two static flags are shared by every result, so they are lowered here as well; left
		// raised, popupClosed would start the burst and the gift before frame 200.
		refreshScoreboard = false;
		popupClosed = false;

		distanceLabel.resetState();
		bestPanel.resetState();
		deathsMarker.resetState();
		shotsMarker.resetState();
		comboMarker.resetState();
		killsCounter.resetState();
		coinsCounter.resetState();
		goldPopup.resetState();
		expBar.resetState();
		levelUpRows.resetScreen();
		celebration.resetScreen();
		gift.resetGift();
		mms.resetScreen();
		badges.resetScreen();
		menu.resetScreen();

		frame = 0;
		entered = false;
		levelUpShown = false;
		celebrationShown = false;
		giftShown = false;
		saved = false;
		rateAsked = false;
		dialogOpen = false;
	}

	/**
	 * Draws the result in state 107 and the shop in state 108.
	 */
	public final void draw()
	{
		if (GameContext.state == 107 && entered)
		{
			frameSprite.setPositionScaled(viewX + 34, viewY + 4, 0.65f);

			distanceLabel.draw();
			bestPanel.draw();
			deathsMarker.draw();
			shotsMarker.draw();
			comboMarker.draw();
			killsCounter.draw();
			coinsCounter.draw();
			goldPopup.draw();
			expBar.draw();
			gift.draw();

			// Buttons are drawn only once the profile has been saved, matching when update lets
			// them respond.
			if (saved)
			{
				shopButton.animate();
				menuButton.animate();
				mmsButton.animate();
				badgeButton.animate();
			}

			if (levelUpShown)
			{
				levelUpRows.draw();
			}
			celebration.draw();
			mms.draw();
			badges.draw();
		}
		else if (GameContext.state == 108)
		{
			menu.drawBackground();
			menu.draw();
		}
	}

	/**
	 * Runs the result in state 107 and the shop in state 108.
	 */
	public final void update()
	{
		if (GameContext.state == 107)
		{
			if (!entered)
			{
				// The first update records the camera and places the buttons and the first two
				// labels; later pieces start at the frames below.
				entered = true;
				frame = 0;
				viewX = GameContext.roundCamera.getPositionX();
				viewY = GameContext.roundCamera.getPositionY();
				shopButton.setCenter(viewX + 330, viewY + 210);
				menuButton.setCenter(viewX + 70, viewY + 210);
				mmsButton.setCenter(viewX + 157, viewY + 210);
				badgeButton.setCenter(viewX + 243, viewY + 210);

				distanceLabel.start(viewX + 190, viewY + 34, 60);
				bestPanel.start(viewX + 190, viewY + 62, 30);
			}

			// The counters, the gold bonus and the experience bar follow 30 frames apart.
			if (frame == 30)
			{
				deathsMarker.start(viewX + 110, viewY + 100, 0);
				shotsMarker.start(viewX + 160, viewY + 100, 0);
				comboMarker.start(viewX + 210, viewY + 100, 0);
				killsCounter.start(viewX + 260, viewY + 100, 0);
				coinsCounter.start(viewX + 310, viewY + 100, 0);
			}
			else if (frame == 60)
			{
				goldPopup.start(viewX + 150, viewY + 128, 30);
			}
			else if (frame == 90)
			{
				expBar.start(viewX + 100, viewY + 150, 60);
			}
			else if (frame == 200)
			{
				// Everything is counted in by now. A level up shows its stat rows first.
				if (refreshScoreboard)
				{
					// onEnter opens the rows; StageScene raises popupClosed once they close, which
					// continues the chain.
					levelUpRows.onEnter();
					levelUpShown = true;
				}
				else
				{
					// Without a level up the rows are skipped and the flag StageScene would raise
					// is set directly, so the chain goes on in this same frame.
					popupClosed = true;
				}
			}

			distanceLabel.update();
			bestPanel.update();
			deathsMarker.update();
			shotsMarker.update();
			comboMarker.update();
			killsCounter.update();
			coinsCounter.update();
			goldPopup.update();
			expBar.update();
			if (levelUpShown)
			{
				levelUpRows.update();
			}

			if (popupClosed && !celebrationShown)
			{
				// After a level up it bursts when the new level unlocks a stage (3, 5 or 9).
				celebrationShown = true;
				// Without a level up no burst is started, so the gift waits only for celebration
				// to report hidden.
				if (levelUpShown)
				{
					celebration.onEnter();
				}
			}
			celebration.update();

			if (celebrationShown && celebration.isHidden() && !giftShown)
			{
				// giftShown makes this block run once, so the profile is saved a single time per
				// result.
				giftShown = true;
				showGift();
				GameManager.getProgress().saveGame();
				saved = true;
			}
			gift.update();

			if (saved && !rateAsked)
			{
				// Raised before the check, so the prompt is considered once per result even when
				// the key is already set.
				rateAsked = true;
				// Asked after every round until the player rates or declines.
				if (GameManager.getProgress().getSaveStore().getIntOrZero("KapowAchieve", "RateGame") == 0)
				{
					// Posted to the UI thread because the dialog is an Android view.
					Engine.getActivity().runOnUiThread(new RateDialogRunnable(this));
				}
			}

			// The buttons work once saved, while no page covers them.
			if (saved && mms.isHidden() && badges.isHidden())
			{
				// The else-if chain takes at most one button per frame, checked in the order shop,
				// menu, MMS, badges.
				if (shopButton.handleTouch())
				{
					// Switching to 108 ends the result: draw and update now serve only the shop,
					// and the result's flags keep their values.
					GameContext.state = 108;
					menu.resetScreen();
					menu.showAt(viewX, viewY);
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}
				else if (!dialogOpen && menuButton.handleTouch())
				{
					// One dialog at a time: it shows on the UI thread a little later.
					dialogOpen = true;
					Engine.getActivity().runOnUiThread(new BackToMenuDialogRunnable(this));
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}
				else if (mmsButton.handleTouch())
				{
					mms.onEnter();
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}
				else if (badgeButton.handleTouch())
				{
					badges.onEnter();
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}
			}
			mms.update();
			badges.update();

			// The counter keeps running after frame 200; no later frame is tested.
			frame++;
		}
		else if (GameContext.state == 108)
		{
			menu.update();
		}
	}

	/**
	 * A gift bought in the shop (TouchInput.bonusId, its text panel and line) is handed over
	 * once; without one, the biggest Christmas bell caught in the round (TouchInput.state 3,
	 * bell maxStreak) is shown on panel 1. Either is cleared once shown.
	 */
	private void showGift()
	{
		// A shop gift takes precedence; a bell caught in the same round is then left in TouchInput
		// for a later result.
		if (TouchInput.bonusId != 0)
		{
			gift.selectPanel(TouchInput.bonusValue, TouchInput.bonusId, TouchInput.bonusGrade);
			gift.enter();
			TouchInput.bonusId = 0;
			TouchInput.bonusValue = 0;
			TouchInput.bonusGrade = 0;
		}
		else if (TouchInput.state == 3)
		{
			gift.selectPanel(1, 0, TouchInput.maxStreak);
			gift.enter();
			TouchInput.state = 0;
			TouchInput.maxStreak = 0;
		}
	}
}
