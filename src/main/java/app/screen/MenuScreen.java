/*
 * Main menu assembled from child screens (equipment panel, weapon shop, stats screen, selection
 * menu and a shared bobbing marker) plus buttons. update sends input only to the selection menu
 * while it is visible. Otherwise it handles the buttons when the camera is still and stats are
 * closed, then updates the other children. drawBackground draws the equipment panel, shop and
 * marker. draw then prints gold and unlock level, animates three buttons and draws the stats and
 * selection screens on top. showAt places everything and rolls new shop offers.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.FontRenderer;

/*
 * Main menu screen with its panels and buttons
 */

public final class MenuScreen extends FadeScreen 
{
	private FontRenderer titleText;
	
	private EquipmentPanel 	equipmentPanel;
	private WeaponShopScreen   weaponShop;
	private StatsScreen        statsScreen;
	private SelectionMenuScreen     selectionMenu;
	
	/**
	 * Static, so every MenuScreen shares the marker assigned by the most recently constructed one.
	 */
	static BobbingIcon marker; 
	
	// Button attributes
	private DragHandle leftButton, 
	             bottomLeftButton, 
	             bottomButton, 
	             rightButton;
	
	private StringBuilder infoText;

	public MenuScreen()
	{
		reset();
		equipmentPanel  = new EquipmentPanel();
		weaponShop     = new WeaponShopScreen();
		statsScreen  = new StatsScreen();
		selectionMenu    = new SelectionMenuScreen();
		marker      = new BobbingIcon();
		
		titleText      = ServiceRegistry.fontCoin;
		// Reused each frame by clearing its length, so no new builder is made per draw; 32 is only
		// the starting capacity.
		infoText       = new StringBuilder(32);
		
		this.leftButton = new DragHandle(ServiceRegistry.gameEndButton64a, 24f, 132f);
		this.leftButton.setBaseScale(0.5f);
		this.leftButton.setSize(0.9f, 0.45f);
		this.bottomLeftButton = new DragHandle(ServiceRegistry.gameEndButton128, 24f, 210f);
		this.bottomLeftButton.setBaseScale(0.5f);
		this.bottomLeftButton.setSize(0.9f, 0.45f);
		this.bottomButton = new DragHandle(ServiceRegistry.vipShopButtonTexture, 120, 220f);
		this.bottomButton.setBaseScale(0.5f);
		this.bottomButton.setSize(0.9f, 0.9f);
		this.rightButton = new DragHandle(ServiceRegistry.gameEndButton192, 354f, 132f);
		this.rightButton.setBaseScale(0.625f);
		this.rightButton.setSize(0.9f, 0.9f);
	}
	
	@Override
	public final void resetScreen()
	{
		// Besides its own fade state, this puts the equipment panel back on page 0 with one page
		// in free mode. It also clears the shop's five static unlock flags and closes its static
		// detail panel.
		reset();
		super.resetScreen();
		equipmentPanel.reset();
		equipmentPanel.currentPage = 0;
		equipmentPanel.firstVisiblePage = 0;
		equipmentPanel.equippedPage = 1;
		equipmentPanel.pageCount = 1;
		equipmentPanel.freePanelMode = true;
		weaponShop.reset();
		for (int i = 0; i < 5; i++)
		{
			WeaponShopScreen.unlocked[i] = false;
		}
		WeaponShopScreen.detailPanel.close();
        statsScreen.resetScreen();
        selectionMenu.resetScreen();
        marker.restart();
	}
	
	@Override
	public final void draw()
	{
	    if (!hidden)
	    {
    	    if (this.statsScreen.isHidden())
    	    {
    	        // Example: gold 120 and unlock level 3 build "@ 120  ` 3", which is drawn with
    	        // alignment 1 at offset 375, 218 from the menu position.
    	        infoText.setLength(0);
        	    infoText.append("@ ");
        	    infoText.append(GameManager.getProgress().getGold());
        	    infoText.append("  " + "`" + " ");
        	    infoText.append(GameManager.getProgress().getUnlockLevel());

        	    titleText.setScale(0.38f);
        	    titleText.setSpacing(-27.5f);
        	    titleText.drawAligned(this.posX + 375f, this.posY + 218f, 1, this.infoText);
        	    
    			this.bottomLeftButton.animate();
    			this.bottomButton.animate();
    			this.rightButton.animate();
    	    }
		
    		statsScreen.draw();
    		selectionMenu.draw();
	    }
	}
	
	@Override
	public final void showAt(float iPosX, float iPosY) 
	{
		setHidden(false);
		setPosition(iPosX, iPosY);
		this.equipmentPanel.setHidden(false);
		this.equipmentPanel.setPosition(iPosX, iPosY);
		this.weaponShop.setHidden(false);
		this.weaponShop.setPosition(iPosX, iPosY);
		this.weaponShop.rollOffers();
		// Buttons are recentred at their construction offsets, except bottomLeftButton, which
		// moves from 24, 210 to 40, 220.
		this.leftButton.setCenter(iPosX + 24f, iPosY + 132f);
		this.bottomLeftButton.setCenter(iPosX + 40f, iPosY + 220f);
		this.bottomButton.setCenter(iPosX + 120, iPosY + 220f);
		this.rightButton.setCenter(iPosX + 354f, iPosY + 132f);
	}
	
	@Override
	public final void update() 
	{
	    if (!hidden)
	    {
    		// While the selection screen is active, only it is updated and the menu below gets no
    		// input.
    		if (!selectionMenu.isHidden())
    		{
    			selectionMenu.update();
    		} 
    		else 
    		{	
    			// Buttons only respond while the view is not scrolling
    		    if ((GameContext.roundCamera.getSpeedX() == 0) && (GameContext.roundCamera.getSpeedY() == 0) && this.statsScreen.isHidden())
    			{
    		        if (bottomLeftButton.handleTouch()) 
    		        {
    		        	statsScreen.onEnter();
    		        	Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
    		        } 
    		        else if (bottomButton.handleTouch())
    		        {
    		        	selectionMenu.showAt(GameContext.roundCamera.getPositionX(),
    		        	                                       GameContext.roundCamera.getPositionY());
    		        	Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
    		        }
    		        else if (rightButton.handleTouch()) 
    		        {
    		        	GameManager.setSceneState(7);
    		        	Engine.playSound(ServiceRegistry.openSound, Config.soundVolume);
    		        }
    			}
    		    
    		    // The equipment panel, marker and stats screen update on every frame of this
    		    // branch, but the shop updates only while the stats screen is closed.
    		    equipmentPanel.update();
    		    
    			if (statsScreen.isHidden()) 
    			{
    			    weaponShop.update();
    			}
    
    			marker.update();
    			statsScreen.update();
    		}
	    }
	}
	
	/**
	 * Draws the children. It does nothing unless the menu is active.
	 */
	public final void drawBackground()
	{
	    if (!hidden)
	    {
    		equipmentPanel.draw();
    		weaponShop.draw();
    		marker.draw();
	    }
	}
}
