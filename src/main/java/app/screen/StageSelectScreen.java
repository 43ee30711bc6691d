/*
 * Stage-selection panel with four level slots that unlock at progress levels above 0, and at 3, 5
 * and 9. onEnter sends the camera to (0, -240), and once the camera stops, update fades the panel
 * in. showReturn and slideOut instead slide the panel horizontally between x 400 and 0. When a
 * slide reaches x ±400, the panel hides once the intro dialog is also past x 399. Button touches
 * and horizontal dragging are taken only while the panel is centred, and layoutButtons reapplies
 * alpha and positions at the end of each update. A contact confirmed in the friend picker is
 * stored in the progress, and the intro dialog is entered.
 */
package app.screen;

import app.game2.GameManager;
import app.game2.ServiceRegistry;

public final class StageSelectScreen extends FadeScreen{
	
	private game.hummingbird.graphics.Quad background;
	private game.hummingbird.graphics.Quad titleBanner;
	private game.hummingbird.graphics.Quad lv1Badge;
	private game.hummingbird.graphics.Quad lv5Unlocked;
	private game.hummingbird.graphics.Quad lv5Locked;
	private game.hummingbird.graphics.Quad lv9Unlocked;
	private game.hummingbird.graphics.Quad lv9Locked;
	private game.hummingbird.graphics.Quad lv3Unlocked;
	private game.hummingbird.graphics.Quad lv3Locked;
	private game.hummingbird.graphics.DragHandle backButton;
	private game.hummingbird.graphics.DragHandle friendButton;
	private IntroDialogScreen introDialog;
	private game.hummingbird.graphics.DragHandle level1Button;
	private game.hummingbird.graphics.DragHandle level5Button;
	private game.hummingbird.graphics.DragHandle level9Button;
	private game.hummingbird.graphics.DragHandle level3Button;
	game.hummingbird.graphics.FriendPicker friendPicker;
	private game.hummingbird.graphics.FontRenderer font;
	private StringBuilder labelText;
	/**
	 * Horizontal drag offset shared by the four slots, clamped to the range -110 to 0 in update.
	 */
	private float scrollX;
	private float labelAlpha;
	/**
	 * mode 1 is set by onEnter and makes back fade the panel out; mode 2 is set by showReturn and
	 * makes back set returnToMain instead.
	 */
	private int mode;
	private boolean transitioning;
	/**
	 * Set only by the back button in mode 2 and cleared by resetScreen; this class never reads it.
	 */
	boolean returnToMain;
	/**
	 * True only while posX is within one unit of 0. It gates button touches, dragging and the
	 * label fade-in.
	 */
	private boolean panelCentered;

	public StageSelectScreen(){
		
		reset();

		background = new game.hummingbird.graphics.Quad(ServiceRegistry.blankTexture, 0f, 0f, 2f, 2f);
		titleBanner = new game.hummingbird.graphics.Quad(ServiceRegistry.charChooseStage, 0f, 0f, 256f, 32f);
		titleBanner.setAnchor(128f, 16f);
		lv1Badge = new game.hummingbird.graphics.Quad(ServiceRegistry.stageCity, 0f, 0f, 256f, 256f);
		lv5Unlocked = new game.hummingbird.graphics.Quad(ServiceRegistry.stageForest, 0f, 0f, 256f, 256f);
		lv5Locked = new game.hummingbird.graphics.Quad(ServiceRegistry.stageForestLocked, 0f, 0f, 256f, 256f);
		lv9Unlocked = new game.hummingbird.graphics.Quad(ServiceRegistry.stageBeach, 0f, 0f, 256f, 256f);
		lv9Locked = new game.hummingbird.graphics.Quad(ServiceRegistry.stageBeachLocked, 0f, 0f, 256f, 256f);
		lv3Unlocked = new game.hummingbird.graphics.Quad(ServiceRegistry.stageChristmas, 0f, 0f, 256f, 256f);
		lv3Locked = new game.hummingbird.graphics.Quad(ServiceRegistry.stageChristmasLocked, 0f, 0f, 256f, 256f);
		
		backButton = new game.hummingbird.graphics.DragHandle(ServiceRegistry.opButton1,18, -18);
		backButton.setBaseScale(0.5f);
		backButton.setSize(0.8f, 0.8f);
		
		friendButton = new game.hummingbird.graphics.DragHandle(ServiceRegistry.opButton9,365, -18);
		friendButton.setBaseScale(0.5f);
		friendButton.setSize(0.8f, 0.8f);
		
		level1Button = new game.hummingbird.graphics.DragHandle(ServiceRegistry.noneButton,85, -112);
		level1Button.setBaseScale(0.5f);
		
		level3Button = new game.hummingbird.graphics.DragHandle(ServiceRegistry.noneButton,200, -112);
		level3Button.setBaseScale(0.5f);
		
		level5Button = new game.hummingbird.graphics.DragHandle(ServiceRegistry.noneButton,315, -112);
		level5Button.setBaseScale(0.5f);
		
		level9Button = new game.hummingbird.graphics.DragHandle(ServiceRegistry.noneButton,430, -112);
		level9Button.setBaseScale(0.5f);
		
		font = ServiceRegistry.fontWhite;
		labelText = new StringBuilder("Default");
		
		introDialog = new IntroDialogScreen();
		friendPicker = new game.hummingbird.graphics.FriendPicker(game.hummingbird.core.Engine.getActivity());
		
		posY = 0;
		posX = 0;
		scrollX = 0;
		labelAlpha = 0;
		mode = 0;
		transitioning = false;
		returnToMain = false;
		panelCentered = false;
		
	}

	private void layoutButtons(){
		
		// alpha is the screen-wide fade and labelAlpha a 0 to 1 factor for the slots. For example,
		// alpha 255 and labelAlpha 0.5 give (int) 127.5 = 127 for each slot, while the backdrop
		// always gets half of alpha.
		background.setTint((int) (0.5f * alpha));
		titleBanner.setTint(alpha);
		lv1Badge.setTint((int) (labelAlpha * alpha));
		lv3Locked.setTint((int) (labelAlpha * alpha));
		lv9Locked.setTint((int) (labelAlpha * alpha));
		lv5Unlocked.setTint((int) (labelAlpha * alpha));
		lv5Locked.setTint((int) (labelAlpha * alpha));
		lv9Unlocked.setTint((int) (labelAlpha * alpha));
		lv3Unlocked.setTint((int) (labelAlpha * alpha));
		
		backButton.setAlpha(alpha);
		backButton.setCenter(posX+18, posY-18);
		
		friendButton.setAlpha(alpha);
		friendButton.setCenter(posX+365, posY-18);
		
		level1Button.setAlpha((int) (labelAlpha * alpha));
		// Slots are 115 units apart starting at x 85, and scrollX shifts all four together, so at
		// the -110 limit the last slot is centred at 320.
		level1Button.setCenter(posX+scrollX+85, posY-112);
		
		level3Button.setAlpha((int) (labelAlpha * alpha));
		level3Button.setCenter(posX+scrollX+200, posY-112);
		
		level5Button.setAlpha((int) (labelAlpha * alpha));
		level5Button.setCenter(posX+scrollX+315, posY-112);
		
		level9Button.setAlpha((int) (labelAlpha * alpha));
		level9Button.setCenter(posX+scrollX+430, posY-112);
		
		font.setAlpha((int) (labelAlpha * alpha));
		
	}
	
	@Override
	public final void resetScreen(){
		
		// Set before the parent reset; onEnter clears it again after calling this.
		hidden = true;
		
		super.resetScreen();
		introDialog.resetScreen();
		
		posY = 0;
		posX = 0;
		scrollX = 0;
		labelAlpha = 0;
		mode = 0;
		transitioning = false;
		returnToMain = false;
		panelCentered = false;
		
		// Starts fully transparent so the fade-in in update begins from zero.
		alpha = 0;
		layoutButtons();
		
	}
	
	@Override
	public final void draw(){
		
		if(!hidden)
		{
			
        	// The 2 by 2 blank region, scaled by 200 and 120, spans 400 by 240 units.
        	background.setTransform(posX, posY-240, 0, 200, 120);
        	titleBanner.setPositionScaled(posX+200, posY-207, 0.54f);
        	
        	// Slot 1 has no locked image, so at level 0 nothing is drawn for it. The other slots
        	// show a locked image below their threshold, and only unlocked slots animate their
        	// button.
        	if(GameManager.getProgress().getLevel() > 0)
        	{
        		lv1Badge.setPositionScaled(posX+scrollX+32, posY-176, 0.5f);
        		level1Button.animate();
        	}
        	if(GameManager.getProgress().getLevel() >= 3)
        	{
        		lv3Unlocked.setPositionScaled(posX+scrollX+149, posY-176, 0.5f);
        		level3Button.animate();
        	}
        	else
        	{
        		lv3Locked.setPositionScaled(posX+scrollX+149, posY-176, 0.5f);
        	}
        	if(GameManager.getProgress().getLevel() >= 5)
        	{
        		lv5Unlocked.setPositionScaled(posX+scrollX+263, posY-176, 0.5f);
        		level5Button.animate();
        	}
        	else
        	{
        		lv5Locked.setPositionScaled(posX+scrollX+263, posY-176, 0.5f);
        	}
        	if(GameManager.getProgress().getLevel() >= 9)
        	{
        		lv9Unlocked.setPositionScaled(posX+scrollX+377, posY-176, 0.5f);
        		level9Button.animate();
        	}
        	else
        	{
        		lv9Locked.setPositionScaled(posX+scrollX+377, posY-176, 0.5f);
        	}
        	
        	// Labels are drawn for all four slots whatever the level, each offset by 4 in x and y
        	// from its badge.
        	font.setScale(0.25f);
        	font.setSpacing(-24f);
        	labelText.setLength(0);
        	labelText.append("Lv"+"1");
        	font.drawText(posX+scrollX+36f, posY-172f, labelText); 
        	labelText.setLength(0);
        	labelText.append("Lv"+"3");
        	font.drawText(posX+scrollX+153f, posY-172f, labelText); 
        	labelText.setLength(0);
        	labelText.append("Lv"+"5");
        	font.drawText(posX+scrollX+267f, posY-172f, labelText); 
        	labelText.setLength(0);
        	labelText.append("Lv"+"9");
        	font.drawText(posX+scrollX+381f, posY-172f, labelText); 
		
			backButton.animate();
			friendButton.animate();
			
			introDialog.draw();
			
		}
		
	}

	@Override
	public final void update(){
		
		if(!hidden)
		{
			
			// Two-step fade: the first still-camera frame after onEnter starts the fade-in and
			// sets transitioning. Later, once alpha is 0 with the camera still, the panel hides
			// and transitioning is cleared for the next showing.
			if(game.hummingbird.core.Engine.getCamera().getSpeed() == 0f && !transitioning)
			{
				
				fadingIn = true;
				transitioning = true;
				
			}
			else if(alpha == 0 && game.hummingbird.core.Engine.getCamera().getSpeed() == 0f && transitioning)
			{
				
				hidden = true;
				transitioning = false;
				
			}
			else if(moveX == 0 && moveY == 0 && (posX < -399 || posX > 399))
			{
				
				if(introDialog.getX() > 399)
				{

					hidden = true;
					
				}
				
			}
			
			if(fadingIn)
			{
				
				fadeIn();
				
			}
			
			if(fadingOut)
			{
				
				// When fadeOut() returns false, the camera is sent back to (0, 0) over 30 frames.
				if(!fadeOut())
				{
					
					game.hummingbird.core.Engine.getCamera().moveTo(0f, 0f, 30);
					
				}
				
			}
			
			// Touches and the two hand-offs below are processed only when both the camera and this
			// panel's horizontal step are at rest.
			if(game.hummingbird.core.Engine.getCamera().getSpeed() == 0f && moveX == 0)
			{
				
				if(panelCentered)
				{
					
					// handleTouch runs before each unlock test, so a touch on a locked slot makes
					// that branch false and the chain goes on to the next button. Track numbers
					// don't follow slot order: level3Button selects track 4.
					if(backButton.handleTouch())
					{
						
						if(mode == 1)
						{
							
							fadingOut = true;
							
						}
						else if(mode == 2){
							
							returnToMain = true;
							
						}
						game.hummingbird.core.Engine.playSound(ServiceRegistry.selectSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(friendButton.handleTouch() && !friendPicker.isDialogShowing())
					{
						
						game.hummingbird.core.Engine.getActivity().runOnUiThread(new CleanupTask(friendPicker));
						game.hummingbird.core.Engine.playSound(ServiceRegistry.selectSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(level1Button.handleTouch() && GameManager.getProgress().getLevel() > 0)
					{
						
						// The camera snaps back to the origin before the scene switches to state 2
						// with the chosen track.
						game.hummingbird.core.Engine.getCamera().setPosition(0f, 0f);
						GameManager.setSelectedTrack(1);
						GameManager.setSceneState(2);
						game.hummingbird.core.Engine.playSound(ServiceRegistry.confirmSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(level5Button.handleTouch() && GameManager.getProgress().getLevel() >= 5)
					{
						
						game.hummingbird.core.Engine.getCamera().setPosition(0f, 0f);
						GameManager.setSelectedTrack(2);
						GameManager.setSceneState(2);
						game.hummingbird.core.Engine.playSound(ServiceRegistry.confirmSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(level9Button.handleTouch() && GameManager.getProgress().getLevel() >= 9)
					{
						
						game.hummingbird.core.Engine.getCamera().setPosition(0f, 0f);
						GameManager.setSelectedTrack(3);
						GameManager.setSceneState(2);
						game.hummingbird.core.Engine.playSound(ServiceRegistry.confirmSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(level3Button.handleTouch() && GameManager.getProgress().getLevel() >= 3)
					{
						
						game.hummingbird.core.Engine.getCamera().setPosition(0f, 0f);
						GameManager.setSelectedTrack(4);
						GameManager.setSceneState(2);
						game.hummingbird.core.Engine.playSound(ServiceRegistry.confirmSound,game.hummingbird.Config.soundVolume);
						
					}
						
				}
				
				if(introDialog.skipped)
				{

					// The flag is cleared first so this runs once. The panel then restarts from x
					// -400 and slides back to 0 over 40 frames.
					introDialog.skipped = false;
					posX = -400;
					posY = 0;
					moveTo(0, 0, 40);
					hidden = false;
					introDialog.restorePositions();
					
				}
				if(friendPicker.isConfirmed())
				{
					
					// The chosen name and phone go into the progress before onEnter, so the panel
					// can read them. This screen then slides off to the left.
					GameManager.getProgress().setLastBeatUser(friendPicker.getSelectedName());
					GameManager.getProgress().setFriendPhone(friendPicker.getSelectedPhone());
					introDialog.onEnter();
					moveTo(-400, 0, 40);
					hidden = false;
					// Clearing the confirmation keeps the same choice from being applied again on
					// the next frame.
					friendPicker.resetConfirmed();
					
				}
				
			}
			
			game.hummingbird.core.Engine.getCamera().update();
			move();
			
			if(game.hummingbird.graphics.TouchInput.isPrimaryPreviousDown() && panelCentered)
			{
				
				// Adds the primary pointer's x movement since the previous frame. Example: scrollX
				// -100 dragged by -30 gives -130, which is clamped to -110.
				scrollX += game.hummingbird.graphics.TouchInput.getPrimaryX()-game.hummingbird.graphics.TouchInput.getPrimaryPreviousX();
				if(scrollX < -110)
				{
					
					scrollX = -110;
					
				}
				else if(scrollX > 0)
				{
					
					scrollX = 0;
					
				}
				
			}
			// Within one unit of x 0 the panel counts as centred, and labelAlpha climbs by 0.08
			// per frame. It reaches 1 after 13 frames: 0.96 after 12, then 1.04 clamped. Away from
			// the centre, the labels fade out at the same rate.
			if(posX > -1 && posX < 1)
			{

				panelCentered = true;
				if(labelAlpha < 1)
				{
					
					labelAlpha += 0.08f;
					if(labelAlpha > 1)
					{
						
						labelAlpha = 1;
						
					}
					
				}
				else
				{
					
					labelAlpha = 1;
					
				}
				
			}
			else
			{
				
				panelCentered = false;
				if(labelAlpha > 0)
				{
					
					labelAlpha -= 0.08f;
					if(labelAlpha < 0)
					{
						
						labelAlpha = 0;
						
					}
					
				}
				else
				{
					
					labelAlpha = 0;
					
				}
				
			}
			// Runs after move and the label fade, so tints and button centres match this frame's
			// position and alpha.
			layoutButtons();
			
			introDialog.update();
			
		}
		
	}
	
	@Override
	public final void onEnter(){
		
		resetScreen();
		mode = 1;
		// hidden and transitioning are cleared here, so update waits for this camera move to finish
		// and only then starts the fade-in.
		game.hummingbird.core.Engine.getCamera().moveTo(0f, -240f, 30);
		
		fadingIn = false;
		hidden = false;
		transitioning = false;
		
	}
	
	/**
	 * Return path: starts at x 400 fully opaque and slides to 0 over 40 frames. transitioning is
	 * already set, so update does not start a second fade-in.
	 */
	public final void showReturn(){
		
		posX = 400;
		posY = 0;
		mode = 2;
		
		fadingIn = true;
		hidden = false;
		transitioning = true;
		
		alpha = 255;
		layoutButtons();	
		
		moveTo(0, 0, 40);
        	
	}
	
	public final void slideOut(){
		
		// Clearing hidden keeps update running, so the slide proceeds and the edge check can hide
		// the panel once it stops at x 400.
		moveTo(400, 0, 40);
		hidden = false;
		
	}
	
}
