/*
 * Base for actor screens. fadeIn and fadeOut step alpha by about 10.6 per call and return true
 * while the fade runs. moveTo and move slide the screen over a set number of frames.
 */
package app.screen;

import app.game.Actor2;

public abstract class FadeScreen extends Actor2 {
	protected boolean fadingIn;
	protected boolean fadingOut;
	protected int delay;
	protected boolean finished;

	public FadeScreen() {
		fadingIn = true;
		fadingOut = false;
		delay = -1;
	}

	public void resetScreen() {
		fadingIn = true;
		fadingOut = false;
	}

	@Override
	public void draw() {

	}

	public final void moveTo(float x, float y, int frames) {
		// the movement takes at least one frame
		this.delay = frames;
		if (delay <= 0) {
			delay = 1;
		}
		// Per-frame step, for example moving from x 0 to -400 over 40 frames gives moveX -10.
		moveX = (x - posX) / delay;
		moveY = (y - posY) / delay;
	}

	public void showAt(float x, float y) {
		setPosition(x, y);
	}

	@Override
	protected void move() {
		if (delay > 0) {
			delay--;
		} else if (delay == 0) {
			// At zero all motion is cleared and delay becomes -1, so move adds nothing until the
			// next moveTo.
			velocityX = 0;
			velocityY = 0;
			moveX = 0;
			moveY = 0;
			delay = -1;
		}
		moveX += velocityX;
		moveY += velocityY;
		setPosition(posX + moveX - velocityX / 2, posY + moveY - velocityY / 2);

	}

	@Override
	public void update() {

	}

	public void onEnter() {

	}

	@Override
	public final float getX() {
		return posX;
	}

	@Override
	public final float getY() {
		return posY;
	}

	protected final boolean fadeIn() {
		if (fadingIn && !fadingOut) {
			// 255 / 10.625 is 24, so a fade takes 24 calls and the last one clamps to 255 and
			// returns false.
			alpha += 10.625001f;

			if (alpha < 255)
				return true;
			else if (alpha >= 255) {
				fadingIn = false;
				alpha = 255;
			}
		}
		return false;
	}

	protected final boolean fadeOut() {
		if (fadingOut && !fadingIn) {
			alpha -= 10.625001f;
			if (alpha > 0)
				return true;
			else if (alpha <= 0) {
				fadingOut = false;
				alpha = 0;
			}
		}
		return false;

	}

}
