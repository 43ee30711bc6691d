/*
 * Tracks a sprite's position and moves it once per update, either freely, with speed built up from
 * velocity, or relative to a target Actor2, with an offset that grows step by step. moveTo sets
 * per-frame amounts for a number of frames. update counts those frames down, clears all motion
 * once the count runs out, and then applies the frame's movement. setPosition and setPositionAt
 * keep the previous position so isMoved can report whether the last set actually changed anything.
 */
package game.hummingbird.core;

import app.game.Actor2;

import game.hummingbird.Config;

public class Sprite {

	private float defaultWidth = Config.designWidth;
	private float defaultHeight = Config.designHeight;
	private float positionX = 0.0f;
	private float positionY = 0.0f;
	private float previousX = 0.0f;
	private float previousY = 0.0f;
	private boolean moved = false;
	protected float velocityX = 0.0f;
	protected float velocityY = 0.0f;
	protected float speedX = 0.0f;
	protected float speedY = 0.0f;
	private float offsetX = 0.0f;
	private float offsetY = 0.0f;
	protected float accelX = 0.0f;
	protected float accelY = 0.0f;
	private float stepX = 0.0f;
	private float stepY = 0.0f;
	private int frameCount = 0;
	protected Actor2 target = null;

	public void reset() {
		defaultWidth = Config.designWidth;
		defaultHeight = Config.designHeight;
		positionX = 0.0f;
		positionY = 0.0f;
		previousX = 0.0f;
		previousY = 0.0f;
		moved = false;
		velocityX = 0.0f;
		velocityY = 0.0f;
		speedX = 0.0f;
		speedY = 0.0f;
		offsetX = 0.0f;
		offsetY = 0.0f;
		accelX = 0.0f;
		accelY = 0.0f;
		stepX = 0.0f;
		stepY = 0.0f;
		frameCount = 0;
		target = null;
	}

	public final void setPositionY(float y) {
		previousY = positionY;
		positionY = y;
		if (previousY == positionY) {
			moved = false;
		} else {
			moved = true;
		}
	}

	public final void setPosition(float x, float y) {
		previousX = positionX;
		previousY = positionY;
		positionX = x;
		positionY = y;
		if (previousX == positionX && previousY == positionY) {
			moved = false;
		} else {
			moved = true;
		}
	}

	public final void moveTo(float x, float y, int frames) {
		frameCount = frames;
		// Zero or negative frame counts are clamped to 1, so the move finishes in one update and
		// the division below never divides by zero.
		if (frameCount <= 0) {
			frameCount = 1;
		}
		if (target != null) {
			// Example: screen X 100, target x 160, 3 frames gives stepX 20, so the offset from the
			// target grows 20, 40, 60 over three updates.
			stepX = (x - getScreenX()) / frameCount;
			stepY = (y - getScreenY()) / frameCount;
		} else {
			// Example: from X 0 to 30 over 3 frames gives speedX 10; with zero velocity each of
			// the next three updates adds 10.
			speedX = (x - positionX) / frameCount;
			speedY = (y - positionY) / frameCount;
		}
	}

	public final void setTarget(Actor2 actor) {
		target = actor;
	}

	public final void setFollowOffset(float offset) {
		// The X offset is always 132 whatever is passed; only Y takes the argument.
		offsetX = 132;
		offsetY = offset;
	}

	/**
	 * Unlike setPositionAt, this leaves the previous position and the moved flag untouched.
	 */
	protected final void setPositionWithOffset(float x, float y) {
		positionX = x - offsetX;
		positionY = y - offsetY;
	}

	public void update() {
		// frameCount runs down to 0, and the update after that clears all motion and parks it at
		// -1. At -1 neither branch runs, so velocities set later persist. A fresh sprite starts at
		// 0, so its first update clears anything set beforehand.
		if (frameCount > 0) {
			frameCount--;
		} else if (frameCount == 0) {
			velocityX = 0;
			velocityY = 0;
			speedX = 0;
			speedY = 0;
			accelX = 0;
			accelY = 0;
			stepX = 0;
			stepY = 0;
			frameCount = -1;
		}
		if (target == null) {
			speedX += velocityX;
			speedY += velocityY;
			// Subtracting half the velocity averages the speed over the frame; velocityX 2 from
			// rest gives speed 2 but a move of only 1.
			positionX += speedX - velocityX / 2 + accelX;
			positionY += speedY - velocityY / 2 + accelY;
		} else {
			// In follow mode accel is the accumulated offset from the target; clearing it when
			// frames run out puts the sprite back at the target's own coordinates.
			accelX += stepX;
			accelY += stepY;
			setPositionAt(target.getX() + accelX, target.getY() + accelY);
		}
	}

	/**
	 * Offsets are subtracted here and added back by getScreenX and getScreenY, so those return the
	 * x and y passed in.
	 */
	public final void setPositionAt(float x, float y) {
		previousX = positionX;
		previousY = positionY;
		positionX = x - offsetX;
		positionY = y - offsetY;

		if (previousX == positionX && previousY == positionY) {
			moved = false;
		} else {
			moved = true;
		}
	}

	public final float getDefaultWidth() {
		return defaultWidth;
	}

	public final float getDefaultHeight() {
		return defaultHeight;
	}

	public final float getPositionX() {
		return positionX;
	}

	public final float getRight() {
		return getPositionX() + defaultWidth;
	}

	public final float getPositionY() {
		return positionY;
	}

	public final float getBottom() {
		return getPositionY() + defaultHeight;
	}

	public final boolean isMoved() {
		return moved;
	}

	public final Actor2 getTarget() {
		return target;
	}

	public final void clearTarget() {
		target = null;
	}

	public final float getOffsetY() {
		return offsetY;
	}

	public final float getScreenX() {
		return positionX + offsetX;
	}

	public final float getScreenY() {
		return positionY + offsetY;
	}

	public final float getAccelX() {
		return accelX;
	}

	public final float getAccelY() {
		return accelY;
	}

	public final float getSpeedX() {
		return speedX;
	}

	public final float getSpeedY() {
		return speedY;
	}

	/**
	 * How fast the sprite moves on its own; 0 once a moveTo has arrived.
	 */
	public final float getSpeed() {
		// This is the sum of the absolute components; speeds 3 and -4 give 7.
		return Math.abs(speedX) + Math.abs(speedY);
	}
}
