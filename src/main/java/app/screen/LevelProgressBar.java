/*
 * Animates an experience bar after a run. start turns the flight distance into an exp gain. update
 * fades the bar in, then counts the shown value toward the new total with a tick sound every
 * fourth frame. Crossing the next level's threshold raises the saved level once and flags the
 * result scoreboard for refresh. draw renders the bar, a strip sized by progressRatio and a
 * "gained/needed" label.
 */
package app.screen;

import app.game.Actor;
import app.game.Balance;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;

public final class LevelProgressBar extends FadePanel {
	private Quad barBackground;
	private Quad barFill;
	private Quad shine;
	private FontRenderer levelText;
	private float cost;
	private float currentValue;
	private float targetValue;
	private float levelStart;
	private float progressRatio;
	private float nextLevelValue;
	private float step;
	private boolean fullyShown;
	private boolean upgraded;
	private boolean completed;
	private StringBuilder label;

	public LevelProgressBar() {
		reset();
		levelText = ServiceRegistry.fontOrange;
		barBackground = new Quad(ServiceRegistry.expLine0, 0, 0, 256, 32);
		barFill = new Quad(ServiceRegistry.expLine1, 0, 0, 256, 32);
		shine = new Quad(ServiceRegistry.whiteBlock, 0, 0, 2, 2);
		label = new StringBuilder("" + "00000");
		cost = 0;
		currentValue = 0;
		targetValue = 0;
		levelStart = 0;
		nextLevelValue = 0;
		step = 0;
		alpha = 0;
		fullyShown = false;
		upgraded = false;
		completed = false;
		hidden = true;
	}

	/**
	 * Re-applies alpha to the three quads; the label text itself is rebuilt in update.
	 */
	private void refreshLabel() {
		barBackground.setTint(alpha);
		barFill.setTint(alpha);
		shine.setTint(alpha);
	}

	@Override
	public final void resetState() {
		reset();
		label.setLength(0);
		label.append(0);
		cost = 0;
		step = 0;
		alpha = 0;
		fullyShown = false;
		upgraded = false;
		completed = false;
		refreshLabel();
	}

	@Override
	public final void start(final float x, final float y, final int frames) {
		resetState();

		// The level is recomputed from stored exp first, so levelStart and nextLevelValue below
		// match it.
		GameManager.getProgress().setLevel(Balance.levelForExp(
				GameManager.getProgress().getExp()));

		// exp gained grows faster than linearly with the distance travelled
		cost = (int) (20.0f * Math
				.pow(Actor.toMetres(GameContext.flyer.getX() - 220.0f) / 1000.0f, 1.25f)
				+ 1.0f);
		currentValue = GameManager.getProgress().getExp();
		// Example: a toMetres distance of 2000 gives 20 * 2^1.25 + 1, about 48.6, truncated to 48;
		// over 60 frames that is 0.8 exp per frame.
		step = cost / frames;
		targetValue = cost + currentValue;
		levelStart = Balance.costOf(GameManager.getProgress().getLevel());
		nextLevelValue = Balance.costOf(
				GameManager.getProgress().getLevel() + 1);
		hidden = false;
		setPosition(x, y);
	}

	@Override
	public final void draw() {
		if (!hidden) {
			barBackground.setPositionScaled(posX, posY, 0.5f);
			shine.setTransform(posX + 3, posY + 3, 0, 50 * progressRatio, 4);
			barFill.setPositionScaled(posX, posY, 0.5f);
			levelText.drawTextColored(posX + 110, posY, label, alpha);
		}
	}

	@Override
	public final void update() {
		if (!hidden) {
			// 255 / 8.666667 is about 29.4, so alpha passes 255 on the 30th frame; the next frame
			// clamps it to exactly 255, which the counting check below needs.
			if (alpha < 255) {
				alpha += 8.666667f;
			} else {
				if (!fullyShown) {
					fullyShown = true;
					alpha = 255;
				}
			}
			refreshLabel();

			if (fullyShown && alpha == 255) {
				if (currentValue < targetValue) {
					currentValue += step;

					if (GameManager.getFrameCount() % 4 == 0) {
						Engine.playSound(ServiceRegistry.endSfx8Short, Config.soundVolume);
					}

				} else {
					// completed lets the final exp write happen only once while update keeps
					// running.
					if (!completed) {
						currentValue = targetValue;
						completed = true;
						GameManager.getProgress().setExp((int) targetValue);
					}
				}
				
				if ((int) currentValue >= nextLevelValue) {
					// The level rises at most once per run and not past 20. The new thresholds are
					// the costs of the next two levels.
					if ((!upgraded) && (GameManager.getProgress().getLevel() < 20)) {
						levelStart = Balance
								.costOf(GameManager.getProgress().getLevel() + 1);
						nextLevelValue = Balance.costOf(GameManager
								.getProgress().getLevel() + 2);
						ResultScreen.refreshScoreboard = true;

						GameManager.getProgress().setExp((int) currentValue);
						GameManager.getProgress().setLevel(Balance.levelForExp((int) currentValue));

						upgraded = true;
					} else {
						// Otherwise both values are pulled back one step, which ends counting
						// because currentValue no longer trails targetValue.
						targetValue = currentValue - step;
						currentValue = targetValue;
					}
				}
				
				// this is the fraction of the current level reached
				progressRatio = (currentValue - levelStart)
						/ Balance.cumulativeCost((GameManager.getProgress().getLevel() + 1));
				
				label.setLength(0);
				label.append((int) (currentValue - levelStart));
				label.append("/");
				if (GameManager.getProgress().getLevel() >= 20) {
					label.append("MAX");
				} else {
					label.append(Balance
							.cumulativeCost((GameManager.getProgress().getLevel() + 1)));
				}

			}

		}
	}
}
