/*
 * Actor base whose resetState and start hooks do nothing unless they are overridden.
 */
package app.screen;

import app.game.Actor2;

public abstract class FadePanel extends Actor2 {
	public void resetState() {
	}

	public void start(float x, float y, int value) {
	}
}
