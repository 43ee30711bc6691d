package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TouchInput;

/*
 * Panel shown when a boost item is activated; the player confirms it with the button
 */

public final class BoostPanel extends FadeScreen
{
	private Quad    itemSprite1;
	private Quad 	itemSprite2;
	private Quad 	itemSprite3;
	private Quad 	itemSprite4;
	private Quad    activeSprite;
	
	private DragHandle statusLabel;
	private int	       selectedItem,
		   strikeHelp,
		   restrikeHelp,
		   itemHelp,
		   shopHelp;
	private boolean    itemUsed;
	
	public BoostPanel()
	{
		reset();
		
		itemSprite1  = new Quad(ServiceRegistry.helpsRegion0, 0f, 0f, 500f, 256f);
		itemSprite2  = new Quad(ServiceRegistry.helpsRegion1, 0f, 0f, 500f, 256f);
		itemSprite3  = new Quad(ServiceRegistry.helpsRegion2, 0f, 0f, 500f, 256f);
		itemSprite4  = new Quad(ServiceRegistry.helpsRegion3, 0f, 0f, 500f, 256f);		
		activeSprite = null;
		
		statusLabel = new DragHandle(ServiceRegistry.buttonOk, 200, -36f);
		statusLabel.setBaseScale(0.5f);
		statusLabel.setSize(0.6f, 0.6f);

		selectedItem = 0;
		strikeHelp       = GameManager.getProgress().getStrikeHelp();
		restrikeHelp       = GameManager.getProgress().getRestrikeHelp();
		itemHelp       = GameManager.getProgress().getItemHelp();
		shopHelp       = GameManager.getProgress().getShopHelp();
		itemUsed     = false;
	}
	
	@Override
	public final void draw() 
	{
	    // The panel is active while hidden is false. activateItem clears the flag, and the end of
	    // the fade-out sets it again, which stops both update and draw.
	    if (!hidden)
	    {
	        // activeSprite is assigned only in activateItem, so an item must be activated before
	        // this branch runs.
	        activeSprite.setTransform(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY(), 0, 0.8f, 0.9375f);
	           
	        statusLabel.animate();
	    }
	}
	
	/**
	 * Items 1, 3 and 4 open only when their help flag is negative, and item 2 only when its flag is
	 * -1 or -2. For item 2 at any other flag value nothing changes, not even selectedItem. Any other
	 * request sets selectedItem to 0.
	 */
	public final void activateItem(int item) 
	{
		if (item == 1 && this.strikeHelp < 0)
		{
			this.reset();
			this.resetScreen();
			
			// The level changes here only in memory. Progress is written only when the confirm
			// button is pressed in update.
			this.strikeHelp   = 1;
			this.activeSprite = itemSprite1;
			this.selectedItem = 1;
			
			// Starting at alpha 0 makes the panel fade in from fully transparent.
			this.alpha    = 0;
			this.hidden  = false;
			
			Engine.playSound(ServiceRegistry.startSound, Config.soundVolume);
			GameManager.setSceneState(9);
		}
		else if (item == 2) 
		{
			if (this.restrikeHelp == -1)
			{
				this.reset();
				this.resetScreen();
				
				this.restrikeHelp       = 1;
				this.activeSprite = itemSprite2;
				// 02 is an octal literal equal to 2.
				this.selectedItem = 02;
				
				// Only the -1 case restarts the timer. The -2 case is otherwise identical.
				GameContext.striker.init();
				this.alpha    = 0;
				this.hidden  = false;
				
				Engine.playSound(ServiceRegistry.startSound, Config.soundVolume);
				GameManager.setSceneState(9);
			} 
			else if (this.restrikeHelp == -2)
			{
				this.reset();
				this.resetScreen();
				
				this.restrikeHelp       = 1;
				this.activeSprite = itemSprite2;
				this.selectedItem = 02;
				this.alpha    = 0;
				this.hidden  = false;
				
				Engine.playSound(ServiceRegistry.startSound, Config.soundVolume);
				GameManager.setSceneState(9);
			}
		}
		else if (item == 3 && this.itemHelp < 0)
		{
			this.reset();
			this.resetScreen();
			this.itemHelp       = 1;
			this.activeSprite = itemSprite3;
			this.selectedItem = 3;
			this.alpha    = 0;
			this.hidden  = false;
			
			Engine.playSound(ServiceRegistry.startSound, Config.soundVolume);
			GameManager.setSceneState(9);
		}
		else if (item == 4 && this.shopHelp < 0)
		{
			this.reset();
			this.resetScreen();
			this.shopHelp       = 1;
			this.activeSprite = itemSprite4;
			this.selectedItem = 4;
			this.alpha    = 0;
			this.hidden  = false;
			
			Engine.playSound(ServiceRegistry.startSound, Config.soundVolume);
			GameManager.setSceneState(9);
		} 
		else 
		{
			selectedItem = 0;
		}
	}
	@Override
	public final void update() 
	{
	    if (!hidden)
	    {
    		if (fadingIn)
    		{
    			this.fadeIn();
    		}
    		// Once fadeOut returns false, the fade-out is over, so the scene state moves to 5 and
    		// the panel turns off.
    		if (fadingOut && !this.fadeOut()) 
    		{
    			GameManager.setSceneState(5);
    			this.hidden = true;
    		}
    		
    		// Confirming starts the fade-out and stores help flag 1 for the selected item in progress.
    		if (this.statusLabel.handleTouch()) 
    		{
    			fadingOut = true;
    			itemUsed  = true;
    			
				if (selectedItem == 1) 
				{
				    this.strikeHelp = 1;
				    GameManager.getProgress().setStrikeHelp(strikeHelp);
				} 
				else if (selectedItem == 2) 
				{
				    restrikeHelp = 1;
					GameManager.getProgress().setRestrikeHelp(restrikeHelp);
				} 
				else if (selectedItem == 3) 
				{
				    itemHelp = 1;
				    GameManager.getProgress().setItemHelp(itemHelp);
				} 
				else if (selectedItem == 4) 
				{
				    shopHelp = 1;
					GameManager.getProgress().setShopHelp(shopHelp);
				}
				
				Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
    		}
    		// Reset touch data if touch outside of the panel area
    		else if ((TouchInput.isPrimaryDown() || TouchInput.isPrimaryLastDown()) && ((TouchInput.getPrimaryX() > 240f + GameContext.roundCamera.getPositionX()) || (TouchInput.getPrimaryX() < 160f + GameContext.roundCamera.getPositionX()) || (TouchInput.getPrimaryY() < GameContext.roundCamera.getPositionY() + 170f)))
    		{
    			// The panel's touch area runs from 160 to 240 in x and from 170 down in y,
    			// relative to the view origin. Touches outside it are dropped so they cannot reach
    			// the game below.
    			TouchInput.resetPhases();
    		}
    		
    		this.activeSprite.setTint(this.alpha);
    		this.statusLabel.setAlpha(this.alpha);
    		// The button is repositioned every frame so it follows the view. Its constructor
    		// position of 200, -36 is overwritten here.
    		this.statusLabel.setCenter(GameContext.roundCamera.getPositionX() + 200f, GameContext.roundCamera.getPositionY() + 210f);
	    }
	}
}
