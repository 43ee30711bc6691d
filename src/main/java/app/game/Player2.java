/*
 * Drives the character that chases, rides and strikes the flying object during a round, and moves
 * the shared round through its intro and launch phases. restart() loads luck, strikes, power and
 * strikesLeft from progress and the equipped weapon, and resets the motion fields. Each update()
 * reads a single touch press, advances GameContext.state, runs the actionState machine against the
 * actor's state while the round is in state 104, then copies position and angle to the actor.
 * setActionState() lets other code request states 14 to 18, and render() can also start the
 * special action. The camera, flyer, HUD and GameContext.state are shared globals that this class
 * both reads and writes.
 */
package app.game;

import achievement.AchievementManager;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import app.screen.ItemMenuScreen;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.TouchInput;
import game.hummingbird.Config;
import game.hummingbird.shape.Circle;

/**
 * While detached from the flyer, position is stored as offsets from the camera and rebuilt into
 * posX/posY on each integrated frame, so camera moves carry the character along.
 */
public final class Player2 extends Entity {

	/**
	 * Frame countdown, decreased once per update in the state-104 path and held at 0; states 14 to
	 * 18 use it to time their actor changes.
	 */
	private int timer;

	private final int startDelay = 10;
	/**
	 * Camera-relative offset, velocity and acceleration of the current arc, in units per frame and
	 * per frame squared.
	 */
	private float offsetX, offsetY, offsetVelocityX, offsetVelocityY, accelX, accelY;
	private int lastScroll;

	private float targetX, targetY;
	/**
	 * unsetMarker is written to offsetX/offsetY and targetX/targetY on every reset and whenever
	 * the character lets go of an arc.
	 */
	private final int hoverHeight = 170, unsetMarker = -32765;
	private float cameraOffset = 0.0f;
	private double angle;
	/**
	 * initialized stays true until frameCounter first reaches 12 and the camera is handed to the
	 * flyer; nearEdge records whether the flyer's rotation left the 40 to 140 band during a ride.
	 */
	private boolean initialized, nearEdge;
	private final int maxAttempts = 3;
	private final int loopLength = 16;
	/**
	 * Press latch: set to 1 on a handled press and cleared on release, so holding the touch acts
	 * only once.
	 */
	private int touchHeld;
	/**
	 * Can be set negative to delay the checks at 12, 20, 50 and 80; it only advances while the
	 * flyer is above 500 or initialized is set.
	 */
	private int frameCounter;
	/**
	 * Serves as a frame counter in state 103 (up to 16) and as a count of landing predictions in
	 * update's state 104 path.
	 */
	private int hitCount;

	public Player2() {

		// charId 1 selects Striker and 2 selects StrikerActor.
		if (GameManager.getProgress().charId == 1) {
			parent = new Striker();
		} else if (GameManager.getProgress().charId == 2) {
			parent = new StrikerActor();
		}

		init();

		/* Position setup. */
		posX = GameContext.roundCamera.getScreenX() + 160.0f;
		posY = GameContext.roundCamera.getScreenY() + 162.0f;
		// Collision circle of radius 20; update() moves its centre every frame.
		sprite = new Circle(posX, posY, 20.0f);

		touchHeld = 0;
		actionState = 0;
		frameCounter = 0;
		offsetX = unsetMarker;
		offsetY = unsetMarker;
		offsetVelocityX = 0;
		offsetVelocityY = 0;
		accelX = 0;
		accelY = 0;
		lastScroll = 0;
		targetX = unsetMarker;
		targetY = unsetMarker;
		initialized = true;
		nearEdge = false;
		hitCount = 1;
	}

	public final void restart() {

		init();

		// The actor is rebuilt only when its variant no longer matches the selected character, so
		// a restart with the same character reuses it.
		if (parent.variant != GameManager.getProgress().charId) {
			if (GameManager.getProgress().charId == 1) {
				parent = new Striker();
			} else if (GameManager.getProgress().charId == 2) {
				parent = new StrikerActor();
			}
		}

		/* Position setup. */
		posX = GameContext.roundCamera.getScreenX() + 160.0f;
		posY = GameContext.roundCamera.getScreenY() + 162.0f;

		index = GameManager.getProgress().getCharId();
		// Luck is the character's luck plus the equipped weapon's, compressed by Balance, then
		// raised by app.game.TouchInput.count, which is a different class from the imported touch
		// input.
		luck = GameManager.getProgress().getLuck() + ItemMenuScreen.getItems()[GameManager.getProgress().equipment].getWeapon().getLuck();
		luck = Balance.compressDistance(luck) + app.game.TouchInput.count;
		// Strikes add the skill stat, the weapon combo value and app.game.TouchInput.level.
		strikes = GameManager.getProgress().getSkill() + ItemMenuScreen.getItems()[GameManager.getProgress().equipment].getWeapon().getCombo();
		strikes += app.game.TouchInput.level;
		// Power is compressed before the speed limit below reads it, so the limit uses the
		// compressed value.
		power = GameManager.getProgress().getPower() + ItemMenuScreen.getItems()[GameManager.getProgress().equipment].getWeapon().getPower();
		power = Balance.compressDistance(power);
		// Runs after luck, strikes and power are set, so refillStrikes() sees this round's values.
		strikesLeft = refillStrikes();
		// The speed limit is 20 plus a fifth of power, capped at 24. power = 10 gives 22; any
		// power of 20 or more gives 24.
		GameConstants.speedLimit = 20.0f + power / 5.0f;
		if (GameConstants.speedLimit > 24.0f) {
			GameConstants.speedLimit = 24.0f;
		}
		touchHeld = 0;
		frameCounter = 0;
		offsetX = unsetMarker;
		offsetY = unsetMarker;
		offsetVelocityY = 0;
		offsetVelocityX = 0;
		accelY = 0;
		accelX = 0;
		lastScroll = 0;
		actionState = 0;
		// Set after any actor replacement, so a new actor also gets state 1 and the current
		// weapon.
		parent.setState(1);
		parent.setWeapon(ItemMenuScreen.getItems()[GameManager.getProgress().equipment].getWeapon());
		targetX = unsetMarker;
		targetY = unsetMarker;
		initialized = true;
		nearEdge = false;
		hitCount = 1;
	}

	@Override
	public final void draw() {

		// All per-frame logic runs in update(); draw() only forwards to the actor.
		parent.draw();
	}

	@Override
	public final void setActionState(int n) {

		// A request is applied only from the listed current actionState values; any other
		// combination is ignored.
		if (n == 14 && (actionState == 5 || actionState == 6)) {
			actionState = n;
			timer = 45;
			parent.setState(19);
		}
		else if (n == 15 && (actionState == 5 || actionState == 6) && n != 17) {
			actionState = 4;
			parent.setState(11);
			// The counter is set negative so it counts up for a while before reaching the 12, 20
			// and 80 checks in update. With getTop() − offsetY = 144: sqrt = 12, 2·12 / 0.24 = 100,
			// so frameCounter = −340. If the difference is negative, the sqrt is NaN, the int cast
			// gives 0, and the result is −240.
			frameCounter = -(int) (2 * Math.sqrt(GameContext.roundCamera.getPositionY() - offsetY) / 0.24f) - 240;
			// With the existing example frameCounter of −340, timer becomes 400.
			timer = 60 - frameCounter;
			angle = 0.0d;
			offsetVelocityX = -1.5f;
			offsetVelocityY = -3.5f;
			accelX = 0.0f;
			accelY = 0.12f;
		}
		else if (n == 16 && (actionState == 5 || actionState == 6 || actionState == 17 || actionState == 18)) {
			actionState = 4;
			parent.setState(12);
			frameCounter = -(int) (2 * Math.sqrt(GameContext.roundCamera.getPositionY() - offsetY) / 0.24f) - 240;
			timer = 90 - frameCounter;
			// A random starting angle of 0 to 6.3 radians (about a full turn) and random
			// velocities give each knock-off a different tumble.
			angle = Engine.randomFloat(0.0f, 6.3f);
			offsetVelocityX = Engine.randomFloat(-1.0f, 3.0f);
			offsetVelocityY = Engine.randomFloat(-8.0f, 4.0f);
			accelX = 0.0f;
			accelY = 0.12f;
		}
		else if (n == 17 && (actionState == 5 || actionState == 6)) {
			actionState = 17;
			parent.setState(13);
			// State 17 lasts 180 frames: update() switches the actor to state 14 at timer 60 and
			// returns to riding (state 5) at 0.
			timer = 180;
		}
		else if (n == 18 && (actionState == 17 || actionState == 18)) {
			actionState = 18;
			parent.setState(14);
			timer = 60;
			angle = Engine.randomFloat(-2.0f, 0.0f);
			offsetVelocityX = Engine.randomFloat(-3.0f, -1.5f);
			offsetVelocityY = Engine.randomFloat(-8.0f, -4.0f);
			accelX = 0.0f;
			accelY = 0.24f;
		}
	}

	@Override
	public final void update() {

		// Handles a new press only, and only if it is outside the top-left 40×40 corner. When the
		// ammo HUD displayMode is not 0, it must also avoid the region right of 340 and below 180.
		// For example, a touch at (400, 200) is ignored while that HUD is shown.
		if ((TouchInput.isPrimaryDown() && touchHeld == 0) && (GameContext.hudScene.getAmmoHud().displayMode == 0 || TouchInput.getPrimaryX() <= 340 || TouchInput.getPrimaryY() <= 180) && !(TouchInput.getPrimaryX() < 40 && TouchInput.getPrimaryY() < 40)) {

			// During the intro a press steps 100 → 101 → 102 → 103.
			if (GameContext.state >= 100 && GameContext.state <= 102) {
				if (GameContext.state >= 100 && GameContext.state <= 104) {

					switch (GameContext.state) {

						case 100:
							GameContext.state = 101;
							break;

						case 101:
							GameContext.state = 102;
							break;

						case 102:
							GameContext.state = 103;
							// Tracks 1 to 4 each start their own ambient loop unless it is already
							// playing; other track numbers start none.
							if (GameManager.getSelectedTrack() == 1) {
								if (!ServiceRegistry.citySurround.isPlaying()) {
									ServiceRegistry.citySurround.play();
								}
							} else if (GameManager.getSelectedTrack() == 2) {
								if (!ServiceRegistry.forestSurround.isPlaying()) {
									ServiceRegistry.forestSurround.play();
								}
							} else if (GameManager.getSelectedTrack() == 3) {
								if (!ServiceRegistry.beachSurround.isPlaying()) {
									ServiceRegistry.beachSurround.play();
								}
							} else if (GameManager.getSelectedTrack() == 4) {
								if (!ServiceRegistry.xmasSurround.isPlaying()) {
									ServiceRegistry.xmasSurround.play();
								}
							}
							GameManager.musicScale = 1.0f;
							GameManager.setFadeState(1);
							ServiceRegistry.menuMusic.stop();
							break;
					}
				}

				// These checks read the state after the switch, so the press that moves 101 to 102
				// sets actor state 2, and the one that moves 102 to 103 sets actor state 3.
				if (GameContext.state == 102) {
					parent.setState(2);
				}

				if (GameContext.state == 103) {
					parent.setState(3);
				}
			}

			// This duplicates the trigger in render(). Here it needs a press, and it enters state
			// 105 only at altitudes 5–80. Outside that band, actionState becomes 11 while the game
			// state stays unchanged.
			if (actionState == 10 && (parent.getState() == 15 || parent.getState() == 20) && GameContext.state != 105) {
				if (strikesLeft > 0 && GameContext.state != 106 && GameContext.state != 107 && GameContext.state != 108 && parent.getState() != 19) {
					actionState = 11;
					parent.setState(16);
					strikesLeft--;
					offsetX = unsetMarker;
					offsetY = unsetMarker;
					if (strikesLeft < 0) {
						strikesLeft = 0;
					}
					// Outside the 5 to 80 altitude band the camera keeps following the character;
					// inside it the target is switched back to the flyer.
					GameContext.roundCamera.setTarget(this);
					if (-GameContext.flyer.posY <= 80 && -GameContext.flyer.posY >= 5) {
						GameContext.state = 105;
						GameContext.roundCamera.setTarget(GameContext.flyer);
						GameContext.hudScene.getLauncher().softReset();
						GameContext.hudScene.getLauncher().setPosition(GameContext.roundCamera.getScreenX() + 200, GameContext.roundCamera.getScreenY() + 80);
						parent.update();
					}
				}
			} else if (GameContext.state == 105 && actionState == 11) {
				actionState = 12;
				GameContext.hudScene.getLauncher().fire();
			}

			// Jump off the flyer: starting at −6 with 0.24 gravity, the offset after n frames
			// changes by −6n + 0.12n², which is 0 at n = 50. The frame-50 check in state 6
			// therefore meets the character back at its starting height when frameCounter counts
			// every frame.
			if (actionState == 5) {
				offsetVelocityY = -6.0f;
				accelY = 0.24f;
				frameCounter = 0;
				angle = 0.0d;
				actionState = 6;
				parent.setState(5);
			}

			touchHeld = 1;
		} else if (TouchInput.isPrimaryLastDown() && touchHeld == 1) {

			touchHeld = 0;

			// Input phases are reset only before the round's end states 106 to 108.
			if (GameContext.state < 106) {
				TouchInput.resetPhases();
			}
		}

		// In state 105 only the launcher branches at the end of update run, and the actor is not
		// moved.
		if (GameContext.state != 105) {
			if (GameContext.state == 104) {
				// Switching the actor to 4 makes this block run once per win, so the sound and
				// both counters rise by one each time.
				if (parent.getState() == 3 && parent.isFinished()) {
					parent.setState(4);
					if (GameManager.getProgress().lastBeatCharId == 1) {
						Engine.playSound(ServiceRegistry.jediWin, Config.soundVolume);
					} else if (GameManager.getProgress().lastBeatCharId == 2) {
						Engine.playSound(ServiceRegistry.nancyWin, Config.soundVolume);
					}
					GameManager.getProgress().hitTimes += 1;
					AchievementManager.beatTimes += 1;
				}
				if (parent.getState() == 4) {
					if (parent.isFinished()) {
						offsetVelocityY = -6.0f;
						accelY = 0.24f;
						frameCounter = 0;
						angle = 0.0d;
						// Captures the current position as offsets, so the jump arc starts where
						// the actor is.
						offsetX = posX - GameContext.roundCamera.getScreenX();
						offsetY = posY - GameContext.roundCamera.getScreenY();
						actionState = 3;
						parent.setState(19);
					}
				} else if (actionState == 3 && parent.getState() == 19 && parent.isFinished()) {
					offsetX = unsetMarker;
					offsetY = unsetMarker;
					actionState = 4;
				}

				if (actionState >= 4) {
					// Landing prediction runs only when the flyer's moveY exceeds 1, or in
					// actionState 5 or 14.
					if ((GameContext.flyer.getMoveY() > 1.0f && actionState != 11 && actionState != 10) || actionState == 5 || actionState == 14) {

						float quadA, quadB, quadC;
						float root;

						/* Time until getY() + getMoveY() * t + getSpeedY() * t * t / 2 reaches zero. */
						quadA = GameContext.flyer.getSpeedY();
						quadB = GameContext.flyer.getMoveY();
						quadC = -2 * GameContext.flyer.getY();
						// Positive root of speedY·t²/2 + moveY·t + y = 0: t = −b/a + √(b²/a² −
						// 2y/a). For a = 2, b = 0, y = −100 this gives 10. A negative discriminant
						// or zero speed gives NaN or infinity, which fails the 0 to 36 test.
						root = (float) Math.sqrt(quadB * quadB / (quadA * quadA) + quadC / quadA) - quadB / quadA;
						if (root < 36.0f && root > 0) {
							if (timer <= 0) {
								// hitCount starts at 1 and rises on each qualifying frame, so the
								// switch to state 10 happens on the fourth one. While the camera
								// is active it keeps counting instead.
								if (hitCount > 3 && !GameContext.roundCamera.isActive() && actionState != 12 && actionState != 13) {
									actionState = 10;
									parent.setState(19);
									hitCount = 1;
								} else {
									hitCount++;
								}
							}
						}
					}

					// Below altitude 105 a character still in actor state 19 lets go and lands in
					// state 10.
					if (-GameContext.flyer.getY() < 105) {
						if (parent.getState() == 19) {
							offsetX = unsetMarker;
							offsetY = unsetMarker;
							actionState = 10;
							parent.setState(20);
						}
					}

					// Starts a strike run when the flyer is below 420, no timer is pending,
					// strikes remain and the character trails the flyer's x by more than 180.
					if (-GameContext.flyer.getY() < 420 && actionState != 11 && actionState != 10 && timer <= 0 && !GameContext.roundCamera.isActive() && strikesLeft > 0 && posX < GameContext.flyer.getX() - 180) {
						actionState = 10;
						parent.setState(19);
					}

					// On the first pass through frame 12 the camera is handed to the flyer with a
					// 168 follow offset.
					if (initialized && frameCounter == 12) {
						GameContext.roundCamera.setTarget(GameContext.flyer);
						GameContext.roundCamera.setFollowOffset(168.0f);
						initialized = false;
					}

					if (-GameContext.flyer.posY > 500 || initialized) {

						frameCounter++;
					}
				}

				// While the flyer is above 500, any state other than those listed falls back to 4
				// and restarts the count, so the approach at frame 20 is replanned.
				if (-GameContext.flyer.posY > 500 && actionState != 6 && actionState != 5 && actionState > 4 && actionState != 14 && actionState != 17 && actionState != 18 && actionState != 11) {

					actionState = 4;
					frameCounter = 0;
				}

				if (actionState == 4 && -GameContext.flyer.posY > 500) {
					// At frame 20 the character is put at a random offset on one of three sides,
					// chosen by getMaxValue() below −1, above 1 or between. Its velocity is
					// planned from the flyer's screen position measured now, and the frame-80
					// check comes 60 counted frames later.
					if (frameCounter == 20) {
						if (GameContext.flyer.syncSprite().getMaxValue() < -1) {
							offsetX = Engine.randomFloat(-40.0f, 40.0f);
							offsetY = Engine.randomFloat(320.0f, 400.0f);
							float x1, y1;
							x1 = GameContext.flyer.getX() - GameContext.roundCamera.getScreenX();
							y1 = GameContext.flyer.getY() - GameContext.roundCamera.getScreenY();
							accelY = 0.24f;
							// For offsetY = 360 and y1 = 0: t = (3600 − 3000) / 120 = 5. The
							// velocity is then −0.24·√((3 + 360)·2 / 0.24) = −0.24·55 = −13.2.
							double t = (3600.0f - 2.0f * offsetY / accelY + 2.0f * y1 / accelY) / 2.0f / 60.0f;
							// The square root is never negative, so offsetVelocityY starts at zero or
							// upward (negative y).
							offsetVelocityY = (float) (Math.sqrt((t * t * accelY / 2.0 + offsetY - y1) * 2.0 / accelY) * -accelY);
							// With accelX 0, x covers x1 − offsetX evenly over 60 frames; for x1 =
							// 100 and offsetX = −20 that is 2 per frame.
							offsetVelocityX = (x1 - offsetX) / 60;
							accelX = 0;
							angle = 0.0d;
						} else if (GameContext.flyer.syncSprite().getMaxValue() > 1) {
							offsetX = Engine.randomFloat(-40.0f, 40.0f);
							offsetY = Engine.randomFloat(-160.0f, -80.0f);
							float x1, y1;

							x1 = GameContext.flyer.getX() - GameContext.roundCamera.getScreenX();
							y1 = GameContext.flyer.getY() - GameContext.roundCamera.getScreenY();
							accelY = 0.24f;
							// Solves offsetY + 60v + 0.12·3600 = y1. For offsetY = −120 and y1 =
							// 0, v = (120 − 432) / 60 = −5.2.
							offsetVelocityY = (y1 - offsetY - accelY / 2 * 60 * 60) / 60;
							offsetVelocityX = (x1 - offsetX) / 60;
							accelX = 0;
							angle = 0.0d;
						} else {
							offsetX = Engine.randomFloat(-240.0f, -160.0f);
							offsetY = Engine.randomFloat(80.0f, 160.0f);
							float x1, y1;

							x1 = GameContext.flyer.getX() - GameContext.roundCamera.getScreenX();
							y1 = GameContext.flyer.getY() - GameContext.roundCamera.getScreenY();
							accelY = 0.24f;
							double t = (3600.0f - 2.0f * offsetY / accelY + 2.0f * y1 / accelY) / 2.0f / 60.0f;
							offsetVelocityY = (float) (Math.sqrt((t * t * accelY / 2.0 + offsetY - y1) * 2.0 / accelY) * -accelY);
							offsetVelocityX = (x1 - offsetX) / 60;
							accelX = 0;
							angle = 0.0d;
						}
						parent.setState(5);
					} else if (frameCounter == 80) {
						// The grab succeeds only while the flyer's rotation is between 10 and 170.
						// It stops the arc, enters riding state 5 and starts camera effect (1, 8).
						if (GameContext.flyer.getRotation() > 10 && GameContext.flyer.getRotation() < 170) {
							offsetVelocityX = 0.0f;
							offsetVelocityY = 0.0f;
							accelX = 0.0f;
							accelY = 0.0f;
							frameCounter = 0;
							actionState = 5;
							parent.setState(6);
							GameContext.roundCamera.start(1, 8);
							GameContext.flyer.timer = 9;

						} else {
							// A missed grab restarts the count negative, which delays the next
							// frame-20 approach.
							frameCounter = -(int) (2 * Math.sqrt(GameContext.roundCamera.getPositionY() - offsetY) / 0.24f) - 240;
						}
					}
				}

				if (actionState == 3 || actionState == 4 || (actionState == 10 && parent.getState() == 19) || actionState == 5 || actionState == 6 || actionState == 18 || (actionState == 14 && parent.getState() == 19)) {
					// Velocity is raised before the step and half the acceleration is taken back,
					// so each frame moves by v_old + a/2. After n frames the offset is exactly
					// offset0 + n·v0 + a·n²/2, which the 60-frame plans above rely on.
					offsetVelocityX += accelX;
					offsetVelocityY += accelY;
					offsetX = offsetX + offsetVelocityX - accelX / 2.0f;
					offsetY = offsetY + offsetVelocityY - accelY / 2.0f;
					posX = GameContext.roundCamera.getPositionX() + offsetX;
					posY = GameContext.roundCamera.getPositionY() + offsetY;
					// While riding, the flyer's position overrides the arc, and the offsets are
					// recomputed so a later fall starts from there.
					if (actionState == 5) {
						posX = GameContext.flyer.getX();
						posY = GameContext.flyer.getY();
						offsetX = posX - GameContext.roundCamera.getPositionX();
						offsetY = posY - GameContext.roundCamera.getPositionY();
						if (GameContext.flyer.angle > -0.01f && GameContext.flyer.angle < 3.15f) {
							// Offsets the flyer angle by a quarter turn (π/2 at float precision).
							// It is applied only while the flyer angle is between about 0 and π.
							angle = GameContext.flyer.angle - 1.5707963705062866;
						}
					}
				}

				if (actionState == 5) {
					// nearEdge flips when rotation crosses the 40/140 bounds, switching the actor
					// between states 8 and 7. The switch back waits while actor state 6 is still
					// playing.
					if (!nearEdge && (GameContext.flyer.getRotation() < 40 || GameContext.flyer.getRotation() > 140)) {
						nearEdge = true;
						parent.setState(8);
					} else if (nearEdge && parent.getState() != 6 && GameContext.flyer.getRotation() > 40 && GameContext.flyer.getRotation() < 140) {
						parent.setState(7);
						nearEdge = false;
					}
					// Below 10 or above 170 the character is thrown off into state 4 with a
					// backward drift of −0.12.
					if (GameContext.flyer.getRotation() < 10 || GameContext.flyer.getRotation() > 170) {
						frameCounter = -(int) (2 * Math.sqrt(GameContext.roundCamera.getPositionY() - offsetY) / 0.24f) - 240;
						actionState = 4;
						angle = 0.0d;
						accelX = -0.12f;
						accelY = 0.24f;
						parent.setState(9);
					}

					if (parent.getState() == 6 && parent.isFinished()) {
						parent.setState(7);
					}
				}

				// At frame 50 of a jump the character grabs the flyer again if its rotation is
				// inside 10 to 170.
				if (actionState == 6 && frameCounter == 50) {
					if (GameContext.flyer.getRotation() > 10 && GameContext.flyer.getRotation() < 170) {
						offsetVelocityX = 0.0f;
						offsetVelocityY = 0.0f;
						accelX = 0.0f;
						accelY = 0.0f;
						frameCounter = 0;
						actionState = 5;
						parent.setState(6);
						GameContext.roundCamera.start(2, 6);

					} else {
						frameCounter = -(int) (2 * Math.sqrt(GameContext.roundCamera.getPositionY() - offsetY) / 0.24f) - 240;
					}
				}

				// State 12 lasts one frame before becoming 13.
				if (actionState == 12) {

					actionState = 13;

				} else if (actionState == 13) {

					// posX is kept inside the window from 210 to 0 behind the flyer x by snapping
					// it to the back edge.
					if (posX > GameContext.flyer.posX || posX <= GameContext.flyer.posX - 210) {

						posX = GameContext.flyer.posX - 210;
						posY = 4;
					}
				}

				/* Decrease frame tick. */
				if (timer > 0) {

					// Decrements before the timer checks below, so a timer set to 45 reaches the
					// timer == 1 test on the 44th update.
					timer--;
				} else {
					timer = 0;
				}

				// State 14 shows actor 19 and then, from timer 1, actor 20.
				if (actionState == 14) {

					if (parent.getState() == 19) {

						if (parent.isFinished()) {
							offsetX = unsetMarker;
							offsetY = unsetMarker;
							setPosition(unsetMarker, unsetMarker);
						}
					}

					if (parent.getState() == 20) {

						// Once the flyer is below 420 the hold gives way to state 10; above that
						// the character stays on the flyer, tilted a quarter turn from its angle.
						if (-GameContext.flyer.getY() < 420) {
							actionState = 10;
						} else {

							setPosition(GameContext.flyer.posX, GameContext.flyer.posY);
							angle = GameContext.flyer.angle - 1.5707963705062866;
						}

						// When actor 20 ends above that height, the character rides again from the
						// flyer's screen position.
						if (parent.isFinished()) {
							offsetVelocityX = 0.0f;
							offsetVelocityY = 0.0f;
							accelX = 0.0f;
							accelY = 0.0f;
							offsetX = GameContext.flyer.getX() - GameContext.roundCamera.getScreenX();
							offsetY = GameContext.flyer.getY() - GameContext.roundCamera.getScreenY();
							frameCounter = 0;
							actionState = 5;
							parent.setState(7);
						}
					}

					if (timer == 1) {

						parent.setState(20);
					}

					if (timer <= 0) {

						timer = 0;
					}
				}
				else if (actionState == 15) {

					// Actor state 9 starts when timer is 1; at 0 the offsets are cleared.
					if (timer == 1) {

						parent.setState(9);
						angle = 0.0d;
					}

					if (timer <= 0) {

						offsetX = unsetMarker;
						offsetY = unsetMarker;
						timer = 0;
					}
				}
				else if (actionState == 16) {

					if (timer == 1) {

						parent.setState(9);
						angle = 0.0d;
					}

					// On expiry the character falls back into state 4 with the backward drift and
					// a fresh frame count.
					if (timer <= 0) {
						timer = 0;
						frameCounter = -15;
						actionState = 4;
						frameCounter = 0;
						angle = 0.0d;
						offsetX = unsetMarker;
						offsetY = unsetMarker;
						accelX = -0.12f;
						accelY = 0.24f;
					}
				}
				else if (actionState == 17) {
					// The character follows the flyer's position and angle for the whole 180-frame
					// hold.
					posX = GameContext.flyer.getX();
					posY = GameContext.flyer.getY();
					offsetX = posX - GameContext.roundCamera.getPositionX();
					offsetY = posY - GameContext.roundCamera.getPositionY();
					angle = GameContext.flyer.angle - 1.5707963705062866;

					// At timer 60, 120 frames in, the actor switches to state 14 and the tilt is
					// cleared.
					if (timer == 60) {
						parent.setState(14);
						angle = 0.0d;
					}

					if (timer <= 0) {
						offsetVelocityX = 0.0f;
						offsetVelocityY = 0.0f;
						accelX = 0.0f;
						accelY = 0.0f;
						offsetX = GameContext.flyer.getX() - GameContext.roundCamera.getScreenX();
						offsetY = GameContext.flyer.getY() - GameContext.roundCamera.getScreenY();
						frameCounter = 0;
						actionState = 5;
						parent.setState(7);
						timer = 0;
					}
				}
				else if (actionState == 18) {

					// When timer is 1 the drop becomes state 10 with actor 19, which the block
					// below then advances.
					if (timer == 1) {

						parent.setState(19);
						actionState = 10;
						angle = 0.0d;
					}

					if (timer <= 0) {

						frameCounter = 0;
						timer = 0;
					}
				}

				// State 10 runs actor 19, then 20, then 15, clearing the arc each time, and places
				// the character at y 4 relative to the flyer.
				if (actionState == 10) {

					if (parent.getState() == 19) {

						if (parent.isFinished()) {
							offsetX = unsetMarker;
							offsetY = unsetMarker;
							frameCounter = 0;
							parent.setState(20);
						}
					}
					else if (parent.getState() == 20 || parent.getState() == 15 || parent.getState() == 16) {
						if (parent.getState() == 20 && parent.isFinished()) {
							parent.setState(15);
							offsetX = unsetMarker;
							offsetY = unsetMarker;
							frameCounter = 0;
						}

						// With strikes left it stays 48 behind the flyer. Without them it is kept
						// between 230 behind and 20 ahead, being put back 210 behind when outside.
						if (strikesLeft > 0) {
							posX = GameContext.flyer.posX - 48;
						} else {

							if (posX > GameContext.flyer.posX + 20 || posX <= GameContext.flyer.posX - 230) {
								posX = GameContext.flyer.posX - 210;
							}
						}
						posY = 4;
						angle = 0.0d;
					}
				}

				// During the wind-up the character sits 36 behind the flyer. When actor 16
				// finishes, the wait for the launcher begins (state 12).
				if (actionState == 11) {
					posX = GameContext.flyer.posX - 36;
					posY = 4;
					angle = 0.0d;
					if (parent.getState() == 16 && parent.isFinished()) {
						actionState = 12;
						parent.setState(15);
						GameContext.roundCamera.setTarget(GameContext.flyer);
					}
				}
			}

			// State 106 walks the character right at 2 per frame until it is 190 past the screen's
			// left edge, then enters 107 and fade 3. A character more than 100 left of the edge is
			// first moved to 90 left of it.
			if (GameContext.state == 106 && parent.getState() != 17) {

				if (posX < GameContext.roundCamera.getScreenX() + 190) {

					if (posX < GameContext.roundCamera.getScreenX() - 100) {
						posX = GameContext.roundCamera.getScreenX() - 90;
					}

					if (parent.getState() != 15) {
						parent.setState(15);
					}

					moveX = 2;
					posX += moveX;
					posY = 4;
				} else {

					if (posX > GameContext.roundCamera.getScreenX() + 200) {
						posX = GameContext.roundCamera.getScreenX() - 90;
					}

					moveX = 0;
					posY = 4;
					parent.setState(17);
					GameContext.state = 107;
					GameManager.setFadeState(3);
				}
			}

			// State 108 sets a target 198 past the screen edge and walks to it at 2 per frame. It
			// then switches the actor to state 1 and shows tutorial item 4.
			if (GameContext.state == 108) {
				if (parent.getState() == 17 || parent.getState() == 21) {
					parent.setState(15);
					targetX = GameContext.roundCamera.getScreenX() + 198;
					targetY = 4;
				}

				if (parent.getState() == 15) {
					if (posX < targetX) {
						moveX = 2;
						posX += moveX;
						posY = targetY;
					} else {
						moveX = 0;
						posY = targetY;
						if (parent.getState() != 1) {
							parent.setState(1);
							GameContext.hudScene.getTutorial().activateItem(4);
						}
					}
				}
			}

			// In state 103 hitCount rises on each update with the actor finished; going from 1,
			// the 16th rise reaches 17 and starts state 104.
			if (GameContext.state == 103 && parent.isFinished()) {
				hitCount++;
				if (hitCount > 16) {
					hitCount = 1;
					GameContext.state = 104;
				}
			}

			if (actionState != 11 && actionState != 12) {
				// The follow offset is the camera's height above 420, clamped to 62..168. For
				// screenY = −500 it is 80; for −700 it is 168.
				cameraOffset = (int) (-GameContext.roundCamera.getScreenY() - 420.0f);
				lastScroll = (int) GameContext.roundCamera.getOffsetY();
				/* Clamp the camera limit. */
				if (cameraOffset >= 168) {
					GameContext.roundCamera.setFollowOffset(168);
				} else if (cameraOffset <= 62) {
					GameContext.roundCamera.setFollowOffset(62);
				} else {
					GameContext.roundCamera.setFollowOffset(cameraOffset);
				}

				// Applies any camera offset change from the call above to offsetY as well, so the
				// arc shifts with the camera.
				if (lastScroll != (int) GameContext.roundCamera.getOffsetY()) {
					offsetY += (int) (GameContext.roundCamera.getOffsetY() - lastScroll);
				}
			}

			// Tutorial hints: item 1 in state 100, item 3 while riding with the ammo HUD shown,
			// and item 2 when render() would start the special action.
			if (GameContext.state == 100) {
				GameContext.hudScene.getTutorial().activateItem(1);

			} else if (actionState == 5 || actionState == 6) {
				if (GameContext.hudScene.getAmmoHud().displayMode != 0) {
					GameContext.hudScene.getTutorial().activateItem(3);
				}
			} else {
				if (-GameContext.flyer.posY <= 60 && -GameContext.flyer.posY >= 5 && actionState == 10) {

					if ((parent.getState() == 15 || parent.getState() == 20) && GameContext.state != 105) {
						if (strikesLeft > 0 && GameContext.state != 106 && GameContext.state != 107 && GameContext.state != 108 && parent.getState() != 19) {
							GameContext.hudScene.getTutorial().activateItem(2);
						}
					}
				}
			}

			// Actor position and rotation are set before the actor's update, so it draws this
			// frame's values.
			parent.setPosition(posX, posY);
			parent.rotation = (float) angle;

			/* Rotate the point 36 above the position around the position. */
			sprite.setCenter((float) ((posX - posX) * Math.cos(angle) - (posY - 36 - posY) * Math.sin(angle) + posX), (float) ((posX - posX) * Math.sin(angle) + (posY - 36 - posY) * Math.cos(angle) + posY));
			parent.update();

		} else if (actionState == 11) {
			/* Wait for special action release. */
			if (GameContext.hudScene.getLauncher().isFired()) {
				actionState = 12;
			}

		} else if (actionState == 12) {
			/* Execute special action. */
			parent.update();

			// The flyer is launched only after the actor's strike animation finishes.
			if (parent.isFinished()) {

				// Launch strength is power scaled by a random factor between 0.9 and 1.1.
				float f = Engine.randomFloat(0.9f, 1.1f);
				// For power 20 the launch strength falls between 18 and 22, with the launcher's
				// angle.
				GameContext.flyer.launch(f * power, GameContext.hudScene.getLauncher().getAngle(), 64.0f);
				parent.setState(15);

				// Returning to 104 hands control back to the flight logic in update().
				GameContext.state = 104;

				if (GameManager.getProgress().lastBeatCharId == 1) {
					Engine.playSound(ServiceRegistry.jediWin, Config.soundVolume);
				} else if (GameManager.getProgress().lastBeatCharId == 2) {
					Engine.playSound(ServiceRegistry.nancyWin, Config.soundVolume);
				}
			}
		}
	}

	@Override
	public final void render() {

		// Triggers the special action without a press, once the flyer is between 5 and 60 below
		// zero in frame 10. Unlike update(), it always enters state 105.
		if (-GameContext.flyer.posY <= 60 && -GameContext.flyer.posY >= 5 && actionState == 10) {

			// Same conditions as the press path in update(), and it likewise uses one strike,
			// floored at 0.
			if ((parent.getState() == 15 || parent.getState() == 20) && GameContext.state != 105) {
				if (strikesLeft > 0 && GameContext.state != 106 && GameContext.state != 107 && GameContext.state != 108 && parent.getState() != 19) {
					actionState = 11;
					parent.setState(16);
					strikesLeft--;
					offsetX = unsetMarker;
					offsetY = unsetMarker;
					if (strikesLeft < 0) {
						strikesLeft = 0;
					}

					// The second setTarget replaces the first, so the camera ends on the flyer.
					// The launcher is placed 200 right and 80 down from the screen origin.
					GameContext.roundCamera.setTarget(this);
					GameContext.state = 105;
					GameContext.roundCamera.setTarget(GameContext.flyer);
					GameContext.hudScene.getLauncher().softReset();
					GameContext.hudScene.getLauncher().setPosition(GameContext.roundCamera.getScreenX() + 200, GameContext.roundCamera.getScreenY() + 80);
					parent.update();
				}
			}
		}
	}

}
