/*
 * Shows one of three loaded text images above the camera and animates its scale. select resets the
 * animation, picks the image and unhides the panel. update grows the scale for ten frames and then
 * pulses it, and draw renders the current image at that scale. Because select calls resetPanel
 * first, each new selection restarts the growth from scale 0.
 */
package app.screen;

import app.game2.GameContext;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;

/*
 * Panel that shows the New Year gift text lines
 */
public final class GiftTextPanel extends AbstractScreen
{
    // Congratulation text image for each events
	private AssetHandle textNewYear1;
	private AssetHandle textNewYear2;
	private AssetHandle textNewYear3;
	private Quad line1Sprite;
	private Quad line2Sprite;
	private Quad line3Sprite;
	private Quad currentSprite;
	private int  frame;

	public GiftTextPanel()
	{
		reset();
		
		textNewYear1 = Engine.loadTexture("BeatItFly/Gift/Text_NewYearL1.png");
		textNewYear2 = Engine.loadTexture("BeatItFly/Gift/Text_NewYearL2.png");
		textNewYear3 = Engine.loadTexture("BeatItFly/Gift/Text_NewYearL3.png");

		// Each quad covers its texture's full image rectangle and is anchored at the image centre,
		// so scaling grows the text around posX, posY.
		line1Sprite = new Quad(textNewYear1, textNewYear1.imageX, textNewYear1.imageY, textNewYear1.imageWidth, textNewYear1.imageHeight);
		line1Sprite.setAnchor(textNewYear1.imageWidth / 2, textNewYear1.imageHeight / 2);
		line2Sprite = new Quad(textNewYear2, textNewYear2.imageX, textNewYear2.imageY, textNewYear2.imageWidth, textNewYear2.imageHeight);
		line2Sprite.setAnchor(textNewYear2.imageWidth / 2, textNewYear2.imageHeight / 2);
		line3Sprite = new Quad(textNewYear3, textNewYear3.imageX, textNewYear3.imageY, textNewYear3.imageWidth, textNewYear3.imageHeight);
		line3Sprite.setAnchor(textNewYear3.imageWidth / 2, textNewYear3.imageHeight / 2);
		
		currentSprite = line1Sprite;
		// Only scaleX is kept. draw uses it as the scale for both axes.
		scaleX        = 0.0f;
		frame         = 0;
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
	public final void select(int text)
	{
		resetPanel();
		// Text 0 stops after the reset. Any other value unhides the panel, and a value outside 1
		// to 3 keeps the image chosen by the previous selection.
		if (text != 0)
		{
			if (text == 1)
			{
				currentSprite = line1Sprite;
			}
			else if (text == 2)
			{
				currentSprite = line2Sprite;
			}
			else if (text == 3)
			{
				currentSprite = line3Sprite;
			}
			this.hidden = false;
			this.posX = GameContext.roundCamera.getPositionX() + 200f;
			this.posY = GameContext.roundCamera.getPositionY() + 70f;
		}
	}
	
	@Override
	public final void update()
	{
	    if (!hidden)
            {
		// Example: ten frames of +0.06 take the scale from 0 to about 0.6. After that, each
		// 30-frame cycle rises 0.0027 per frame for 15 frames, capped at 0.61, then falls for 15
		// frames, floored at 0.57.
		if (frame < 10)
		{
			scaleX += 0.06f;
		}
		else if (frame % 30 < 15)
		{
			scaleX += 0.0027f;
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
