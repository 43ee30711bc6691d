package app.scene;

import app.game.Behavior;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.Engine;

/**
 * Three-piece parallax layers (clouds, bushes, trees, rocks, fences) that scroll, bob vertically
 * and jump across the player so the scenery seems endless. Each layer has a center, right and left
 * piece. Right and left start one layer spacing either side of center; fences start two fence
 * spacings apart.
 */
public final class ParallaxScenery extends Behavior {

	/** Bob phases and offsets of the bush, tree and rock layers. */
	private float        bushPhase = 0.0f, treePhase = 30.0f, rockPhase = 45.0f, bushOffset = 0.0f, treeOffset = 0.0f, rockOffset = 0.0f;

	/** Base, high, mid and low y positions. */
	private float        baseY     = 0.0f, highY = -56.0f, midY = -74.0f, lowY = -78.0f;

	/** Game backdrop. */
	private Sign          backdrop         = new Sign();

	/** Backdrop tiles. */
	private BackdropTiles   overlay  = new BackdropTiles();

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

	public ParallaxScenery() {
		// CLOUDS
		cloudCenter.setPosition(0, baseY);
		cloudRight.setPosition(ServiceRegistry.cloudSpacing.value, baseY);
		cloudLeft.setPosition(-ServiceRegistry.cloudSpacing.value, baseY);

		// BUSHES
		bushCenter = new Bush();
		bushRight    = new Bush();
		bushLeft     = new Bush();

		bushCenter.setPosition(0, highY);
		bushRight.setPosition(ServiceRegistry.bushSpacing.value, highY);
		bushLeft.setPosition(-ServiceRegistry.bushSpacing.value, highY);

		// TREES
		treeCenter = new Tree();
		treeLeft    = new Tree();
		treeRight      = new Tree();

		treeCenter.setPosition(0, midY);
		treeRight.setPosition(ServiceRegistry.treeSpacing.value, midY);
		treeLeft.setPosition(-ServiceRegistry.treeSpacing.value, midY);

		// ROCKS
		rockCenter = new Cloud();
		rockRight    = new Cloud();
		rockLeft     = new Cloud();

		rockCenter.setPosition(0, lowY);
		rockRight.setPosition(ServiceRegistry.rockSpacing.value, lowY);
		rockLeft.setPosition(-ServiceRegistry.rockSpacing.value, lowY);

		// FENCES
		fenceCenter = new SlowDampedSprite();
		fenceLeft    = new SlowDampedSprite();
		fenceRight    = new SlowDampedSprite();

		fenceCenter.setDamping(2.002f, 2.00f);
		fenceCenter.setPosition(0, 0);
		fenceCenter.setAnchor(0, 0);
		fenceCenter.setTarget(0, -GameContext.soundManager.getHeight());

		fenceLeft.setDamping(2.002f, 2.00f);
		fenceLeft.setPosition(-ServiceRegistry.fenceSpacing.value *2, 0);
		fenceLeft.setAnchor(-ServiceRegistry.fenceSpacing.value *2, 0);
		fenceLeft.setTarget(0, -GameContext.soundManager.getHeight());

		fenceRight.setDamping(2.002f, 2.00f);
		fenceRight.setPosition(ServiceRegistry.fenceSpacing.value *2, 0);
		fenceRight.setAnchor(ServiceRegistry.fenceSpacing.value *2, 0);
		fenceRight.setTarget(0, -GameContext.soundManager.getHeight());

		// draw() runs once here, so after construction every piece has already moved one step and
		// each bob phase has advanced by 0.5 degrees. Pieces are not exactly at the positions set
		// above.
		draw();
	}

	@Override
	public final void start() {
		// Repeats the constructor's placement but leaves bob phases, offsets and velocities as
		// they were, so bobbing carries on from its last phase.
		cloudCenter.setPosition(0, baseY);
		cloudRight.setPosition(ServiceRegistry.cloudSpacing.value, baseY);
		cloudLeft.setPosition(-ServiceRegistry.cloudSpacing.value, baseY);

		// BUSHES
		bushCenter.setPosition(0, highY);
		bushRight.setPosition(ServiceRegistry.bushSpacing.value, highY);
		bushLeft.setPosition(-ServiceRegistry.bushSpacing.value, highY);

		// TREES
		treeCenter.setPosition(0, midY);
		treeRight.setPosition(ServiceRegistry.treeSpacing.value, midY);
		treeLeft.setPosition(-ServiceRegistry.treeSpacing.value, midY);

		// ROCKS
		rockCenter.setPosition(0, lowY);
		rockRight.setPosition(ServiceRegistry.rockSpacing.value, lowY);
		rockLeft.setPosition(-ServiceRegistry.rockSpacing.value, lowY);

		// FENCES
		fenceCenter.setDamping(2.002f, 2.00f);
		fenceCenter.setPosition(0, 0);
		fenceCenter.setAnchor(0, 0);
		fenceCenter.setTarget(0, -GameContext.soundManager.getHeight());

		fenceLeft.setDamping(2.002f, 2.00f);
		fenceLeft.setPosition(-ServiceRegistry.fenceSpacing.value *2, 0);
		fenceLeft.setAnchor(-ServiceRegistry.fenceSpacing.value *2, 0);
		fenceLeft.setTarget(0, -GameContext.soundManager.getHeight());

		fenceRight.setDamping(2.002f, 2.00f);
		fenceRight.setPosition(ServiceRegistry.fenceSpacing.value *2, 0);
		fenceRight.setAnchor(ServiceRegistry.fenceSpacing.value *2, 0);
		fenceRight.setTarget(0, -GameContext.soundManager.getHeight());
	}

	@Override
	public final void update() {
		// Layers are rendered rocks, trees, bushes, then clouds; reordering changes which layer is
		// drawn last.
		this.rockCenter.render();
		this.rockRight.render();
		this.rockLeft.render();

		this.treeCenter.render();
		this.treeRight.render();
		this.treeLeft.render();

		this.bushCenter.render();
		this.bushRight.render();
		this.bushLeft.render();

		this.cloudCenter.render();
		this.cloudRight.render();
		this.cloudLeft.render();
	}

	@Override
	public final void draw() {
		// Trundle along slowly in the background and bob
		{
			// Only the center velocity is set directly. Right and left copy it so the three pieces
			// of a layer keep their gaps. Bushes scroll at three times rock speed and trees at
			// twice rock speed (-0.375, -0.25, -0.125).
			bushCenter.setVelocity(-0.375f, 0);
			this.bushRight.setVelocity(this.bushCenter.getVelocityX(), this.bushCenter.getVelocityY());
			this.bushLeft.setVelocity(this.bushCenter.getVelocityX(), this.bushCenter.getVelocityY());
			// The reset happens before the increment, so the phase stays between 0.5 and 360.5
			// degrees instead of growing without bound.
			if(bushPhase > 360.0f) {
				bushPhase = 0.0f;
			}
			bushPhase += 0.5f;
			// Offset is 3 times sin(phase in degrees), so bushes bob by up to 3 units around
			// highY. Trees use 2 and rocks use 1.2. The starting phases 0, 30 and 45 keep the
			// layers from bobbing in step.
			bushOffset = 3.0f * (float)Math.sin(bushPhase * 3.1415927f / 180.0f);
			bushCenter.setY(highY + bushOffset);
			bushRight.setY(highY + bushOffset);
			bushLeft.setY(highY + bushOffset);
		}

		// Trundle along slowly in the background and bob
		{
			treeCenter.setVelocity(-0.25f, 0);
			this.treeRight.setVelocity(this.treeCenter.getVelocityX(), this.treeCenter.getVelocityY());
			this.treeLeft.setVelocity(this.treeCenter.getVelocityX(), this.treeCenter.getVelocityY());
			if(treePhase > 360.0f) {
				treePhase = 0.0f;
			}
			treePhase += 0.5f;
			// On the first call treePhase becomes 30.5, giving 2 * sin(30.5 degrees), about 1.02,
			// above midY.
			treeOffset = 2.0f * (float)Math.sin(treePhase * 3.1415927f / 180.0f);

			treeCenter.setY(midY + treeOffset);
			treeRight.setY(midY + treeOffset);
			treeLeft.setY(midY + treeOffset);
		}

		// Trundle along slowly in the background and bob
		{
			rockCenter.setVelocity(-0.125f, 0);
			this.rockRight.setVelocity(this.rockCenter.getVelocityX(), this.rockCenter.getVelocityY());
			this.rockLeft.setVelocity(this.rockCenter.getVelocityX(), this.rockCenter.getVelocityY());
			if(rockPhase > 360.0f) {
				rockPhase = 0.0f;
			}
			rockPhase += 0.5f;
			rockOffset = 1.2f * (float)Math.sin(rockPhase * 3.1415927f / 180.0f);
			rockCenter.setY(lowY + rockOffset);
			rockRight.setY(lowY + rockOffset);
			rockLeft.setY(lowY + rockOffset);
		}

		// Move each scenery layer
		this.cloudCenter.move();
		this.cloudRight.move();
		this.cloudLeft.move();
		this.bushCenter.move();
		this.bushRight.move();
		this.bushLeft.move();
		this.treeCenter.move();
		this.treeRight.move();
		this.treeLeft.move();
		this.rockCenter.move();
		this.rockRight.move();
		this.rockLeft.move();
		this.fenceCenter.move();
		this.fenceRight.move();
		this.fenceLeft.move();
		this.overlay.move();

		// Keep the scenery seemingly endless by moving pieces that fall
		// too far behind or ahead of the player to the other side
		if(Engine.getInstance().getPlayerX() - cloudCenter.getX() <= -2 * ServiceRegistry.cloudSpacing.value) {
			cloudCenter.setPosition(cloudCenter.getX() - 3 * ServiceRegistry.cloudSpacing.value, cloudCenter.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - cloudCenter.getX() >= 2 * ServiceRegistry.cloudSpacing.value) {
				cloudCenter.setPosition(cloudCenter.getX() + 3 * ServiceRegistry.cloudSpacing.value, cloudCenter.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - cloudRight.getX() <= -2 * ServiceRegistry.cloudSpacing.value) {
			cloudRight.setPosition(cloudRight.getX() - 3 * ServiceRegistry.cloudSpacing.value, cloudRight.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - cloudRight.getX() >= 2 * ServiceRegistry.cloudSpacing.value) {
				cloudRight.setPosition(cloudRight.getX() + 3 * ServiceRegistry.cloudSpacing.value, cloudRight.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - cloudLeft.getX() <= -2 * ServiceRegistry.cloudSpacing.value) {
			cloudLeft.setPosition(cloudLeft.getX() - 3 * ServiceRegistry.cloudSpacing.value, cloudLeft.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - cloudLeft.getX() >= 2 * ServiceRegistry.cloudSpacing.value) {
				cloudLeft.setPosition(cloudLeft.getX() + 3 * ServiceRegistry.cloudSpacing.value, cloudLeft.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - bushCenter.getX() <= -2 * ServiceRegistry.bushSpacing.value) {
			bushCenter.setPosition(bushCenter.getX() - 3 * ServiceRegistry.bushSpacing.value, bushCenter.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - bushCenter.getX() >= 2 * ServiceRegistry.bushSpacing.value) {
				bushCenter.setPosition(bushCenter.getX() + 3 * ServiceRegistry.bushSpacing.value, bushCenter.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - bushRight.getX() <= -2 * ServiceRegistry.bushSpacing.value) {
			bushRight.setPosition(bushRight.getX() - 3 * ServiceRegistry.bushSpacing.value, bushRight.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - bushRight.getX() >= 2 * ServiceRegistry.bushSpacing.value) {
				bushRight.setPosition(bushRight.getX() + 3 * ServiceRegistry.bushSpacing.value, bushRight.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - bushLeft.getX() <= -2 * ServiceRegistry.bushSpacing.value) {
			bushLeft.setPosition(bushLeft.getX() - 3 * ServiceRegistry.bushSpacing.value, bushLeft.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - bushLeft.getX() >= 2 * ServiceRegistry.bushSpacing.value) {
				bushLeft.setPosition(bushLeft.getX() + 3 * ServiceRegistry.bushSpacing.value, bushLeft.getY());
			}
		}

		// Trees and rocks use a narrower window: a piece one spacing or more from the player jumps
		// two spacings. Both tests are inclusive.
		if(Engine.getInstance().getPlayerX() - treeCenter.getX() <= -ServiceRegistry.treeSpacing.value) {
			treeCenter.setPosition(treeCenter.getX() - 2 * ServiceRegistry.treeSpacing.value, treeCenter.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - treeCenter.getX() >= ServiceRegistry.treeSpacing.value) {
				treeCenter.setPosition(treeCenter.getX() + 2 * ServiceRegistry.treeSpacing.value, treeCenter.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - treeRight.getX() <= -ServiceRegistry.treeSpacing.value) {
			treeRight.setPosition(treeRight.getX() - 2 * ServiceRegistry.treeSpacing.value, treeRight.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - treeRight.getX() >= ServiceRegistry.treeSpacing.value) {
				treeRight.setPosition(treeRight.getX() + 2 * ServiceRegistry.treeSpacing.value, treeRight.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - treeLeft.getX() <= -ServiceRegistry.treeSpacing.value) {
			treeLeft.setPosition(treeLeft.getX() - 2 * ServiceRegistry.treeSpacing.value, treeLeft.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - treeLeft.getX() >= ServiceRegistry.treeSpacing.value) {
				treeLeft.setPosition(treeLeft.getX() + 2 * ServiceRegistry.treeSpacing.value, treeLeft.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - rockCenter.getX() <= -ServiceRegistry.rockSpacing.value) {
			rockCenter.setPosition(rockCenter.getX() - 2 * ServiceRegistry.rockSpacing.value, rockCenter.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - rockCenter.getX() >= ServiceRegistry.rockSpacing.value) {
				rockCenter.setPosition(rockCenter.getX() + 2 * ServiceRegistry.rockSpacing.value, rockCenter.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - rockRight.getX() <= -ServiceRegistry.rockSpacing.value) {
			rockRight.setPosition(rockRight.getX() - 2 * ServiceRegistry.rockSpacing.value, rockRight.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - rockRight.getX() >= ServiceRegistry.rockSpacing.value) {
				rockRight.setPosition(rockRight.getX() + 2 * ServiceRegistry.rockSpacing.value, rockRight.getY());
			}
		}

		if(Engine.getInstance().getPlayerX() - rockLeft.getX() <= -ServiceRegistry.rockSpacing.value) {
			rockLeft.setPosition(rockLeft.getX() - 2 * ServiceRegistry.rockSpacing.value, rockLeft.getY());
		} else {
			if(Engine.getInstance().getPlayerX() - rockLeft.getX() >= ServiceRegistry.rockSpacing.value) {
				rockLeft.setPosition(rockLeft.getX() + 2 * ServiceRegistry.rockSpacing.value, rockLeft.getY());
			}
		}

		// Fences don't jump a fixed distance. A fence strictly more than four fence spacings (two
		// fence gaps) from the player is placed one gap, 2 * fenceSpacing, beyond whichever of the
		// other two fences lies farthest in that direction. Position and anchor get the same
		// value. The target is taken from soundManager's target, not the (0, -height) used at
		// start.
		if(Engine.getInstance().getPlayerX() - fenceCenter.getX() < -ServiceRegistry.fenceSpacing.value * 2 * 2) {
			// Of the other two fences, the one with the smaller x is the leftmost. The center
			// fence goes one gap to the left of it.
			if(fenceRight.getX() > fenceLeft.getX()) {
				fenceCenter.setPosition(fenceLeft.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
				fenceCenter.setAnchor(fenceLeft.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
				fenceCenter.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
			} else {
				fenceCenter.setPosition(fenceRight.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
				fenceCenter.setAnchor(fenceRight.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
				fenceCenter.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
			}
		} else {
			// Mirror case: the fence goes one gap to the right of whichever of the other two has
			// the larger x.
			if(Engine.getInstance().getPlayerX() - fenceCenter.getX() > ServiceRegistry.fenceSpacing.value * 2 * 2) {
				if(fenceRight.getX() > fenceLeft.getX()) {
					fenceCenter.setPosition(fenceRight.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
					fenceCenter.setAnchor(fenceRight.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
					fenceCenter.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
				} else {
					fenceCenter.setPosition(fenceLeft.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
					fenceCenter.setAnchor(fenceLeft.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
					fenceCenter.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
				}
			}
		}

		// Fences are checked in the order center, right, left. Each check reads the other fences'
		// positions after any jump made earlier in this same call.
		if(Engine.getInstance().getPlayerX() - fenceRight.getX() < -ServiceRegistry.fenceSpacing.value * 2 * 2) {
			if(fenceCenter.getX() > fenceLeft.getX()) {
				fenceRight.setPosition(fenceLeft.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
				fenceRight.setAnchor(fenceLeft.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
				fenceRight.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
			} else {
				fenceRight.setPosition(fenceCenter.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
				fenceRight.setAnchor(fenceCenter.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
				fenceRight.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
			}
		} else {
			if(Engine.getInstance().getPlayerX() - fenceRight.getX() > ServiceRegistry.fenceSpacing.value * 2 * 2) {
				if(fenceCenter.getX() > fenceLeft.getX()) {
					fenceRight.setPosition(fenceCenter.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
					fenceRight.setAnchor(fenceCenter.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
					fenceRight.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
				} else {
					fenceRight.setPosition(fenceLeft.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
					fenceRight.setAnchor(fenceLeft.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceLeft.getY());
					fenceRight.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
				}
			}
		}

		if(Engine.getInstance().getPlayerX() - fenceLeft.getX() < -ServiceRegistry.fenceSpacing.value * 2 * 2) {
			if(fenceRight.getX() > fenceCenter.getX()) {
				fenceLeft.setPosition(fenceCenter.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
				fenceLeft.setAnchor(fenceCenter.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
				fenceLeft.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
			} else {
				fenceLeft.setPosition(fenceRight.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
				fenceLeft.setAnchor(fenceRight.getX() - ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
				fenceLeft.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
			}
		} else {
			if(Engine.getInstance().getPlayerX() - fenceLeft.getX() > ServiceRegistry.fenceSpacing.value * 2 * 2) {
				if(fenceRight.getX() > fenceCenter.getX()) {
					fenceLeft.setPosition(fenceRight.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
					fenceLeft.setAnchor(fenceRight.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceRight.getY());
					fenceLeft.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
				} else {
					fenceLeft.setPosition(fenceCenter.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
					fenceLeft.setAnchor(fenceCenter.getX() + ServiceRegistry.fenceSpacing.value * 2, fenceCenter.getY());
					fenceLeft.setTarget(GameContext.soundManager.getTargetX(), GameContext.soundManager.getTargetY());
				}
			}
		}
	}

	/**
	 * Fences are rendered only here, never in update().
	 */
	@Override
	public final void stop() {
		// Render the fences
		fenceCenter.render();
		fenceRight.render();
		fenceLeft.render();
	}

	/**
	 * The overlay is moved in draw() but rendered only here, together with the backdrop.
	 */
	@Override
	public final void finish() {
		this.backdrop.render();
		this.overlay.render();
	}
}
