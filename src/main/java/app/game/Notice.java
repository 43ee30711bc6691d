/*
 * Shows one of four 128 by 64 bonus icons at a fixed offset from the roundCamera, with a sound
 * chosen by index. show picks the icon and resets alpha, scale and timer, update counts calls and
 * hides the icon once timer passes 60, and draw places it only while it is shown.
 */
package app.game;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;

/**
 * Icon popup attached to the roundCamera position. hidden false means it is on screen.
 */
public final class Notice extends Actor2 {
	
	private Quad iconA, iconB, iconC, iconD;
	private Quad currentIcon;
	private boolean hidden;
	private int timer;
	
	public Notice() {
		reset();
		iconA = new Quad(ServiceRegistry.bonusFlatA, 0, 0, 128, 64);
		iconA.setAnchor(64, 32);
		iconB = new Quad(ServiceRegistry.bonusFlatB, 0, 0, 128, 64);
		iconB.setAnchor(64, 32);
		iconC = new Quad(ServiceRegistry.bonusFlatC, 0, 0, 128, 64);
		iconC.setAnchor(64, 32);
		iconD = new Quad(ServiceRegistry.bonusFlatD, 0, 0, 128, 64);
		iconD.setAnchor(64, 32);
		currentIcon = null;
		hidden = true;
		// The offset from the camera position where each icon's centre anchor lands.
		posX = 200;
		posY = 90;
		timer = 0;
	}
	@Override
	public final void draw() {
		if (!hidden) {
			// scaleX is 1 after show, so the icon is drawn at 0.8 scale.
			currentIcon.setUniformTransform(GameContext.roundCamera.getPositionX() + posX, GameContext.roundCamera.getPositionY() + posY, 0, scaleX * 0.8f);
		}
	}
	/**
	 * Indexes 1 and 2 play sound A, and 3 and 4 play sound B. Any other
	 * index hides at once, and timer 65535 keeps the timeline past its end.
	 */
	public final void show(int iconIndex) {
		hidden = false;
		hidden = false;
		alpha = 255;
		scaleX = 1;
		timer = 0;
		if (iconIndex == 1) {
			currentIcon = iconA;
			Engine.playSound(ServiceRegistry.sfxGood, Config.soundVolume);
		}else if (iconIndex == 2) {
			currentIcon = iconB;
			Engine.playSound(ServiceRegistry.sfxGood, Config.soundVolume);
		}else if (iconIndex == 3) {
			currentIcon = iconC;
			Engine.playSound(ServiceRegistry.sfxGreat, Config.soundVolume);
		}else if (iconIndex == 4) {
			currentIcon = iconD;
			Engine.playSound(ServiceRegistry.sfxGreat, Config.soundVolume);
		}else {
			hidden = true;
			hidden = true;
			alpha = 0;
			scaleX = 0;
			timer = 65535;
		}
		// An unmatched index keeps the previous icon, which still gets tint 0. If no icon has been
		// shown yet, currentIcon is null and the tint is skipped.
		if (currentIcon != null) {
			currentIcon.setTint(alpha);
		}
	}
	@Override
	public final void update() {
		if (!hidden) {
			if (!hidden) {
				// With timer starting at 0, the icon stays shown for 61 updates and is hidden
				// during the 62nd.
				if (timer > 60)
					hidden = true;
			}
			else {
				if (timer < 66)
					scaleX += 0.08f;
				else {
		    		scaleX -= 0.3f;
		    		alpha -= 25;
		    		currentIcon.setTint(alpha);
				}
	    		if (scaleX <= 0) {
	    			scaleX = 0;
	    			hidden = true;
	    		}
	    		if (timer > 90) {
	    			hidden = true;
	    		}
			}
			timer++;
		}
	}
	
}
