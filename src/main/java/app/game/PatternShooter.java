/*
 * Moves a sprite in short scripted patterns begun by start. Mode 0 drags it opposite to the
 * primary touch movement, and modes 1 to 3 shift it out and back by a fixed offset and then stop.
 * After each update or followTarget call, when the mode is not 0, it clamps the roundCamera's Y at
 * a track-specific limit. GameManager's frame counter times every pattern.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.core.Sprite;
import game.hummingbird.graphics.TouchInput;

public final class PatternShooter extends Sprite {
	
	private final float pulseX = 6, pulseY = 10, spread = 4;
	private final float zero = 0, stepX2 = 6, stepY2 = 4;
	private boolean active = false;
	private int mode = -100;
	private int startFrame = 0, endFrame = 0, burstCount = 0;
	
	/**
	 * Tracks 1 to 4 all start at x 35 and a Y offset by screenOffset. Any other track leaves the
	 * position unset here. The sprite then registers itself with Engine.
	 */
	public PatternShooter() {
		
		if (GameManager.getSelectedTrack() == 1){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);}else{
		if (GameManager.getSelectedTrack() == 2){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);}else{
		if (GameManager.getSelectedTrack() == 3){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);}else{
		if (GameManager.getSelectedTrack() == 4){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);
		}
		}
		}
		}
		
		Engine.register(this);
	}
	/**
	 * Returns to idle and restores the start position. Mode -100 is not 0, so the camera clamp in
	 * update still applies.
	 */
	@Override
	public final void reset() {
		super.reset();
		active = false;
		mode = -100;
		startFrame = 0; endFrame = 0; burstCount = 0;
		if (GameManager.getSelectedTrack() == 1){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);}else{
		if (GameManager.getSelectedTrack() == 2){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);}else{
		if (GameManager.getSelectedTrack() == 3){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);}else{
		if (GameManager.getSelectedTrack() == 4){
			setPositionAt(35, Config.screenOffset * -4.0f + 83);
		}
		}
		}
		}
	}
	/**
	 * A new pattern starts only when none is active, but mode 0 can always replace the current
	 * one. For example, start(1, 10) at frame 100 gives startFrame 101, endFrame 111 and
	 * burstCount 10.
	 */
	public final void start(int newMode, int duration) {
		if (!active || newMode == 0) {
			active = true;
			mode = newMode;
			startFrame = (int) GameManager.getFrameCount() + 1;
			endFrame = startFrame + duration;
			// Durations of 2 or less get a fixed burstCount instead: 1 for mode 0, 4 for modes 1
			// to 3, and 2 for any other mode.
			if (duration <= 2) {
				switch (mode) {
				case 0:
					burstCount = 1;
					break;
				case 1:
					burstCount = 4;
					break;
				case 2:
					burstCount = 4;
					break;
				case 3:
					burstCount = 4;
					break;
				default:
					burstCount = 2;
				}
			}
			else
				burstCount = duration;
		}
	}
	public final boolean isActive() {
		return active;
	}
	@Override
	public final void update() {
		
		if (active) {
			// Only modes 1 to 3 set active back to false, so mode 0 or an unknown mode stays
			// active until start or reset.
			switch (mode) {
			case 0:
				if (TouchInput.isPrimaryPreviousDown())
					setPosition(getPositionX() - (TouchInput.getPrimaryX() - TouchInput.getPrimaryPreviousX()), getPositionY() - (TouchInput.getPrimaryY() - TouchInput.getPrimaryPreviousY()));
				// burstCount 1 makes the first update after start(0, ...) clear motion and the
				// target once. Later updates only drag.
				if (burstCount == 1) {
					burstCount = 0;
					velocityX = velocityY = 0;
					speedX = speedY = 0;
					accelX = accelY = 0;
					clearTarget();
				}
				break;
			case 1:
				// The frame checks use equality, so the out and back moves fire only if update
				// runs on exactly those frames. In the example at start, the sprite moves by -6,
				// -10 over 5 frames from frame 101, moves back at frame 106 and stops at frame
				// 111.
				if ((int) GameManager.getFrameCount() == startFrame) {
					moveTo(getScreenX() - pulseX, getScreenY() - pulseY, burstCount / 2);
				}
				if ((int) GameManager.getFrameCount() == startFrame + burstCount / 2) {
					moveTo(getScreenX() + pulseX, getScreenY() + pulseY, burstCount / 2);
				}
				if ((int) GameManager.getFrameCount() >= endFrame) {
					burstCount = 0;
					velocityX = velocityY = 0;
					speedX = speedY = 0;
					active = false;
				}
				break;
			case 2:
				// Mode 2 moves only vertically, 6 up and then back. Mode 3 moves by +6, +10 and
				// then reverses.
				if ((int) GameManager.getFrameCount() == startFrame) {
					moveTo(getScreenX() - zero, getScreenY() - stepX2, burstCount / 2);
				}
				if ((int) GameManager.getFrameCount() == startFrame + burstCount / 2) {
					moveTo(getScreenX() + zero, getScreenY() + stepX2, burstCount / 2);
				}
				if ((int) GameManager.getFrameCount() >= endFrame) {
					burstCount = 0;
					velocityX = velocityY = 0;
					speedX = speedY = 0;
					active = false;
				}
				break;
			case 3:
				if ((int) GameManager.getFrameCount() == startFrame) {
					moveTo(getScreenX() + stepX2, getScreenY() + pulseY, burstCount / 2);
				}
				if ((int) GameManager.getFrameCount() == startFrame + burstCount / 2) {
					moveTo(getScreenX() - stepX2, getScreenY() - pulseY, burstCount / 2);
				}
				if ((int) GameManager.getFrameCount() >= endFrame) {
					burstCount = 0;
					velocityX = velocityY = 0;
					speedX = speedY = 0;
					active = false;
				}
				break;
			}
		}
		// Runs after super.update so accelY is current. Outside mode 0, the roundCamera Y is
		// pinned at minus the track limit plus half accelY. For example, on track 1 with accelY 4
		// it becomes -206.
		super.update();
		if (GameManager.getSelectedTrack() == 1 && (mode != 0) && -GameContext.roundCamera.getPositionY() < 208.0f)
			GameContext.roundCamera.setPositionY(-208.0f + accelY / 2.0f);
		else if (GameManager.getSelectedTrack() == 2 && (mode) != 0 && -GameContext.roundCamera.getPositionY() < 216.0f)
			GameContext.roundCamera.setPositionY(-216.0f + accelY / 2.0f);
		else if (GameManager.getSelectedTrack() == 3 && (mode != 0) && -GameContext.roundCamera.getPositionY() < 221.0f)
			GameContext.roundCamera.setPositionY(-221.0f + accelY / 2.0f);
		else if (GameManager.getSelectedTrack() == 4 && (mode != 0) && -GameContext.roundCamera.getPositionY() < 221.0f)
			GameContext.roundCamera.setPositionY(-221.0f + accelY / 2.0f);
	}
	/**
	 * Places the sprite at the target plus the accelX and accelY offset and applies the same
	 * camera clamp as update. Without a target it does nothing.
	 */
	public final void followTarget() {
		if (target != null) {
			setPositionWithOffset(target.getX() + accelX, target.getY() + accelY);
			if (GameManager.getSelectedTrack() == 1 && (mode != 0) && -GameContext.roundCamera.getPositionY() < 208.0f)
				GameContext.roundCamera.setPositionY(-208.0f + accelY / 2.0f);
			else if (GameManager.getSelectedTrack() == 2 && (mode) != 0 && -GameContext.roundCamera.getPositionY() < 216.0f)
				GameContext.roundCamera.setPositionY(-216.0f + accelY / 2.0f);
			else if (GameManager.getSelectedTrack() == 3 && (mode != 0) && -GameContext.roundCamera.getPositionY() < 221.0f)
				GameContext.roundCamera.setPositionY(accelY / 2.0f + -221.0f);
			else if (GameManager.getSelectedTrack() == 4 && (mode != 0) && -GameContext.roundCamera.getPositionY() < 221.0f)
				GameContext.roundCamera.setPositionY(accelY / 2.0f + -221.0f);
		}
	}
}
