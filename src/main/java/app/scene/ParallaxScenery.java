/*
 * Builds a side-scrolling scene from rows of three repeating pieces (clouds, bushes, trees, rocks
 * and fences), plus a backdrop and an overlay. update() drifts the bush, tree and rock rows left
 * at different speeds and bobs each row on its own sine wave. It then steps every piece and moves
 * any piece that is too far from the camera to the far end of its row, so no row runs out.
 * Rendering is split three ways: draw() renders rocks, trees, bushes and clouds, stop() renders
 * the fences, and finish() renders the backdrop and overlay. The constructor places everything and
 * runs one update(); start() puts pieces back at their home x and y but keeps the phases.
 */
package app.scene;

import app.game.Behavior;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.Engine;

/**
 * Each row has a center piece and one piece a row spacing to either side. The row spacing is a
 * texture width from ServiceRegistry: beachRoadSand for clouds, wave1Texture for bushes,
 * wave2Texture for trees, wave3Texture for rocks, and twice beachBg for fences. update() uses the
 * same width as its wrap step.
 */
public final class ParallaxScenery extends Behavior {

	/** Bob phases and offsets of the bush, tree and rock layers. */
	private float        bushPhase = 0.0f, treePhase = 30.0f, rockPhase = 45.0f, bushOffset = 0.0f, treeOffset = 0.0f, rockOffset = 0.0f;

	/** Base, high, mid and low y positions. */
	private float        baseY     = 0.0f, highY = -56.0f, midY = -74.0f, lowY = -78.0f;

	/** Game backdrop. */
	private Sign          backdrop         = new Sign();

	/** Backdrop tiles. */
	private Backdrop   overlay  = new Backdrop(ServiceRegistry.beachBg, ServiceRegistry.beachBg);

	/** Cloud. */
	private CloudLayer      cloudCenter    = new CloudLayer(),
			cloudRight     = new CloudLayer(),
			cloudLeft      = new CloudLayer();

	/** Bush. */
	private Bush          bushCenter,
			bushRight,
			bushLeft; 

	/** Tree. */
	private Tree         treeCenter,
			treeLeft,
			treeRight;

	/** Rock. */
	private Cloud           rockCenter,
			rockRight,
			rockLeft;

	/** Fence. */
	private SlowDampedSprite fenceCenter,
	fenceLeft,
	fenceRight;

	/**
	 * ServiceRegistry's textures, GameContext.roundCamera and Engine's camera must all be ready
	 * before construction, because the field initializers, the body and the closing update() read
	 * them.
	 */
	public ParallaxScenery() {
		// CLOUDS
		cloudCenter.setPosition(0, baseY);
		// Clouds sit at baseY (0). Right and left are one beachRoadSand width from the center, and
		// update() wraps clouds by that same width.
		cloudRight.setPosition(ServiceRegistry.beachRoadSand.imageWidth, baseY);
		cloudLeft.setPosition(-ServiceRegistry.beachRoadSand.imageWidth, baseY);

		// BUSHES
		bushCenter = new Bush();
		bushRight    = new Bush();
		bushLeft     = new Bush();

		// highY (-56) is only the bob base; each update() overwrites bush y with highY plus the
		// bob offset.
		bushCenter.setPosition(0, highY);
		// The bush spacing is the width of wave1Texture, which is also the bush wrap step in
		// update().
		bushRight.setPosition(ServiceRegistry.wave1Texture.imageWidth, highY);
		bushLeft.setPosition(-ServiceRegistry.wave1Texture.imageWidth, highY);

		// TREES
		treeCenter = new Tree();
		treeLeft    = new Tree();
		treeRight      = new Tree();

		// Trees are based at midY (-74) and spaced by the wave2Texture width.
		treeCenter.setPosition(0, midY);
		treeRight.setPosition(ServiceRegistry.wave2Texture.imageWidth, midY);
		treeLeft.setPosition(-ServiceRegistry.wave2Texture.imageWidth, midY);

		// ROCKS
		rockCenter = new Cloud();
		rockRight    = new Cloud();
		rockLeft     = new Cloud();

		// Rocks are based at lowY (-78), the lowest of the three bobbing rows, and spaced by the
		// wave3Texture width.
		rockCenter.setPosition(0, lowY);
		rockRight.setPosition(ServiceRegistry.wave3Texture.imageWidth, lowY);
		rockLeft.setPosition(-ServiceRegistry.wave3Texture.imageWidth, lowY);

		// FENCES
		fenceCenter = new SlowDampedSprite();
		fenceLeft    = new SlowDampedSprite();
		fenceRight    = new SlowDampedSprite();

		// Each fence gets the same scale. Fences are spaced by 2 * beachBg.imageWidth, and
		// update() compares against that same step.
		fenceCenter.setScale(2.002f, 2.00f);
		fenceCenter.setPosition(0, 0);
		// Position and target start at the same point for each fence.
		fenceCenter.setTargetPosition(0, 0);
		// The initial anchor y is the negative of roundCamera's default height. When a fence wraps
		// in update(), its anchor is replaced with roundCamera's current position.
		fenceCenter.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());

		fenceLeft.setScale(2.002f, 2.00f);
		fenceLeft.setPosition(-ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceLeft.setTargetPosition(-ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceLeft.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());

		fenceRight.setScale(2.002f, 2.00f);
		fenceRight.setPosition(ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceRight.setTargetPosition(ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceRight.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());

		// update() runs once here, so after construction every piece has already moved one step and
		// each bob phase has advanced by 0.5 degrees. Pieces are not exactly at the positions set
		// above.
		update();
	}

	/**
	 * Reuses the pieces built in the constructor and restores only their x and y. Bob phases and
	 * offsets, and the moves set in update(), are left unchanged. The next update() replaces bush,
	 * tree and rock y with base plus the current offset. update() is not run here, so unlike
	 * construction, pieces stay exactly where they are put.
	 */
	@Override
	public final void start() {
		cloudCenter.setPosition(0, baseY);
		cloudRight.setPosition(ServiceRegistry.beachRoadSand.imageWidth, baseY);
		cloudLeft.setPosition(-ServiceRegistry.beachRoadSand.imageWidth, baseY);

		// BUSHES
		bushCenter.setPosition(0, highY);
		bushRight.setPosition(ServiceRegistry.wave1Texture.imageWidth, highY);
		bushLeft.setPosition(-ServiceRegistry.wave1Texture.imageWidth, highY);

		// TREES
		treeCenter.setPosition(0, midY);
		treeRight.setPosition(ServiceRegistry.wave2Texture.imageWidth, midY);
		treeLeft.setPosition(-ServiceRegistry.wave2Texture.imageWidth, midY);

		// ROCKS
		rockCenter.setPosition(0, lowY);
		rockRight.setPosition(ServiceRegistry.wave3Texture.imageWidth, lowY);
		rockLeft.setPosition(-ServiceRegistry.wave3Texture.imageWidth, lowY);

		// FENCES
		fenceCenter.setScale(2.002f, 2.00f);
		fenceCenter.setPosition(0, 0);
		fenceCenter.setTargetPosition(0, 0);
		fenceCenter.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());

		fenceLeft.setScale(2.002f, 2.00f);
		fenceLeft.setPosition(-ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceLeft.setTargetPosition(-ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceLeft.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());

		fenceRight.setScale(2.002f, 2.00f);
		fenceRight.setPosition(ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceRight.setTargetPosition(ServiceRegistry.beachBg.imageWidth *2, 0);
		fenceRight.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());
	}

	/**
	 * Rows are drawn back to front as listed: rocks first, then trees, then bushes, with clouds
	 * last. Fences, the backdrop and the overlay are drawn in stop() and finish() instead.
	 */
	@Override
	public final void draw() {
		this.rockCenter.draw();
		this.rockRight.draw();
		this.rockLeft.draw();

		this.treeCenter.draw();
		this.treeRight.draw();
		this.treeLeft.draw();

		this.bushCenter.draw();
		this.bushRight.draw();
		this.bushLeft.draw();

		this.cloudCenter.draw();
		this.cloudRight.draw();
		this.cloudLeft.draw();
	}

	/**
	 * Order per call: set moves and bob heights, then step every piece, then wrap. The wrap tests
	 * run last so they see the x values after this call's step.
	 */
	@Override
	public final void update() {
		// Trundle along slowly in the background and bob
		{
			// Only the center's move is chosen. Right and left copy it, so the three bushes keep
			// their spacing. Rows move at -0.375 (bushes), -0.25 (trees) and -0.125 (rocks) per
			// update, so bushes slide fastest.
			bushCenter.setMove(-0.375f, 0);
			this.bushRight.setMove(this.bushCenter.getMoveX(), this.bushCenter.getMoveY());
			this.bushLeft.setMove(this.bushCenter.getMoveX(), this.bushCenter.getMoveY());
			// The check comes before the increment, so the phase reaches 360.5 once. On the next
			// call it is reset to 0 and becomes 0.5.
			if(bushPhase > 360.0f) {
				bushPhase = 0.0f;
			}
			bushPhase += 0.5f;
			// Degrees are converted to radians, giving an offset within ±3. First update from a
			// phase of 0: phase 0.5, so 3 * sin(0.5°) ≈ 0.026, and bushes sit at about -55.97.
			bushOffset = 3.0f * (float)Math.sin(bushPhase * 3.1415927f / 180.0f);
			bushCenter.setY(highY + bushOffset);
			bushRight.setY(highY + bushOffset);
			bushLeft.setY(highY + bushOffset);
		}

		// Trundle along slowly in the background and bob
		{
			treeCenter.setMove(-0.25f, 0);
			this.treeRight.setMove(this.treeCenter.getMoveX(), this.treeCenter.getMoveY());
			this.treeLeft.setMove(this.treeCenter.getMoveX(), this.treeCenter.getMoveY());
			if(treePhase > 360.0f) {
				treePhase = 0.0f;
			}
			treePhase += 0.5f;
			// The amplitude is ±2. The tree phase starts at 30, so the first update gives 30.5 and
			// 2 * sin(30.5°) ≈ 1.015, putting trees at about -72.985. The different starting
			// phases keep the rows from bobbing in step.
			treeOffset = 2.0f * (float)Math.sin(treePhase * 3.1415927f / 180.0f);

			treeCenter.setY(midY + treeOffset);
			treeRight.setY(midY + treeOffset);
			treeLeft.setY(midY + treeOffset);
		}

		// Trundle along slowly in the background and bob
		{
			rockCenter.setMove(-0.125f, 0);
			this.rockRight.setMove(this.rockCenter.getMoveX(), this.rockCenter.getMoveY());
			this.rockLeft.setMove(this.rockCenter.getMoveX(), this.rockCenter.getMoveY());
			if(rockPhase > 360.0f) {
				rockPhase = 0.0f;
			}
			rockPhase += 0.5f;
			// The amplitude is ±1.2. The rock phase starts at 45, so the first update gives 45.5
			// and 1.2 * sin(45.5°) ≈ 0.856, putting rocks at about -77.144.
			rockOffset = 1.2f * (float)Math.sin(rockPhase * 3.1415927f / 180.0f);
			rockCenter.setY(lowY + rockOffset);
			rockRight.setY(lowY + rockOffset);
			rockLeft.setY(lowY + rockOffset);
		}

		// Move each scenery layer
		this.cloudCenter.update();
		this.cloudRight.update();
		this.cloudLeft.update();
		this.bushCenter.update();
		this.bushRight.update();
		this.bushLeft.update();
		this.treeCenter.update();
		this.treeRight.update();
		this.treeLeft.update();
		this.rockCenter.update();
		this.rockRight.update();
		this.rockLeft.update();
		// Fences are advanced with applyDamping rather than update.
		this.fenceCenter.applyDamping();
		this.fenceRight.applyDamping();
		this.fenceLeft.applyDamping();
		// The overlay is stepped here; finish() draws it.
		this.overlay.update();

		// Keep the scenery seemingly endless by moving pieces that fall
		// too far behind or ahead of the player to the other side
		if(Engine.getCamera().getPositionX() - cloudCenter.getX() <= -2 * ServiceRegistry.beachRoadSand.imageWidth) {
			// Camera x minus piece x at or below -2W means the piece is at least two spacings to
			// the right of the camera, so it jumps left 3W, the span of the three-piece row,
			// keeping the spacing. Example with W = 100 and camera at 0: a cloud at 200 gives -200
			// <= -200, so it moves to -100.
			cloudCenter.setPosition(cloudCenter.getX() - 3 * ServiceRegistry.beachRoadSand.imageWidth, cloudCenter.getY());
		} else {
			// This is the mirror case: a piece two spacings or more behind the camera jumps 3W
			// forward. With W = 100 and camera at 250, a cloud at 50 gives 200 >= 200 and moves to
			// 350.
			if(Engine.getCamera().getPositionX() - cloudCenter.getX() >= 2 * ServiceRegistry.beachRoadSand.imageWidth) {
				cloudCenter.setPosition(cloudCenter.getX() + 3 * ServiceRegistry.beachRoadSand.imageWidth, cloudCenter.getY());
			}
		}

		// The same test is applied to each cloud on its own, so several can wrap in one call.
		if(Engine.getCamera().getPositionX() - cloudRight.getX() <= -2 * ServiceRegistry.beachRoadSand.imageWidth) {
			cloudRight.setPosition(cloudRight.getX() - 3 * ServiceRegistry.beachRoadSand.imageWidth, cloudRight.getY());
		} else {
			if(Engine.getCamera().getPositionX() - cloudRight.getX() >= 2 * ServiceRegistry.beachRoadSand.imageWidth) {
				cloudRight.setPosition(cloudRight.getX() + 3 * ServiceRegistry.beachRoadSand.imageWidth, cloudRight.getY());
			}
		}

		if(Engine.getCamera().getPositionX() - cloudLeft.getX() <= -2 * ServiceRegistry.beachRoadSand.imageWidth) {
			cloudLeft.setPosition(cloudLeft.getX() - 3 * ServiceRegistry.beachRoadSand.imageWidth, cloudLeft.getY());
		} else {
			if(Engine.getCamera().getPositionX() - cloudLeft.getX() >= 2 * ServiceRegistry.beachRoadSand.imageWidth) {
				cloudLeft.setPosition(cloudLeft.getX() + 3 * ServiceRegistry.beachRoadSand.imageWidth, cloudLeft.getY());
			}
		}

		// Bushes use the wave1Texture width both for the threshold and for the 3W jump, matching
		// their spacing.
		if(Engine.getCamera().getPositionX() - bushCenter.getX() <= -2 * ServiceRegistry.wave1Texture.imageWidth) {
			bushCenter.setPosition(bushCenter.getX() - 3 * ServiceRegistry.wave1Texture.imageWidth, bushCenter.getY());
		} else {
			if(Engine.getCamera().getPositionX() - bushCenter.getX() >= 2 * ServiceRegistry.wave1Texture.imageWidth) {
				bushCenter.setPosition(bushCenter.getX() + 3 * ServiceRegistry.wave1Texture.imageWidth, bushCenter.getY());
			}
		}

		if(Engine.getCamera().getPositionX() - bushRight.getX() <= -2 * ServiceRegistry.wave1Texture.imageWidth) {
			bushRight.setPosition(bushRight.getX() - 3 * ServiceRegistry.wave1Texture.imageWidth, bushRight.getY());
		} else {
			if(Engine.getCamera().getPositionX() - bushRight.getX() >= 2 * ServiceRegistry.wave1Texture.imageWidth) {
				bushRight.setPosition(bushRight.getX() + 3 * ServiceRegistry.wave1Texture.imageWidth, bushRight.getY());
			}
		}

		if(Engine.getCamera().getPositionX() - bushLeft.getX() <= -2 * ServiceRegistry.wave1Texture.imageWidth) {
			bushLeft.setPosition(bushLeft.getX() - 3 * ServiceRegistry.wave1Texture.imageWidth, bushLeft.getY());
		} else {
			if(Engine.getCamera().getPositionX() - bushLeft.getX() >= 2 * ServiceRegistry.wave1Texture.imageWidth) {
				bushLeft.setPosition(bushLeft.getX() + 3 * ServiceRegistry.wave1Texture.imageWidth, bushLeft.getY());
			}
		}

		// Trees and rocks wrap like bushes: a piece two spacings or more from the player jumps
		// three spacings. Both tests are inclusive.
		if(Engine.getCamera().getPositionX() - treeCenter.getX() <= -2 * ServiceRegistry.wave2Texture.imageWidth) {
			treeCenter.setPosition(treeCenter.getX() - 3 * ServiceRegistry.wave2Texture.imageWidth, treeCenter.getY());
		} else {
			if(Engine.getCamera().getPositionX() - treeCenter.getX() >= 2 * ServiceRegistry.wave2Texture.imageWidth) {
				treeCenter.setPosition(treeCenter.getX() + 3 * ServiceRegistry.wave2Texture.imageWidth, treeCenter.getY());
			}
		}

		if(Engine.getCamera().getPositionX() - treeRight.getX() <= -2 * ServiceRegistry.wave2Texture.imageWidth) {
			treeRight.setPosition(treeRight.getX() - 3 * ServiceRegistry.wave2Texture.imageWidth, treeRight.getY());
		} else {
			if(Engine.getCamera().getPositionX() - treeRight.getX() >= 2 * ServiceRegistry.wave2Texture.imageWidth) {
				treeRight.setPosition(treeRight.getX() + 3 * ServiceRegistry.wave2Texture.imageWidth, treeRight.getY());
			}
		}

		if(Engine.getCamera().getPositionX() - treeLeft.getX() <= -2 * ServiceRegistry.wave2Texture.imageWidth) {
			treeLeft.setPosition(treeLeft.getX() - 3 * ServiceRegistry.wave2Texture.imageWidth, treeLeft.getY());
		} else {
			if(Engine.getCamera().getPositionX() - treeLeft.getX() >= 2 * ServiceRegistry.wave2Texture.imageWidth) {
				treeLeft.setPosition(treeLeft.getX() + 3 * ServiceRegistry.wave2Texture.imageWidth, treeLeft.getY());
			}
		}

		// Rocks use the wave3Texture width, matching their spacing set in the constructor and
		// start().
		if(Engine.getCamera().getPositionX() - rockCenter.getX() <= -2 * ServiceRegistry.wave3Texture.imageWidth) {
			rockCenter.setPosition(rockCenter.getX() - 3 * ServiceRegistry.wave3Texture.imageWidth, rockCenter.getY());
		} else {
			if(Engine.getCamera().getPositionX() - rockCenter.getX() >= 2 * ServiceRegistry.wave3Texture.imageWidth) {
				rockCenter.setPosition(rockCenter.getX() + 3 * ServiceRegistry.wave3Texture.imageWidth, rockCenter.getY());
			}
		}

		if(Engine.getCamera().getPositionX() - rockRight.getX() <= -2 * ServiceRegistry.wave3Texture.imageWidth) {
			rockRight.setPosition(rockRight.getX() - 3 * ServiceRegistry.wave3Texture.imageWidth, rockRight.getY());
		} else {
			if(Engine.getCamera().getPositionX() - rockRight.getX() >= 2 * ServiceRegistry.wave3Texture.imageWidth) {
				rockRight.setPosition(rockRight.getX() + 3 * ServiceRegistry.wave3Texture.imageWidth, rockRight.getY());
			}
		}

		if(Engine.getCamera().getPositionX() - rockLeft.getX() <= -2 * ServiceRegistry.wave3Texture.imageWidth) {
			rockLeft.setPosition(rockLeft.getX() - 3 * ServiceRegistry.wave3Texture.imageWidth, rockLeft.getY());
		} else {
			if(Engine.getCamera().getPositionX() - rockLeft.getX() >= 2 * ServiceRegistry.wave3Texture.imageWidth) {
				rockLeft.setPosition(rockLeft.getX() + 3 * ServiceRegistry.wave3Texture.imageWidth, rockLeft.getY());
			}
		}

		// Fences don't jump a fixed distance. A fence strictly more than four fence spacings (two
		// fence gaps) from the player is placed one gap, 2 * fenceSpacing, beyond whichever of the
		// other two fences lies farthest in that direction. Position and anchor get the same
		// value. The target is taken from roundCamera's target, not the (0, -height) used at
		// start.
		if(Engine.getCamera().getPositionX() - fenceCenter.getX() < -ServiceRegistry.beachBg.imageWidth * 2 * 2) {
			// The center is placed one fence step left of the leftmost of the other two fences and
			// takes that fence's y. When right and left share an x, the else branch uses the right
			// fence. Example with beachBg width 100 (step 200), camera at -401 and fences at -200,
			// 0 and 200: the center gives -401 < -400, so it moves to -400.
			if(fenceRight.getX() > fenceLeft.getX()) {
				fenceCenter.setPosition(fenceLeft.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
				fenceCenter.setTargetPosition(fenceLeft.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
				fenceCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
			} else {
				fenceCenter.setPosition(fenceRight.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
				fenceCenter.setTargetPosition(fenceRight.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
				fenceCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
			}
		} else {
			// The center is placed one step past the rightmost of the other two fences.
			if(Engine.getCamera().getPositionX() - fenceCenter.getX() > ServiceRegistry.beachBg.imageWidth * 2 * 2) {
				if(fenceRight.getX() > fenceLeft.getX()) {
					fenceCenter.setPosition(fenceRight.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
					fenceCenter.setTargetPosition(fenceRight.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
					fenceCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
				} else {
					fenceCenter.setPosition(fenceLeft.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
					fenceCenter.setTargetPosition(fenceLeft.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
					fenceCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
				}
			}
		}

		// The fences are tested in turn (center, right, left), and each test reads x values that
		// an earlier test in the same call may have just changed. A fence can therefore be placed
		// beside one that moved moments before.
		if(Engine.getCamera().getPositionX() - fenceRight.getX() < -ServiceRegistry.beachBg.imageWidth * 2 * 2) {
			if(fenceCenter.getX() > fenceLeft.getX()) {
				fenceRight.setPosition(fenceLeft.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
				fenceRight.setTargetPosition(fenceLeft.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
				fenceRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
			} else {
				fenceRight.setPosition(fenceCenter.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
				fenceRight.setTargetPosition(fenceCenter.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
				fenceRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
			}
		} else {
			if(Engine.getCamera().getPositionX() - fenceRight.getX() > ServiceRegistry.beachBg.imageWidth * 2 * 2) {
				if(fenceCenter.getX() > fenceLeft.getX()) {
					fenceRight.setPosition(fenceCenter.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
					fenceRight.setTargetPosition(fenceCenter.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
					fenceRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
				} else {
					fenceRight.setPosition(fenceLeft.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
					fenceRight.setTargetPosition(fenceLeft.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceLeft.getY());
					fenceRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
				}
			}
		}

		// Example with a step of 200, camera at 250 and fences at -200, 0 and 200: the left fence
		// gives 450 > 400. The right fence (200) is beyond the center (0), so the left fence moves
		// to 400 and takes the right fence's y.
		if(Engine.getCamera().getPositionX() - fenceLeft.getX() < -ServiceRegistry.beachBg.imageWidth * 2 * 2) {
			if(fenceRight.getX() > fenceCenter.getX()) {
				fenceLeft.setPosition(fenceCenter.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
				fenceLeft.setTargetPosition(fenceCenter.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
				fenceLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
			} else {
				fenceLeft.setPosition(fenceRight.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
				fenceLeft.setTargetPosition(fenceRight.getX() - ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
				fenceLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
			}
		} else {
			// The same rule as the other fences applies, with the comparison between the right and
			// center fences deciding which one to follow.
			if(Engine.getCamera().getPositionX() - fenceLeft.getX() > ServiceRegistry.beachBg.imageWidth * 2 * 2) {
				if(fenceRight.getX() > fenceCenter.getX()) {
					fenceLeft.setPosition(fenceRight.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
					fenceLeft.setTargetPosition(fenceRight.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceRight.getY());
					fenceLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
				} else {
					fenceLeft.setPosition(fenceCenter.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
					fenceLeft.setTargetPosition(fenceCenter.getX() + ServiceRegistry.beachBg.imageWidth * 2, fenceCenter.getY());
					fenceLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
				}
			}
		}
	}

	/**
	 * Fences are rendered only here, never in draw().
	 */
	@Override
	public final void stop() {
		// Render the fences
		fenceCenter.draw();
		// The fences are drawn in the order center, right, left.
		fenceRight.draw();
		fenceLeft.draw();
	}

	/**
	 * The overlay is moved in update() but rendered only here, together with the backdrop.
	 */
	@Override
	public final void finish() {
		// The backdrop is drawn first and the overlay over it, both outside draw().
		this.backdrop.draw();
		this.overlay.draw();
	}
}
