package app.screen;

import app.game2.*;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.*;

/**
 * Stats page that slides in from below. Here hidden is false while the page is shown and is set
 * true to hide it.
 */
public final class StatsScreen extends FadeScreen
{
	private Quad background;

	private DragHandle helpButton;
	private DragHandle backButton;

	private FontRenderer statsFont;
	private float targetY;
	private float targetX;
	private boolean finished;

	public StatsScreen()
	{
		this.reset();

		this.background = new Quad(ServiceRegistry.stateFrameTexture, 0.0f, 0.0f, 512.0f, 256.0f);

		// These button positions must match the setCenter calls in update, which reapply them every
		// frame as the page moves.
		this.helpButton = new DragHandle(ServiceRegistry.stateButtonB, this.posX + 208.0f, this.posY + 28.0f);
		this.helpButton.setBaseScale(0.6f);
		this.helpButton.setSize(1.2f, 1.2f);

		this.backButton = new DragHandle(ServiceRegistry.stateButtonA, this.posX + 208.5f, this.posY + 103.0f);
		this.backButton.setBaseScale(0.64f);
		this.backButton.setSize(1.25f, 1.25f);

		this.statsFont = ServiceRegistry.fontCoin;

		this.targetY = 0.0f;
		this.targetX = 0.0f;
		this.finished = true;
	}

	@Override
	public final void resetScreen()
	{
		this.reset();

		this.targetY = 0.0f;
		this.targetX = 0.0f;
		this.finished = true;
	}

	@Override
	public final void draw()
	{
		if (!this.hidden)
		{
			this.background.setPositionScaled(this.posX, this.posY, 0.5f);

			this.statsFont.setScale(0.32f);
			this.statsFont.setSpacing(-24.0f);
			this.statsFont.drawText(this.posX + 130.0f, this.posY + 21.0f, new StringBuilder(String.valueOf(GameManager.getProgress().getLevel())).toString());
			// Power, luck and combo show the base value plus the equipped weapon's bonus, for
			// example "10 + 3".
			this.statsFont.drawText(this.posX + 130.0f, this.posY + 40.0f, GameManager.getProgress().getPower() + " + " + ItemMenuScreen.items[GameManager.getProgress().getEquipment()].getWeapon().getPower());
			this.statsFont.drawText(this.posX + 130.0f, this.posY + 59.0f, GameManager.getProgress().getLuck() + " + " + ItemMenuScreen.items[GameManager.getProgress().getEquipment()].getWeapon().getLuck());
			this.statsFont.drawText(this.posX + 130.0f, this.posY + 78.0f, GameManager.getProgress().getSkill() + " + " + ItemMenuScreen.items[GameManager.getProgress().getEquipment()].getWeapon().getCombo());

			this.helpButton.animate();
			this.backButton.animate();
		}
	}

	@Override
	public final void update()
	{
		if (!this.hidden)
		{
			// hide once the move-out animation has finished
			if (this.finished && this.moveY == 0.0f)
			{
				// finished is false from onEnter until Back is pressed, so coming to rest after
				// the slide-in does not hide the page.
				this.hidden = true;
			}

			// react to user input
			if (this.moveY == 0.0f)
			{
				// Buttons are read only while moveY is 0, so taps during a slide are ignored.
				if (this.helpButton.handleTouch())
				{
					// The help dialog is posted to the Android UI thread with runOnUiThread.
					Engine.getActivity().runOnUiThread(new HelpDialogRunnable(this));
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}

				else if (this.backButton.handleTouch())
				{
					this.targetX = GameContext.roundCamera.getPositionX() + 158.0f;
					this.targetY = GameContext.roundCamera.getPositionY() + 250.0f;
					this.moveTo(this.targetX, this.targetY, 25);

					// The page stays shown while sliding out; the check above hides it once moveY
					// is back to 0.
					this.hidden = false;
					this.finished = true;

					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}
			}

			// update movement
			this.move();

			// update renderables
			this.background.setTint(this.alpha);
			this.helpButton.setAlpha(this.alpha);
			this.helpButton.setCenter(this.posX + 208.0f, this.posY + 28.0f);
			this.backButton.setAlpha(this.alpha);
			this.backButton.setCenter(this.posX + 208.5f, this.posY + 103.0f);
			this.statsFont.setAlpha(this.alpha);
		}
	}

	@Override
	public final void onEnter()
	{
		// Starts 250 below the camera offset and slides up to y -96 over 25. finished is false so
		// arriving does not hide it.
		this.targetX = GameContext.roundCamera.getPositionX() + 158.0f;
		this.targetY = -96.0f;
		this.posX = GameContext.roundCamera.getPositionX() + 158.0f;
		this.posY = GameContext.roundCamera.getPositionY() + 250.0f;

		this.moveTo(this.targetX, this.targetY, 25);
		this.hidden = false;
		this.finished = false;
	}
}
