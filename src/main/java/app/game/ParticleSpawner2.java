/*
 * Spawns and animates a pool of ten reusable PipeSprite objects held in a CircularList. The
 * constructor may seed up to three sprites at once. update spawns up to three more on one tick in
 * every fifteen, then walks the list each tick, removing hidden sprites and damping and updating
 * the rest. Spawning happens only while the roundCamera position falls within a band bounded by
 * GameConstants.scoreStep and scoreLimit. draw only walks the same list.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import app.scene.PipeSprite;
import game.hummingbird.graphics.CircularList;
import game.hummingbird.core.Engine;

/**
 * Keeps up to 10 PipeSprite entries around the roundCamera bounds, spawning a few at a time and
 * dropping dead ones.
 */
public final class ParticleSpawner2 extends Behavior {
	/**
	 * update spawns when the frame count mod 15 equals 7, which is frames 7, 22, 37 and so on.
	 */
	private int spawnInterval;
	private CircularList particlePool;

	private int spawnRangeX;
	private int spawnRangeY;

	private int cullWidth;
	private int cullHeight;

	private float driftX;
	private float fallSpeed;

	public ParticleSpawner2() {
		spawnInterval = 15;

		spawnRangeX = 120;
		spawnRangeY = 160;

		cullWidth = 140;
		cullHeight = 180;

		driftX = 0.4f;
		fallSpeed = 0.36f;

		// The ten sprites are created once, and spawning reuses them through the list.
		PipeSprite[] particlePrototype = new PipeSprite[10];
		for (int idx = 0; idx < 10; idx++) {
			particlePrototype[idx] = new PipeSprite();
		}
		particlePool = new CircularList(particlePrototype);

		// These replace the 120 and 160 set above, so every spawn uses ranges of 270 and 90.
		this.spawnRangeX = 270;
		this.spawnRangeY = 90;

		// Spawns only when the negated minY lies strictly between GameConstants.scoreStep and
		// GameConstants.scoreLimit.
		if (-GameContext.roundCamera.getPositionY() > GameConstants.scoreStep && -GameContext.roundCamera
				.getPositionY() < GameConstants.scoreLimit) {
			// Free slots are 10 minus the list's visited count, capped at 3; with a count of 8
			// this gives 2, and with a count above 10 the loop does not run.
			int slots = 10 - particlePool
					.getVisitedCount();
			if (slots > 3) {
				slots = 3;
			}

			for (int n = 0; n < slots; n++) {
				// The constructor spreads spawns half the range past each edge (270/2 = 135 on x),
				// while update uses the full range.
				int spawnX = (int) Engine
						.randomFloat(GameContext.roundCamera
								.getPositionX()
								- this.spawnRangeX
								/ 2,
								GameContext.roundCamera.getRight()
								+ this.spawnRangeX / 2);
				int spawnY = (int) Engine
						.randomFloat(GameContext.roundCamera
								.getPositionY()
								- this.spawnRangeY
								/ 2,
								GameContext.roundCamera.getBottom()
								+ this.spawnRangeY / 2);

				PipeSprite sprite = (PipeSprite) particlePool.advance();
				sprite.setHidden(false);
				int size = Engine.randomInt(1, 4);
				sprite.setTexture(size);
				sprite.setVariant(135);
				sprite.setScale(0.9f, 0.9f);
				sprite.setTargetPosition(spawnX, spawnY);
				sprite.setAnchorPosition(GameContext.roundCamera.getPositionX(),
						GameContext.roundCamera.getPositionY());
				// -0.2 * 0.4 = -0.08, half the -0.16 used by spawns in update.
				sprite.setMove(-0.2f * driftX, 0);
			}
		}
	}

	@Override
	public final void draw() {
		// Only renders here; movement and removal happen in update.
		if (!particlePool.isAtStart()) {
			for (particlePool.rewind(); particlePool.getCurrent() != null; particlePool.moveNext()) {
				((PipeSprite) particlePool.currentValue()).draw();
			}
		}
	}

	@Override
	public final void update() {
		if (GameManager.getFrameCount() % spawnInterval == 7) {
			if (GameContext.roundCamera.isActive()) {

				// This band test uses the negated camera bottom and screen Y, where the
				// constructor uses the position Y for both bounds.
				if (-GameContext.roundCamera.getBottom() > GameConstants.scoreStep && -GameContext.roundCamera
						.getScreenY() < GameConstants.scoreLimit) {
					int slots = 10 - particlePool
							.getVisitedCount();
					if (slots > 3) {
						slots = 3;
					}

					for (int n = 0; n < slots; n++) {
						int spawnX = (int) Engine
								.randomFloat(GameContext.roundCamera
										.getPositionX()
										- this.spawnRangeX, GameContext.roundCamera
										.getRight()
										+ this.spawnRangeX);
						int spawnY = (int) Engine
								.randomFloat(GameContext.roundCamera
										.getPositionY()
										- this.spawnRangeY, GameContext.roundCamera
										.getBottom()
										+ this.spawnRangeY);

						// skip spawn points that fall inside the inner area
						if (!(spawnX < GameContext.roundCamera
								.getRight()
								&& spawnX > (GameContext.roundCamera
										.getPositionX()
										- this.spawnRangeX + 10.0f) && spawnY < GameContext.roundCamera
								.getBottom() && spawnY > (GameContext.roundCamera
								.getPositionY()
								- this.spawnRangeY + 60.0f))) {
							// A point is kept only outside the inner box; with positionX 0 and
							// right 480, x at or below -260 or at or above 480 passes, as does y
							// at or below positionY - 30 or at or above bottom. A rejected point
							// still uses up one loop pass, so fewer than slots sprites may spawn.
							PipeSprite sprite = (PipeSprite) particlePool
									.advance();
							sprite.setHidden(false);
							int size = Engine.randomInt(1, 4);
							sprite.setTexture(size);
							sprite.setVariant(135);
							sprite.setScale(0.9f, 0.9f);
							sprite.setTargetPosition(spawnX, spawnY);
							sprite.setAnchorPosition(
									GameContext.roundCamera.getPositionX(),
									GameContext.roundCamera.getPositionY());
							// -0.4 * 0.4 gives a drift of -0.16 per spawn.
							sprite.setMove(-0.4f * driftX, 0);
						}

					}
				}
			}

		}
		if (!particlePool.isAtStart()) {
			for (particlePool.rewind(); particlePool.getCurrent() != null;) {
				// Hidden sprites leave the list here instead of being updated; visible ones are
				// damped by driftX and fallSpeed before their own update.
				if (((PipeSprite) particlePool.currentValue()).isHidden()) {
					particlePool.removeCurrent();
				} else {
					((PipeSprite) particlePool.currentValue()).applyScaledDamping(driftX,
							fallSpeed);
					((PipeSprite) particlePool.currentValue())
							.update();
				}
				// moveNext is called only while getCurrent is non-null, and a null current is what
				// ends the loop.
				if (particlePool.getCurrent() != null) {
					particlePool.moveNext();
				}
			}
		}
	}
}
