/*
 * Shows one of three unlock images over the round camera, scaled and faded by a frame counter,
 * while a fireworks popup spawns bursts with a sound. onEnter picks the image by level and unhides
 * the screen. update advances frameCount, scaleX and alpha, which draw then reads to place the
 * chosen quad and render the popup.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TouchInput;

/**
 * Plays a burst animation when entered at level 3, 5 or 9. It runs only while hidden is false and
 * sets hidden back to true after frame 200.
 */
public final class CelebrationScreen extends FadeScreen {
	private PopupAnimation effect;
	private Quad burstSmall;
	private Quad burstMedium;
	private Quad activeBurst;
	private Quad burstLarge;
	private int frameCount;

	public CelebrationScreen() {
		reset();
		burstSmall = new Quad(ServiceRegistry.xmasUnlockTexture, 0, 0, 256, 256);
		burstSmall.setAnchor(128, 128);
		burstMedium = new Quad(ServiceRegistry.forestUnlockTexture, 0, 0, 256, 256);
		burstMedium.setAnchor(128, 128);
		burstLarge=new Quad(ServiceRegistry.beachUnlockTexture, 0, 0, 256, 256);
		burstLarge.setAnchor(128, 128);
		effect = ServiceRegistry.fireworksPopup;
		activeBurst=burstMedium;
		frameCount = 0;
	}

	@Override
	public final void resetScreen() {
		frameCount = 0;
		// The screen is left hidden here, and onEnter unhides it only after choosing a burst.
		hidden = true;
		alpha = 255;
		scaleX = 0.0f;
	}

	@Override
	public final void draw() {
		if (!hidden) {
			// The quad is drawn at half of scaleX: after frames 0 to 9 scaleX is about 1.0 (0.5 on
			// screen), and frames 111 to 119 raise it to about 1.72.
			activeBurst.setPositionScaled(GameContext.roundCamera.getPositionX() + 200.0f,
					GameContext.roundCamera.getPositionY() + 120.0f, scaleX / 2.0f);
			effect.render();
		}
	}

	@Override
	public final void update() {
		if (!hidden) {
			// grow, pulse, then shrink and fade out
			if (frameCount < 10) {
				scaleX += 0.1f;
			} else if (frameCount > 110 && frameCount < 120) {
				scaleX += 0.08f;
			} else if (frameCount >= 120 && scaleX != 0.0f) {
				// From about 1.72, nine 0.2 steps pass zero and are clamped there, taking 225 from
				// alpha so it ends at 30; the scaleX != 0 test then stops further steps.
				scaleX -= 0.2f;
				alpha -= 25;
				if (scaleX < 0) {
					scaleX = 0;
				}
			}
			// Bursts spawn at frames 0, 30, 60, 90 and 120, at a random point inset from the
			// camera edges.
			if ((frameCount % 30 == 0) && frameCount < 121) {
				effect.spawn(Engine
						.randomInt(
								(int) GameContext.roundCamera.getPositionX() + 60,
								(int) GameContext.roundCamera.getRight() - 60), Engine
						.randomInt(
								(int) GameContext.roundCamera.getPositionY() + 30,
								(int) GameContext.roundCamera.getBottom() - 150));
				Engine.playSound(ServiceRegistry.endSfx7, Config.soundVolume);
			}
			if (frameCount > 200) {
				hidden = true;
			}
			frameCount++;

			burstMedium.setTint(alpha);
			burstLarge.setTint(alpha);
			burstSmall.setTint(alpha);
			effect.update();
			TouchInput.resetPhases();
		}
	}

	@Override
	public final void onEnter() {
		// Level 3 gets the small burst, 5 the medium and 9 the large. Any other level leaves
		// hidden unchanged, so nothing plays.
		if (GameManager.getProgress().getLevel() == 5) {
			resetScreen();
			activeBurst=burstMedium;
			activeBurst.setTint(alpha);
			hidden=false;
			Engine.playSound(ServiceRegistry.fireworksSound, Config.soundVolume);
		} else if(GameManager.getProgress().getLevel() == 9){
			resetScreen();
			activeBurst=burstLarge;
			activeBurst.setTint(alpha);
			hidden=false;
			Engine.playSound(ServiceRegistry.fireworksSound, Config.soundVolume);
		} else if(GameManager.getProgress().getLevel() == 3){
			resetScreen();
			activeBurst=burstSmall;
			activeBurst.setTint(alpha);
			hidden=false;
			Engine.playSound(ServiceRegistry.fireworksSound, Config.soundVolume);
		}
	}
}
