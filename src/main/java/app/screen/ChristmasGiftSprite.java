/*
 * Pops a bell sprite in beside the camera: select picks the sprite and shows the panel, update
 * grows and then pulses the scale each frame, and draw places the current sprite at that scale.
 * The three bell sprites are built once in the constructor and reused.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

/*
 * Panel 1 of the gift screen: the Christmas bell (small, middle or big) that pops in and pulses
 * like the other gift panels
 */
public final class ChristmasGiftSprite extends AbstractScreen
{
	private Quad bell1Sprite;
	private Quad bell2Sprite;
	private Quad bell3Sprite;
	private Quad currentSprite;
	private int  frame;

	public ChristmasGiftSprite()
	{
		reset();

		bell1Sprite = createSprite(ServiceRegistry.bell1Texture);
		bell2Sprite = createSprite(ServiceRegistry.bell2Texture);
		bell3Sprite = createSprite(ServiceRegistry.bell3Texture);

		currentSprite = bell1Sprite;
		// Only scaleX is kept. draw uses it as the scale for both axes.
		scaleX        = 0.0f;
		frame         = 0;
	}

	private static Quad createSprite(AssetHandle texture)
	{
		Quad sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
		// Anchoring at half the source size makes the sprite scale about its centre.
		sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
		return sprite;
	}

	@Override
	public final void resetPanel()
	{
		reset();
		scaleX    = 0.0f;
		frame     = 0;
	}

	@Override
	public final void draw()
	{
		if (!hidden)
		{
			currentSprite.setPositionScaled(posX, posY, scaleX);
		}
	}

	@Override
	public final void select(int bell)
	{
		// resetPanel runs first, so a second select restarts the pop-in from scale 0.
		resetPanel();
		// A bell of 0 leaves the panel hidden. Values other than 1 to 3 show the previously chosen
		// sprite.
		if (bell != 0)
		{
			if (bell == 1)
			{
				currentSprite = bell1Sprite;
			}
			else if (bell == 2)
			{
				currentSprite = bell2Sprite;
			}
			else if (bell == 3)
			{
				currentSprite = bell3Sprite;
			}
			this.hidden = false;
			// Taken from the camera at select time only; if the camera moves later, the bell stays
			// where it was placed.
			this.posX = GameContext.roundCamera.getPositionX() + 200f;
			this.posY = GameContext.roundCamera.getPositionY() + 70f;
		}
	}

	@Override
	public final void update()
	{
		if (!hidden)
		{
			// Grows by 0.06 per frame for 10 frames to 0.6, then pulses between 0.57 and 0.61.
			if (frame < 10)
			{
				scaleX += 0.06f;
			}
			else if (frame % 30 < 15)
			{
				scaleX += 0.0027f;
				// The clamps hold the scale flat at the ends: from 0.6 it reaches 0.61 after four
				// steps and holds until frame 15, then falls 0.0027 a frame and stops at 0.57.
				if (scaleX > 0.61f)
				{
					scaleX = 0.61f;
				}
			}
			else
			{
				scaleX -= 0.0027f;
				if (scaleX < 0.57f)
				{
					scaleX = 0.57f;
				}
			}

			frame++;
		}
	}
}
