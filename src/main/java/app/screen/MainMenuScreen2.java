/*
 * Runs a state machine over camera speed, alpha and pendingStart. onEnter pans the camera. update
 * starts the fade once the camera stops, and the back button fades the menu out and pans the
 * camera back to the origin before hiding it. The buttons respond only while no slide is under way
 * and the camera is still. Each frame, layout applies the new alpha and position after move.
 */
package app.screen;

import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Menu that fades in after the camera settles. The achievements button slides it to x -400 to show
 * the scoreboard, and it slides back when the scoreboard finishes.
 */
public final class MainMenuScreen2 extends FadeScreen {
	private Quad background;
	private DragHandle backButton;
	private DragHandle achievementsButton;
	private StringBuilder themeName;
	private AchievementScene scoreboard;
	private boolean pendingStart;

	public MainMenuScreen2() {
		reset();
		background = new Quad(ServiceRegistry.studioBackground, 0, 0, 800, 480);
		backButton = new DragHandle(ServiceRegistry.opButton1, 18, -18);
		backButton.setBaseScale(0.5f);
		backButton.setSize(0.8f, 0.8f);
		achievementsButton = new DragHandle(ServiceRegistry.opButton4, 380, -30);
		achievementsButton.setBaseScale(0.5f);
		achievementsButton.setSize(0.8f, 0.8f);
		themeName = new StringBuilder("Default");
		scoreboard = new AchievementScene();
		posY = 0;
		posX = 0;
		pendingStart = false;
	}
		
	/**
	 * The buttons keep fixed offsets from the menu position, so they slide with it.
	 */
	private void layout(){
		background.setTint(alpha);
        backButton.setAlpha(alpha);
        backButton.setCenter(posX + 18, posY - 18);
        achievementsButton.setAlpha(alpha);
        achievementsButton.setCenter(posX + 380, posY - 30);
    }
		

	@Override
	public final void resetScreen() {
		hidden = true;
		super.resetScreen();
		scoreboard.resetScreen();
		posY = 0;
		posX = 0;
		pendingStart = false;
		alpha = 0;
		layout();
	}

	@Override
	public final void draw() {
		if (!hidden) {
			background.setTransform(posX, posY - 240, 0, 0.5f, 0.5f);
			backButton.animate();
			achievementsButton.animate();
			scoreboard.draw();
		}
	}

	@Override
	public final void update() {
		if (!hidden) {
			if (Engine.getCamera().getSpeed() == 0
					&& !pendingStart) {
				fadingIn = true;
				pendingStart = true;
			} else if (alpha == 0
					&& Engine.getCamera().getSpeed() == 0
					&& pendingStart) {
				// After a back-button fade-out, alpha is 0 and pendingStart is still set, so the
				// menu hides once the camera stops again.
				hidden = true;
				pendingStart = false;
			} else if ((moveX == 0) && (moveY == 0) && (posX > 399)) {
				hidden = true;
			}

			if (fadingIn) {
				fadeIn();
			}

			if (fadingOut) {
				if (!fadeOut()) {
					// fadeOut returns false only after alpha reaches 0, so the camera is sent back
					// to the origin when the fade ends.
					Engine.getCamera().moveTo(0, 0, 30);
				}
			}

			// moveX is 0 between slides because move clears it when the countdown ends.
			if ((moveX == 0) && (Engine.getCamera().getSpeed() == 0)) {
				if (backButton.handleTouch()) {
					fadingOut = true;
					pendingStart = true;
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}

				else if (achievementsButton.handleTouch()) {
					scoreboard.enter();
					moveTo(-400, 0, 40);
					hidden = false;
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}
				if (scoreboard.finished) {
					scoreboard.finished = false;

					// The menu snaps to -400 and then slides back to 0 over 40 frames, 10 units a
					// frame.
					posX = -400;
					posY = 0;
					moveTo(0, 0, 40);
					hidden = false;
					
					scoreboard.leave();
				}

			}

			Engine.getCamera().update();

			move();
			layout();
			scoreboard.update();

		}
	}

	@Override
	public final void onEnter() {
		resetScreen();
		posY = 0;
		posX = 0;
		// The camera pans to y -240 over 30 frames, and update starts the fade-in once it stops.
		Engine.getCamera().moveTo(0, -240, 30);
		// fadingIn is cleared so the menu stays at alpha 0 until update sees the camera stop.
		fadingIn = false;
		hidden = false;
		pendingStart = false;
	}

}
