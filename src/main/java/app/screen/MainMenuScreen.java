/*
 * Hosts the main menu layer. showAt places the screen, its equipment panel and its weapon shop at
 * one view position and re-centres the buttons around it. Each frame, update routes touches and
 * advances the nested panels, while draw and render paint them in two separate passes. When the
 * selection menu is visible, it alone is updated. Otherwise the start, continue and right buttons
 * open the stats screen, open the selection menu at the camera position, or change the scene
 * state. resetScreen returns every nested panel and the shared marker to its starting state.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;

/**
 * Runs its frame work only while the inherited hidden flag is false; showAt clears it, and
 * the nested update, draw and render paths all check that same condition.
 */
public final class MainMenuScreen extends FadeScreen{
	
	private game.hummingbird.graphics.DragHandle startButton;
	private game.hummingbird.graphics.DragHandle continueButton;
	private game.hummingbird.graphics.DragHandle leftButton;
	private game.hummingbird.graphics.DragHandle rightButton;
	private WeaponShopScreen2 weaponShop;
	private EquipmentPanel equipmentPanel;
	private StatsScreen statsScreen;
	private SelectionMenuScreen selectionMenu;
	private game.hummingbird.graphics.FontRenderer font;
	private StringBuilder statusText;
	/**
	 * Static, so all instances share one marker, and constructing another MainMenuScreen replaces
	 * it.
	 */
	static BobbingIcon marker;
	
	public MainMenuScreen(){
		
		reset();
		equipmentPanel = new EquipmentPanel();
		weaponShop = new WeaponShopScreen2();
		statsScreen = new StatsScreen();
		selectionMenu = new SelectionMenuScreen();
		marker = new BobbingIcon();
		font = ServiceRegistry.fontCoin;
		statusText = new StringBuilder(32);
		
		// These positions are only a starting point, because showAt re-centres all four buttons
		// relative to the view position it receives.
		leftButton = new game.hummingbird.graphics.DragHandle(ServiceRegistry.gameEndButton64a,24, 132);
		leftButton.setBaseScale(0.5f);
		leftButton.setSize(0.9f, 0.45f);
		
		startButton = new game.hummingbird.graphics.DragHandle(ServiceRegistry.gameEndButton128,24, 210);
		startButton.setBaseScale(0.5f);
		startButton.setSize(0.9f, 0.45f);
		
		rightButton = new game.hummingbird.graphics.DragHandle(ServiceRegistry.gameEndButton192, 354, 132);
		rightButton.setBaseScale(0.625f);
		rightButton.setSize(0.9f, 0.9f);
		
		continueButton = new game.hummingbird.graphics.DragHandle(ServiceRegistry.vipShopButtonTexture,120, 220);
		continueButton.setBaseScale(0.5f);
		continueButton.setSize(0.9f, 0.9f);
		
	}

	@Override
	public final void resetScreen(){
		
		reset();
		super.resetScreen();
		
		equipmentPanel.reset();
		equipmentPanel.currentPage = 0;
		equipmentPanel.firstVisiblePage = 0;
		equipmentPanel.equippedPage = 1;
		equipmentPanel.pageCount = 1;
		equipmentPanel.freePanelMode = true;

		weaponShop.reset();
		// disabled and detailPanel are static on WeaponShopScreen2, so clearing the five slots and
		// closing the panel acts on state shared by every shop instance.
		for(int i=0;i<5;i++){WeaponShopScreen2.disabled[i] = false;}
		WeaponShopScreen2.detailPanel.close();
		
		statsScreen.resetScreen();
		selectionMenu.resetScreen();
		marker.restart();
	}
	
	@Override
	public final void draw(){
		
		if(!hidden)
		{
			// The status line and the three menu buttons are painted only while the stats screen
			// is hidden, the same condition under which update lets the buttons fire. The stats
			// screen and selection menu are drawn either way.
			if(statsScreen.isHidden()){

				// The reused builder is cleared and refilled each frame with gold after the "@ "
				// marker and the unlock level after the back-quote marker.
				statusText.setLength(0);
				statusText.append("@ ");
				statusText.append(GameManager.getProgress().getGold());
				statusText.append("  ` " + GameManager.getProgress().getUnlockLevel());
				font.setScale(0.38f);
				font.setSpacing(-27.5f);
				font.drawAligned(posX + 375, posY + 218, 1, statusText);
				startButton.animate();
				continueButton.animate();
				rightButton.animate();
				
			}
			statsScreen.draw();
			selectionMenu.draw();
		}
	}
	
	@Override
	public final void showAt(float vx, float vy){
		
		setHidden(false);
		setPosition(vx, vy);
		
		equipmentPanel.setHidden(false);
		equipmentPanel.setPosition(vx, vy);
		
		weaponShop.setHidden(false);
		weaponShop.setPosition(vx, vy);
		// rollShop runs on every showAt, not only the first time the menu is shown.
		weaponShop.rollShop();
		
		leftButton.setCenter(vx + 24, vy + 132);
		startButton.setCenter(vx + 40, vy + 220);
		rightButton.setCenter(vx + 354, vy + 132);
		continueButton.setCenter(vx + 120, vy + 220);
		
	}

	@Override
	public final void update(){
		
		if(!hidden)
		{
			// While selectionMenu's hidden flag is false, only selectionMenu is updated and no menu
			// buttons take touches.
			if(!selectionMenu.isHidden())	
			{

				selectionMenu.update();
				
			}
			else
			{
				
				// Buttons react only when there is no swipe and the statsScreen is hidden. The
				// else-if chain lets at most one button fire per frame.
				if(GameContext.roundCamera.getSpeedX() == 0 && GameContext.roundCamera.getSpeedY() == 0 && statsScreen.isHidden())
				{
					
					if(startButton.handleTouch())
					{
						
						statsScreen.onEnter();
						game.hummingbird.core.Engine.playSound(ServiceRegistry.clickSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(continueButton.handleTouch())
					{
						
						// The selection menu opens at the camera's current position, and from the
						// next frame update hands every frame to it.
						selectionMenu.showAt(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
						game.hummingbird.core.Engine.playSound(ServiceRegistry.clickSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(rightButton.handleTouch())
					{	
						
						GameManager.setSceneState(7);
						game.hummingbird.core.Engine.playSound(ServiceRegistry.backSound,game.hummingbird.Config.soundVolume);
						
					}
	
				}
				
				// The equipment panel updates even during a camera swipe; only the weapon shop
				// waits for the stats screen to be hidden.
				equipmentPanel.update();

				if(statsScreen.isHidden())
				{
					weaponShop.update();
				}

				marker.update();
				statsScreen.update();
				
			}
			
		}
	}

	/**
	 * render paints the equipment panel, weapon shop and marker, while draw paints the status
	 * line, buttons, stats screen and selection menu; the caller decides which pass comes first.
	 */
	public final void render(){
		
		if(!hidden)
		{
			equipmentPanel.draw();
			weaponShop.draw();
			marker.draw();
		}
	}
}
