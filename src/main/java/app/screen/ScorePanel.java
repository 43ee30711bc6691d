/*
 * Record panel placed by start. start compares the flyer's distance with the stored best; when the
 * distance is greater, it saves it as the new best, plays a sound and shows a shrinking ribbon.
 * Otherwise update fades in a title with the stored best as text. draw renders whichever of the
 * two applies at the current scale and alpha.
 */
package app.screen;

import app.game.Actor;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;

// Panel that shows the current record score, or a ribbon when the record is broken
public final class ScorePanel extends FadePanel
{
	private Quad    titleSprite;
	private Quad 	ribbonSprite;
	private FontRenderer scoreText;
	private StringBuilder valueText;
	private int      duration; 
	private boolean  recordBroken;
	
	public ScorePanel()
	{
	    reset();
	    
	    titleSprite  = new Quad(ServiceRegistry.gameEndButtonTop, 0f, 0f, 128f, 32f);	
	    ribbonSprite = new Quad(ServiceRegistry.newHighCharTexture, 0f, 0f, 180f, 32f);
	    ribbonSprite.setAnchor(90f, 16f);
	    
	    scoreText    = ServiceRegistry.fontHobo;
	    // Holds the best distance as text and is rewritten from the stored value on every update
	    // of the non-record branch.
	    valueText    = new StringBuilder("00000");
	    
	    this.alpha        = 0;
	    this.duration     = 30;
	    this.recordBroken = false;
	    this.hidden      = true;
	}
	
	@Override
	public final void resetState()
	{
		reset();
		this.valueText.setLength(0);
		this.valueText.append(0);
		this.alpha        = 0;
		this.duration     = 30;
		this.recordBroken = false;
		this.hidden      = true;
	}
	@Override
	public final void start(float x, float y, int duration)
	{
		resetState();
		this.hidden = false;

		// get score now
		if (Actor.toMetres(GameContext.flyer.getX() - 220f) > GameManager.getProgress().getMaxBeat())
		{
			// Distance is measured from x 220; a flyer at x 1220 gives toMetres(1000), which is
			// stored when it beats the old best.
			this.recordBroken = true;
			Engine.playSound(ServiceRegistry.newHighSound, Config.soundVolume);
			GameManager.getProgress().setMaxBeat(Actor.toMetres(GameContext.flyer.getX() - 220f));
		}
		else
		{
			this.recordBroken = false;
		}
		
		// The ribbon starts at 2.5 and draw halves the scale, so it appears at 1.25 and settles at
		// 0.5.
		this.scaleX    = 2.5f;
		this.scaleY    = 2.5f;
		this.setPosition(x, y);
		this.duration  = duration;
	}
	
	@Override
	public final void draw()
	{
	    // draw draws with the current values, and update advances them.
	    if (!hidden)
	    {
    		if (recordBroken)
    		{
        		this.ribbonSprite.setTransform(posX + 45f, posY + 9f, 0, scaleX * 0.5f, scaleY * 0.5f);
        	}
        	else
        	{
        		this.titleSprite.setPositionScaled(posX, posY, 0.55f);
        		this.scoreText.drawTextColored(posX + 60f, posY, valueText, alpha);
        	}
	    }
	}
	
	@Override
	public final void update()
	{
	    if (!hidden)
	    {
    		if (recordBroken)
    		{
    			if (this.scaleX > 1.0f)
    			{
    				// Example with duration 30: the scale drops 0.05 per frame, so 2.5 reaches 1.0
    				// after 30 frames, and the floor checks absorb float rounding.
    				this.scaleX -= (1.5f / this.duration);
    				this.scaleY -= (1.5f / this.duration);
    			}
    			
    			if (this.scaleX < 1.0f)
    			{
    				this.scaleX = 1.0f;
    			}
    			if (this.scaleY < 1.0f)
    			{
    				this.scaleY = 1.0f;
    			}
    			if (this.alpha < 255)
    			{
    				// With duration 30 this adds 1020, so alpha passes 255 on the first update and
    				// is clamped to 255 on the next.
    				this.alpha += 30600.0f / duration;
    			}
    			else
    			{
    				this.alpha = 255;
    			}
    		}
    		else
    		{
    			if (this.alpha < 255)
    			{
    				// Fixed rate independent of duration: 29 steps reach 251.3, so alpha passes
    				// 255 on the 30th update and is clamped after that.
    				this.alpha += 8.666667f;
    			}
    			else
    			{
    				this.alpha = 255;
    			}
    			this.valueText.setLength(0);
    			this.valueText.append(GameManager.getProgress().getMaxBeat());
    		}
    		
    		this.titleSprite.setTint(alpha);
    		this.ribbonSprite.setTint(alpha);
    		this.scoreText.setAlpha(alpha);
	    }
	}
}
