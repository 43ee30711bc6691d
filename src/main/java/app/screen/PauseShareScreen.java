/*
 * Pause panel and pause button, driven by the game manager's scene state. In state 5 only the
 * pause button is placed, polled and optionally faded, and pressing it calls openPanel to switch
 * to state 6. In state 6 the panel fades in, accepts input once the fade ends, and offers resume,
 * share and back-to-menu. Resume fades out, and the end of that fade returns to state 5 and
 * re-enables the pause button and ammo HUD animations. Share zeroes alpha, waits one draw, then
 * captures and shares the screen.
 */
package app.screen;

import android.text.format.Time;

import java.util.HashMap;
import java.util.Map;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.ScreenCapture;
import game.hummingbird.graphics.ShareHelper;
import game.hummingbird.graphics.TouchInput;

/*
 * The screen that appears when game is paused
 * Contains buttons to resume, to share a screenshot, and to open the back-to-menu prompt
 */
public final class PauseShareScreen extends FadeScreen
{
    // pause background image
	private Quad overlaySprite, 
        	     pauseBanner;
	
	// Attributes for buttons
	private DragHandle pauseButton,
	             resumeButton, 
	        	 shareButton,
	        	 backToMenuButton;
	
	/**
	 * Rebuilt on each share as "tempPause" plus the number from Engine.randomInt(1, 9) plus
	 * ".jpg", for example tempPause4.jpg.
	 */
	private String screenshotName;
	/**
	 * countdown counts the draws left before the capture; savedAlpha keeps the panel alpha across
	 * the capture frame.
	 */
	private int    countdown,
	               savedAlpha,
	               fadeAlpha;
	/**
	 * sharing blocks the three panel buttons and resume until the capture finishes. canAct becomes
	 * true when the fade-in ends and false when the fade-out ends or on reset.
	 */
	private boolean sharing,
	                pauseButtonFadingOut,
	                canAct;
	
	/**
	 * Raw map reused for the PauseShare analytics event, cleared and refilled with the current
	 * hour on each share.
	 */
	private Map  eventParams;
	private Time clock;
	
	public PauseShareScreen()
	{
		reset();
		
		overlaySprite = new Quad(ServiceRegistry.whiteBlock, 0f, 0f, 2f, 2f);
		pauseBanner  = new Quad(ServiceRegistry.pauseCharTexture, 0f, 0f, 128f, 32f);

		this.pauseButton = new DragHandle(ServiceRegistry.pauseButtonRegion0, 18f, 18f);
		this.pauseButton.refreshLayout();
		this.pauseButton.setBaseScale(0.54f);
		this.resumeButton = new DragHandle(ServiceRegistry.pauseButtonRegion1, 142f, 140f);
		this.resumeButton.refreshLayout();
		this.resumeButton.setBaseScale(0.54f);
		this.shareButton = new DragHandle(ServiceRegistry.pauseButtonRegion2, 198f, 140f);
		this.shareButton.refreshLayout();
		this.shareButton.setBaseScale(0.54f);
		this.backToMenuButton = new DragHandle(ServiceRegistry.pauseButtonRegion3, 254f, 140f);
		this.backToMenuButton.refreshLayout();
		this.backToMenuButton.setBaseScale(0.54f);
		this.screenshotName = new String("tempPause");
		this.countdown = 1;
		this.sharing   = false;
		this.pauseButtonFadingOut = false;
		this.canAct = false;
		this.savedAlpha = 0;
		this.alpha = 0;
		// fadeAlpha is separate from alpha and only fades the pause button in state 5.
		this.fadeAlpha = 255;
		updateSprites();
		
		eventParams = new HashMap();
		clock = new Time();
	}
	
	private void updateSprites()
	{
		// The overlay gets three quarters of the panel alpha, so panel alpha 255 tints it (int)
		// 191.25 = 191.
		this.overlaySprite.setTint((int) (this.alpha * 0.75f));
		this.pauseBanner.setTint(this.alpha);
		this.resumeButton.setAlpha(this.alpha);
		this.shareButton.setAlpha(this.alpha);
		this.backToMenuButton.setAlpha(this.alpha);
	}
	
	@Override
	public final void resetScreen()
	{
		reset();
		super.resetScreen();
		this.countdown = 1;
		this.sharing   = false;
		this.canAct = false;
		this.savedAlpha = 0;
		this.alpha = 0;
		this.fadeAlpha = 255;
		// The pause button follows fadeAlpha rather than alpha, so a reset makes it fully opaque
		// and enabled while the panel itself is at 0.
		this.pauseButton.setAlpha(this.fadeAlpha);
		this.pauseButton.setEnabled(true);
		this.pauseButtonFadingOut = false;
		updateSprites();
	}
	
	@Override
	public final void draw()
	{
	    // Scene state 6 drives the whole panel. State 5 only animates the pause button.
	    if (GameManager.getSceneState() == 6)
	    {
    		this.pauseButton.animate();
    		this.overlaySprite.setPositionScaled(GameContext.roundCamera.getPositionX() - 10f, GameContext.roundCamera.getPositionY() - 10f, 210f);
    		this.pauseBanner.setPositionScaled(GameContext.roundCamera.getPositionX() + 148f, GameContext.roundCamera.getPositionY() + 80f, 0.8f);
    		this.resumeButton.animate();
    		this.shareButton.animate();
    		this.backToMenuButton.animate();
    		
    		// One draw after the share press, the countdown reaches 0 and the capture runs.
    		// alpha is then restored from savedAlpha.
    		if (countdown > 0 && sharing) 
    		{
    			countdown--;
    	        if (countdown == 0) 
    	        {
    	        	ScreenCapture.saveScreenshot(Config.screenWidth,
    	        			Config.screenHeight,
    	        				96, 
    	        				   screenshotName, 
    	        				   Engine.getGl());
    	        	
    	        	ShareHelper.share("#KAPOW# " 
    	                   + GameManager.getProgress().getUserName() 
    	                   + " hit " 
    	                   + GameManager.getProgress().getLastBeatUser() 
    	                   + " !\n\n"
    	                   + "Download KAPOW at https://market.android.com/details?id=game.examplestudio.kapow&feature=search_result",
    	                	  "/sdcard/ExampleStudio/BTFLY/" + screenshotName);
    	        	
    	        	sharing = false;
    	        	// savedAlpha holds the panel alpha saved at the share press.
    	        	this.alpha = savedAlpha;
    	        }
    		}
	    }
	    else if (GameManager.getSceneState() == 5)
	    {
	        pauseButton.animate();
	    }
	}

	@Override
	public final void update() 
	{
	    if (GameManager.getSceneState() == 6)
	    {
    		if (fadingIn)
    		{
    			fadeIn();
    			
    			// Enable user interaction after fading has been completed
    			if (!fadingIn)
    			{
    			    this.canAct = true;
    			}
    		}
    		
    		// fadeOut returns false once the fade is done. The panel then hands control back to
    		// state 5 and sets fadingIn again so the next opening fades in. It also clears canAct.
    		if (fadingOut && !this.fadeOut()) 
    		{
    			GameManager.setSceneState(5);
    			pauseButton.setEnabled(true);
    			GameContext.hudScene.getAmmoHud().setAnimationsEnabled(true);
    			this.fadingIn = true;
    			this.canAct = false;
    		}
    		
    		//Only check click for buttons when already entered the screen
    		resumeButton.setCenter(GameContext.roundCamera.getPositionX() + 142f, GameContext.roundCamera.getPositionY() + 140f);
    		if (resumeButton.handleTouch() && !sharing && this.canAct) 
    		{
    		    resume();
    		    Engine.playSound(ServiceRegistry.startSound, Config.soundVolume);
    		} 
    		
    		shareButton.setCenter(GameContext.roundCamera.getPositionX() + 198f, GameContext.roundCamera.getPositionY() + 140f);
    		
    		if (shareButton.handleTouch() && !sharing && this.canAct) 
    		{
    			// Short delay before capturing screen to allow image drawn
    			savedAlpha = alpha;
    			alpha      = 0;
    					
    			this.screenshotName = "tempPause";
    			this.screenshotName = this.screenshotName + Engine.randomInt(1, 9);
    			this.screenshotName = this.screenshotName + ".jpg";
    			countdown  = 1;
    			sharing    = true;
    			
    			Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
    			
    			// Records the hour of day as a string, e.g. "14", under the configured key before
    			// logging the event.
    			eventParams.clear();
    			clock.setToNow();
    			eventParams.put(Config.hourParamKey, "" + clock.hour);
    			
    			com.flurry.android.FlurryAgent.logEvent("PauseShare", eventParams);
    		}  
    		
    		backToMenuButton.setCenter(GameContext.roundCamera.getPositionX() + 254f, GameContext.roundCamera.getPositionY() + 140f);
    		
    		if (backToMenuButton.handleTouch() && !sharing && canAct) 
    		{
    			// The prompt runnable is posted to the activity's UI thread, where Android dialogs
    			// have to be built.
    			Engine.getActivity().runOnUiThread(new BackMenuPrompt(this));
    			Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
    		}  
    		
    		updateSprites();
	    }
	    else if (GameManager.getSceneState() == 5)
	    {
	        pauseButton.setCenter(GameContext.roundCamera.getPositionX() + 18f, GameContext.roundCamera.getPositionY() + 18f);
	        if (this.pauseButton.handleTouch()) 
	        {
	            openPanel();
	        }
	        // The pause button fades out at 8.666667 per frame, so 255 goes to 246, then 237, and
	        // so on. It is disabled once the value passes below 0.
	        if ((pauseButtonFadingOut) && (fadeAlpha > 0)) 
	        {
	        	fadeAlpha = (int)(fadeAlpha - 8.666667f);
	            if (fadeAlpha < 0) 
	            {
	            	fadeAlpha = 0;
	                // Once the button is fully faded it is disabled. Only resetScreen and the end
	                // of a panel fade-out enable it again.
	                pauseButton.setEnabled(false);
	            }
	            this.pauseButton.setAlpha(fadeAlpha);
	        }
	    }
	}
	
	public final void startFadeOut()
	{
		// Sets a flag read in state 5 only; it stays set until resetScreen clears it.
		this.pauseButtonFadingOut = true;
	}
	
	public final boolean isReady()
	{
	    // True from the end of the panel fade-in until its fade-out finishes or the screen is
	    // reset.
	    return this.canAct;
	}
	
	/**
	 * Opens the panel and disables the pause button and the controller until the fade-out ends.
	 */
	public final void openPanel()
	{
	    GameManager.setSceneState(6);
		this.pauseButton.setEnabled(false);
		GameContext.hudScene.getAmmoHud().setAnimationsEnabled(false);
	}

	public final void resume()
	{
		// Does nothing while a share is pending. Otherwise it starts the fade-out that update
		// completes and resets the touch phases.
		if (!this.sharing) 
		{
		    this.fadingOut = true;
		    TouchInput.resetPhases();
		}
	}
}
