/*
 * Only adds angle and finished state to Actor2, and maps the bottom line onto posY, so setBottom
 * moves the actor itself.
 */
package app.game;

/**
 * Base of the flyer, the striker and their animations: an Actor2 with a heading angle in radians,
 * a finished flag and a bottom line read as the position's y.
 */
public abstract class StatsAction extends Actor2 {

	protected double angle;
	protected boolean finished;

	public final float getBottom() {
		return posY;
	}

	public final void setBottom(float bottom) {
		posY = bottom;
	}
}
