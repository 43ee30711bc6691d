/*
 * Shows a bonus and a running gold total after a round. start computes the bonus from the coins
 * collected, sets the target total and unhides the popup. update fades the popup in, then counts
 * the shown total up to the target and writes it back to the player's progress once. draw renders
 * both numbers at the popup's position with the coin font.
 */
package app.screen;

import achievement.AchievementManager;
import app.game.Balance;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.FontRenderer;

/**
 * Draws in-game scoring text and changes animation.
 */
public final class ScorePopup extends FadePanel {
	private FontRenderer scoreFont;

	private StringBuilder bonusText;	// Current add-on point
	private StringBuilder totalText;	// Total point
	private float bonusValue;
	private float displayedScore;
	private float targetScore;
	private float scoreStep;
	private boolean finished;
	private boolean scoreAdded;
	
	public ScorePopup() {
		reset();

		scoreFont = ServiceRegistry.fontCoin;
		bonusText = new StringBuilder("00000");
		totalText = new StringBuilder("00000");
		bonusValue = 0;
		displayedScore = 0;
		targetScore = 0;
		scoreStep = 0;
		alpha = 0;
		finished = false;
		scoreAdded = false;
		hidden = true;
	}
	
	@Override
	public final void resetState() {
		reset();

		bonusText.setLength(0);
		bonusText.append(0);
		totalText.setLength(0);
		totalText.append(0);
		bonusValue = 0;
		displayedScore = 0;
		targetScore = 0;
		scoreStep = 0;
		alpha = 0;
		finished = false;
		scoreAdded = false;
	}	

	@Override
	public final void start(float x, float y, int duration) {
		resetState();
		
		// The bonus is one gold per ten coins, plus one. duration is the number of counting
		// frames, so a bonus of 6 over 30 frames gives steps of 0.2.
		bonusValue = (Balance.coinsCollected / 10) + 1;
		scoreStep = bonusValue / duration;

		displayedScore = GameManager.getProgress().getGold();
		targetScore = displayedScore + bonusValue;

		// The total is capped at 999999, while the bonus text still shows the full bonus.
		if (targetScore > 999999)
			targetScore = 999999;

		// This code only ever raises AchievementManager.gold, to the new total.
		if (AchievementManager.gold< targetScore) {
			AchievementManager.gold = (int) targetScore;
		}

		super.hidden = false;

		this.setPosition(x, y);
	}
	
	@Override
	public final void draw() {
		if (super.hidden)
			return;

		// Draw Score
		scoreFont.setScale(.32f);
		scoreFont.setSpacing(-25);

		// Draw Current & Total Score
		scoreFont.drawTextColored(this.posX, this.posY, bonusText, alpha);
		scoreFont.drawTextColored(this.posX + 105, this.posY, totalText, alpha);
	}
	
	@Override
	public final void update() {
		if (super.hidden)
			return;

		// Fade in
		if (alpha <  255) {
			// Because the sum is truncated, alpha rises by 8 per frame and goes from 0 to 256 in
			// 32 frames. The next frame sets it to exactly 255 and marks the fade finished.
			alpha = (int) (alpha + 8.666667f);
		}
		else if(!finished) {
			finished = true;
			alpha =  255;
		}

		// Score Counts
		if (finished && alpha == 255) {
			// Counting starts only after the fade, so both texts show the "0" from resetState
			// until then. A step may overshoot the target slightly; the next frame sets it exactly
			// and saves the gold once, guarded by scoreAdded.
			if (displayedScore < targetScore) {
				displayedScore =  displayedScore + scoreStep;
			}
			else if (!scoreAdded) {
				displayedScore = targetScore;
				GameManager.getProgress().setGold((int) targetScore);
				scoreAdded = true;
			}
			
			bonusText.setLength(0);
			bonusText.append("+");
			bonusText.append((int) bonusValue);
			
			totalText.setLength(0);
			totalText.append((int) displayedScore);
		}
	}
}
