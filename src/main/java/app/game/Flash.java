/*
 * Runs a timeline of one step per update while hidden is false. The dot sprite is stretched into a
 * bar that narrows and then slides, the ring slides in from the left, and then both fade. play
 * rewinds the step and offsets and plays the critical sound, and draw places both quads relative
 * to the roundCamera.
 */
package app.game;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;

/**
 * Screen flash followed by a sliding ring. hidden false means it is playing, and fading out sets
 * it true.
 */
public final class Flash extends Actor2 {
	
	private Quad ringSprite, dotSprite;
	private int delay, step;
	private float offsetX, offsetY;
	
	public Flash() {
		reset();
		ringSprite = new Quad(ServiceRegistry.criticalA, 0, 0, 256, 256);
		ringSprite.setAnchor(0, 256);
		dotSprite = new Quad(ServiceRegistry.whiteBlock, 0, 0, 2, 2);
		dotSprite.setAnchor(1, 1);
		delay = -1;
		step = 0;
		offsetX = 200;
		offsetY = 120;
	}
	public final void play() {
		reset();
		delay = -1;
		step = 0;
		offsetX = 200;
		offsetY = 120;
		hidden = false;
		Engine.playSound(ServiceRegistry.criticalSound, Config.soundVolume);
	}
	@Override
	public final void draw() {
		if (!hidden) {
			dotSprite.setTransform(GameContext.roundCamera.getPositionX() + offsetX, GameContext.roundCamera.getPositionY() + offsetY, 0, scaleX, scaleY);
			ringSprite.setPositionScaled(GameContext.roundCamera.getPositionX() + posX, GameContext.roundCamera.getPositionY() + posY, 0.75f);
		}
	}
	/**
	 * While delay counts down from 20, moveX is added to posX on each call. With zero velocity,
	 * the ring moves from -130 by 155 / 20 = 7.75 per call to 25, and at delay 0 the motion is
	 * cleared and delay parks at -1.
	 */
	@Override
	protected final void move() {
		if (delay > 0)
			delay--;
		else if (delay == 0) {
			velocityX = velocityY = 0;
			moveX = moveY = 0;
			delay = -1;
		}
		moveX += velocityX; moveY += velocityY;
		setPosition(posX + moveX - velocityX / 2, posY + moveY - velocityY / 2);
	}
	@Override
	public final void update() {
		if (!hidden) {
			// Steps 0 to 2, step 39 and steps from 70 on take the fade branch, which lowers alpha
			// by 8 per step and sets hidden once alpha would go below 0.
			if (step > 2 && step <= 5) {
				scaleX = scaleY = 300;
				alpha = 255;
				offsetX = 200;
				offsetY = 105;
				dotSprite.setTint(alpha);
			}
			else if (step == 6) {
				posX = -130;
				posY = 240 - 0;
				alpha = 0;
				delay = 20;
				if (delay <= 0) {
					delay = 1;
				}
				moveX = (25 - posX) / delay;
				moveY = (240 - posY) / delay;
				dotSprite.setTint(alpha);
			}
			else if (step > 6 && step < 39) {
				alpha += 8;
				if (alpha > 255)
					alpha = 255;
				dotSprite.setTint(alpha);
				scaleY /= 2;
				if (scaleY < 0.5f) {
					scaleY = 0.5f;
					scaleX = 210;
				}
			}
			else if (step >= 40 && step < 70) {
				offsetX -= 15;
			}
			else {
				alpha -= 8;
				if (alpha < 0) {
					alpha = 0;
					hidden = true;
				}
				ringSprite.setTint(alpha);
				dotSprite.setTint(alpha);
			}
			step++;
			move();
		}
	}
	
}
