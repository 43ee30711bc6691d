package app.screen;

import app.game.*;
import app.game2.*;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.*;

/**
 * Coin icon and kill count that fade in, then start the score popup once.
 */
public final class ScoreCounter2 extends FadePanel
{
	private FontRenderer font;
	private Quad coinIcon;

	private StringBuilder scoreText;

	private PopupAnimation scorePopup;

	private boolean finished;

	public ScoreCounter2()
	{
		this.reset();

		this.font = ServiceRegistry.fontCoin;
		this.coinIcon = new Quad(ServiceRegistry.itemIcon1, 0.0f, 0.0f, 64.0f, 64.0f);
		this.coinIcon.setAnchor(32.0f, 32.0f);

		this.scoreText = new StringBuilder("00000");

		this.scorePopup = ServiceRegistry.thunderStarPopup;

		this.alpha = 0;
		this.finished = false;
	}

	@Override
	public final void resetState()
	{
		this.reset();

		this.scoreText.setLength(0);
		this.scoreText.append(0);

		this.alpha = 0;
		this.finished = false;
	}

	@Override
	public final void start(float x, float y, int value)
	{
		this.resetState();

		// Here hidden false means the overlay is shown.
		this.hidden = false;

		this.setPosition(x, y);
	}

	@Override
	public final void draw()
	{
		if (!this.hidden)
		{
			// update rendering state
			this.coinIcon.setPositionScaled(this.posX, this.posY, 0.5f);
			// During the fade-in this draws the "0" set by resetState; the kill count replaces
			// it at full alpha.
			this.font.drawTextColored(this.posX + 15.0f, this.posY - 8.0f, this.scoreText, this.alpha);

			if (this.finished)
			{
				this.scorePopup.render();
			}
		}
	}

	@Override
	public final void update()
	{
		if (!this.hidden)
		{
			// advance fade animation
			if (this.alpha < 255)
			{
				// alpha steps by 26/3 per frame and can pass 255. The branch below clamps it to
				// exactly 255, which the == 255 check further down requires.
				this.alpha += 26.0f / 3.0f;
			}
			else if (!this.finished)
			{
				// beginning score increase animation
				this.alpha = 255;
				// finished makes the popup start and the coin sound happen only once per start.
				this.finished = true;

				this.scorePopup.spawn(this.posX, this.posY);

				// play the coin sound
				Engine.playSound(ServiceRegistry.endSfx5, Config.soundVolume);
			}

			// update background tint with new alpha
			this.coinIcon.setTint(this.alpha);

			// once fully faded in, show the count and advance the popup
			if (this.alpha == 255)
			{
				// show the kill count
				this.scoreText.setLength(0);
				this.scoreText.append("x");
				this.scoreText.append(Balance.thundersUsed);

				// advance the popup animation
				this.scorePopup.update();
			}
		}
	}
}
