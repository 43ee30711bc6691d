package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;

/**
 * Runs its frame work only while the inherited visible flag is false; showAt clears it, and
 * the nested update, draw and render paths all check that same condition.
 */
public final class MainMenuScreen extends FadeScreen{
	
	private game.hummingbird.graphics.DragHandle startButton;
	private game.hummingbird.graphics.DragHandle continueButton;
	private game.hummingbird.graphics.DragHandle leftButton;
	private game.hummingbird.graphics.DragHandle rightButton;
	private WeaponShopScreen2 touchMenu;
	private EquipmentPanel background;
	private StatsScreen hud;
	private SelectionMenuScreen input;
	private game.hummingbird.graphics.FontRenderer font;
	private StringBuilder statusText;
	/**
	 * Static, so each new MainMenuScreen replaces the instance that every other one updates and
	 * draws.
	 */
	static BobbingIcon effects;
	
	public MainMenuScreen(){
		
		reset();
		background = new EquipmentPanel();
		touchMenu = new WeaponShopScreen2();
		hud = new StatsScreen();
		input = new SelectionMenuScreen();
		effects = new BobbingIcon();
		font = ServiceRegistry.fontCoin;
		statusText = new StringBuilder(32);
		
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
		
		// Resets this screen's own state first, then the parent's state, then each child.
		reset();
		super.resetScreen();
		
		background.reset();
		background.currentPage = 0;
		background.firstVisiblePage = 0;
		background.equippedPage = 1;
		background.pageCount = 1;
		background.freePanelMode = true;

		touchMenu.reset();
		// The disabled flags are static and shared by every WeaponShopScreen2, so this re-enables
		// all five slots for all instances.
		for(int i=0;i<5;i++){WeaponShopScreen2.disabled[i] = false;}
		WeaponShopScreen2.renderer.close();
		
		hud.resetScreen();
		input.resetScreen();
		effects.restart();
	}
	
	@Override
	public final void update(){
		
		if(!visible)
		{
			if(hud.isVisible()){

				// One buffer is cleared and refilled each frame rather than replaced.
				statusText.setLength(0);
				statusText.append("@ ");
				statusText.append(GameManager.getProgress().getGold());
				statusText.append("  ` " + GameManager.getProgress().getUnlockLevel());
				// The font is the shared ServiceRegistry instance, and StageSelectScreen sets its
				// own scale and spacing, so both must be set again before every draw.
				font.setScale(0.38f);
				font.setSpacing(-27.5f);
				font.drawAligned(posX + 375, posY + 218, 1, statusText);
				startButton.animate();
				continueButton.animate();
				rightButton.animate();
				
			}
			hud.update();
			input.update();
		}
	}
	
	@Override
	public final void showAt(float vx, float vy){
		
		setVisible(false);
		setPosition(vx, vy);
		
		background.setVisible(false);
		background.setPosition(vx, vy);
		
		touchMenu.setVisible(false);
		touchMenu.setPosition(vx, vy);
		touchMenu.rollShop();
		
		leftButton.setCenter(vx + 24, vy + 132);
		startButton.setCenter(vx + 40, vy + 220);
		rightButton.setCenter(vx + 354, vy + 132);
		continueButton.setCenter(vx + 120, vy + 220);
		
	}

	@Override
	public final void draw(){
		
		if(!visible)
		{
			// While input's visible flag is false, only input is drawn and no menu buttons take
			// touches.
			if(!input.isVisible())	
			{

				input.draw();
				
			}
			else
			{
				
				// Buttons react only when there is no swipe and the hud is visible. The else-if
				// chain lets at most one button fire per frame.
				if(GameContext.soundManager.getSpeedX() == 0 && GameContext.soundManager.getSpeedY() == 0 && hud.isVisible())
				{
					
					if(startButton.handleTouch())
					{
						
						hud.onEnter();
						game.hummingbird.core.Engine.playSound(ServiceRegistry.clickSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(continueButton.handleTouch())
					{
						
						input.showAt(GameContext.soundManager.getPositionX(), GameContext.soundManager.getPositionY());
						game.hummingbird.core.Engine.playSound(ServiceRegistry.clickSound,game.hummingbird.Config.soundVolume);
						
					}
					else if(rightButton.handleTouch())
					{	
						
						GameManager.setSceneState(7);
						game.hummingbird.core.Engine.playSound(ServiceRegistry.backSound,game.hummingbird.Config.soundVolume);
						
					}
	
				}
				
				background.draw();

				if(hud.isVisible())
				{
					touchMenu.draw();
				}

				effects.draw();
				hud.draw();
				
			}
			
		}
	}

	public final void render(){
		
		if(!visible)
		{
			background.update();
			touchMenu.update();
			effects.update();
		}
	}
}
