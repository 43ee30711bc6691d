/*
 * Builds a scrolling scene from three side-by-side copies each of a backdrop layer, an upper pipe
 * layer, a lower pipe layer and a flyer, plus one Hill. update advances the lower pipes and flyers
 * and updates the upper pipes. It then relocates any copy that the engine camera has left too far
 * behind, or has not yet reached, so the three copies keep covering the view. start restores the
 * constructor layout. Drawing is split: draw issues flyers, upper pipes and backdrop layers, stop
 * issues the lower pipes, and finish issues the Hill.
 */
package app.scene;

import app.game.Behavior;
import app.game.GameConstants;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.Engine;

public final class ObstacleScene extends Behavior {
  /**
   * Scale for every flyer copy. spriteWidth also sets their spacing, so copies sit
   * forestMin3.imageWidth * 1.6 apart, e.g. 160 for a 100-wide texture.
   */
  private final float spriteWidth;
  private final float spriteHeight;

  // Global backdrop
  private Hill backdrop;

  // Backdrop layers
  private Streamer centerLayer;
  private Streamer rightLayer;
  private Streamer leftLayer;

  // Tube layers
  private ScrollLayer upperPipeCenter;
  private ScrollLayer upperPipeRight;
  private ScrollLayer upperPipeLeft;

  private Chaser lowerPipeCenter;
  private Chaser lowerPipeRight;
  private Chaser lowerPipeLeft;

  // Flying creatures
  private FloatingSprite birdCenter;
  private FloatingSprite birdRight;
  private FloatingSprite birdLeft;

  public ObstacleScene() {
    spriteWidth = 1.6f;
    spriteHeight = 2.4f;
    reset();
    // Writes the shared GameConstants.scoreStep, so building this scene changes that value for
    // every other reader.
    GameConstants.scoreStep = 960;
    backdrop = new Hill();
    // Backdrop layers
    centerLayer = new Streamer();
    rightLayer = new Streamer();
    leftLayer = new Streamer();
    centerLayer.setPosition(0f, 0f);
    // Backdrop copies sit one forestGround width apart, at -W, 0 and W.
    rightLayer.setPosition(ServiceRegistry.forestGround.imageWidth + 0, 0f);
    leftLayer.setPosition(0 - ServiceRegistry.forestGround.imageWidth, 0f);
    // Tube layers
    upperPipeCenter = new ScrollLayer();
    upperPipeRight = new ScrollLayer();
    upperPipeLeft = new ScrollLayer();
    upperPipeCenter.setScale(1f, 1.5f);
    upperPipeCenter.setPosition(0f, 0f);
    upperPipeRight.setScale(1f, 1.5f);
    // The pipe copies sit two texture widths apart. This matches the 4-width and 6-width figures
    // used when update() wraps them.
    upperPipeRight.setPosition(ServiceRegistry.forestFront1.imageWidth * 2 + 0, 0f);
    upperPipeLeft.setScale(1f, 1.5f);
    upperPipeLeft.setPosition(0 - ServiceRegistry.forestFront1.imageWidth * 2, 0f);
    lowerPipeCenter = new Chaser();
    lowerPipeRight = new Chaser();
    lowerPipeLeft = new Chaser();
    // Lower copies sit two forestHill widths apart. Each starts with its min bounds at its own
    // position and its max bounds at (0, minus the round camera's default height).
    lowerPipeCenter.setScale(2.002f, 2f);
    lowerPipeCenter.setPosition(0f, 0f);
    lowerPipeCenter.setMinBounds(0f, 0f);
    lowerPipeCenter.setMaxBounds(0f, -GameContext.roundCamera.getDefaultHeight());
    lowerPipeRight.setScale(2.002f, 2f);
    lowerPipeRight.setPosition(ServiceRegistry.forestHill.imageWidth * 2 + 0, 0f);
    lowerPipeRight.setMinBounds(ServiceRegistry.forestHill.imageWidth * 2 + 0, 0f);
    lowerPipeRight.setMaxBounds(0f, -GameContext.roundCamera.getDefaultHeight());
    lowerPipeLeft.setScale(2.002f, 2f);
    lowerPipeLeft.setPosition(0 - ServiceRegistry.forestHill.imageWidth * 2, 0f);
    lowerPipeLeft.setMinBounds(0 - ServiceRegistry.forestHill.imageWidth * 2, 0f);
    lowerPipeLeft.setMaxBounds(0f, -GameContext.roundCamera.getDefaultHeight());
    // Flying creatures
    birdCenter = new FloatingSprite();
    birdRight = new FloatingSprite();
    birdLeft = new FloatingSprite();
    birdCenter.setScale(spriteWidth, spriteHeight);
    birdCenter.setPosition(0f, 0f);
    // Each flyer's target equals its start position and its anchor is (0, minus the default
    // height), so the first applyDamping places it from that pair.
    birdCenter.setTargetPosition(0f, 0f);
    birdCenter.setAnchorPosition(0f, -GameContext.roundCamera.getDefaultHeight());
    birdRight.setScale(spriteWidth, spriteHeight);
    birdRight.setPosition(ServiceRegistry.forestMin3.imageWidth * spriteWidth + 0.0f, 0f);
    birdRight.setTargetPosition(ServiceRegistry.forestMin3.imageWidth * spriteWidth + 0.0f, 0f);
    birdRight.setAnchorPosition(0f, -GameContext.roundCamera.getDefaultHeight());
    birdLeft.setScale(spriteWidth, spriteHeight);
    birdLeft.setPosition(0.0f - ServiceRegistry.forestMin3.imageWidth * spriteWidth, 0f);
    birdLeft.setTargetPosition(
        0.0f - ServiceRegistry.forestMin3.imageWidth * spriteWidth, 0f);
    birdLeft.setAnchorPosition(0f, -GameContext.roundCamera.getDefaultHeight());
    // Running update once here applies damping and the wrap checks before the first frame, so the
    // flyers already hold camera-derived positions.
    update();
  }

  /**
   * Re-applies the constructor's positions, scales, bounds, targets and anchors to the existing
   * objects. Unlike the constructor, it does not set scoreStep or call update.
   */
  @Override
  public final void start() {
    // Backdrop layers
    centerLayer.setPosition(0f, 0f);
    rightLayer.setPosition(ServiceRegistry.forestGround.imageWidth + 0, 0f);
    leftLayer.setPosition(0 - ServiceRegistry.forestGround.imageWidth, 0f);
    // Tube layers
    upperPipeCenter.setScale(1f, 1.5f);
    upperPipeCenter.setPosition(0f, 0f);
    upperPipeRight.setScale(1f, 1.5f);
    upperPipeRight.setPosition(ServiceRegistry.forestFront1.imageWidth * 2 + 0, 0f);
    upperPipeLeft.setScale(1f, 1.5f);
    upperPipeLeft.setPosition(0 - ServiceRegistry.forestFront1.imageWidth * 2, 0f);
    lowerPipeCenter.setScale(2.002f, 2f);
    lowerPipeCenter.setPosition(0f, 0f);
    lowerPipeCenter.setMinBounds(0f, 0f);
    lowerPipeCenter.setMaxBounds(0f, -GameContext.roundCamera.getDefaultHeight());
    lowerPipeRight.setScale(2.002f, 2f);
    lowerPipeRight.setPosition(ServiceRegistry.forestHill.imageWidth * 2 + 0, 0f);
    lowerPipeRight.setMinBounds(ServiceRegistry.forestHill.imageWidth * 2 + 0, 0f);
    lowerPipeRight.setMaxBounds(0f, -GameContext.roundCamera.getDefaultHeight());
    lowerPipeLeft.setScale(2.002f, 2f);
    lowerPipeLeft.setPosition(0 - ServiceRegistry.forestHill.imageWidth * 2, 0f);
    lowerPipeLeft.setMinBounds(0 - ServiceRegistry.forestHill.imageWidth * 2, 0f);
    lowerPipeLeft.setMaxBounds(0f, -GameContext.roundCamera.getDefaultHeight());
    // Flying creatures
    birdCenter.setScale(spriteWidth, spriteHeight);
    birdCenter.setPosition(0f, 0f);
    birdCenter.setTargetPosition(0f, 0f);
    birdCenter.setAnchorPosition(0f, -GameContext.roundCamera.getDefaultHeight());
    birdRight.setScale(spriteWidth, spriteHeight);
    birdRight.setPosition(ServiceRegistry.forestMin3.imageWidth * spriteWidth + 0.0f, 0f);
    birdRight.setTargetPosition(ServiceRegistry.forestMin3.imageWidth * spriteWidth + 0.0f, 0f);
    birdRight.setAnchorPosition(0f, -GameContext.roundCamera.getDefaultHeight());
    birdLeft.setScale(spriteWidth, spriteHeight);
    birdLeft.setPosition(0.0f - ServiceRegistry.forestMin3.imageWidth * spriteWidth, 0f);
    birdLeft.setTargetPosition(
        0.0f - ServiceRegistry.forestMin3.imageWidth * spriteWidth, 0f);
    birdLeft.setAnchorPosition(0f, -GameContext.roundCamera.getDefaultHeight());
  }

  @Override
  public final void draw() {
    // Flyers, then upper pipes, then backdrop copies are issued in this sequence.
    birdCenter.draw();
    birdRight.draw();
    birdLeft.draw();
    upperPipeCenter.draw();
    upperPipeRight.draw();
    upperPipeLeft.draw();
    centerLayer.draw();
    rightLayer.draw();
    leftLayer.draw();
  }

  /**
   * The order matters: physics and damping first, then the wrap checks, then the backdrop updates,
   * so the backdrops update at their wrapped positions.
   */
  @Override
  public final void update() {
    // Lower pipes advance before any wrap check, so a pipe that crosses a threshold this frame is
    // relocated in the same frame.
    lowerPipeCenter.updatePhysics();
    lowerPipeRight.updatePhysics();
    lowerPipeLeft.updatePhysics();
    // Flyers recompute posX from the camera here, so the wrap tests below see this frame's
    // positions.
    birdCenter.applyDamping();
    birdRight.applyDamping();
    birdLeft.applyDamping();
    upperPipeCenter.update();
    upperPipeRight.update();
    upperPipeLeft.update();
    // Backdrop layers
    if (Engine.getCamera().getPositionX()  - centerLayer.getX()<= ServiceRegistry.forestGround.imageWidth * -2) {
    centerLayer.setPosition(centerLayer.getX() - ServiceRegistry.forestGround.imageWidth * 3,
    centerLayer.getY());
    } else if (Engine.getCamera().getPositionX()  - centerLayer.getX()>= ServiceRegistry.forestGround.imageWidth * 2) {
    centerLayer.setPosition(centerLayer.getX() + ServiceRegistry.forestGround.imageWidth * 3,
    centerLayer.getY());
    }
    if (Engine.getCamera().getPositionX()  - rightLayer.getX()<= ServiceRegistry.forestGround.imageWidth * -2) {
    rightLayer.setPosition(rightLayer.getX() - ServiceRegistry.forestGround.imageWidth * 3,
    rightLayer.getY());
    } else if (Engine.getCamera().getPositionX()  - rightLayer.getX()>= ServiceRegistry.forestGround.imageWidth * 2) {
    rightLayer.setPosition(rightLayer.getX() + ServiceRegistry.forestGround.imageWidth * 3,
    rightLayer.getY());
    }
    if (Engine.getCamera().getPositionX()  - leftLayer.getX()<= ServiceRegistry.forestGround.imageWidth * -2) {
    leftLayer.setPosition(leftLayer.getX() - ServiceRegistry.forestGround.imageWidth * 3,
    leftLayer.getY());
    } else if (Engine.getCamera().getPositionX()  - leftLayer.getX()>= ServiceRegistry.forestGround.imageWidth * 2) {
    leftLayer.setPosition(leftLayer.getX() + ServiceRegistry.forestGround.imageWidth * 3,
    leftLayer.getY());
    }

    // Tube layers
    if (Engine.getCamera().getPositionX()  - upperPipeCenter.getX()<= ServiceRegistry.forestFront1.imageWidth * -2 * 2) {
    upperPipeCenter.setPosition(upperPipeCenter.getX() - ServiceRegistry.forestFront1.imageWidth * 3 * 2,
    upperPipeCenter.getY());
    } else if (Engine.getCamera().getPositionX()  - upperPipeCenter.getX()>= ServiceRegistry.forestFront1.imageWidth * 2 * 2) {
    upperPipeCenter.setPosition(upperPipeCenter.getX() + ServiceRegistry.forestFront1.imageWidth * 3 * 2,
    upperPipeCenter.getY());
    }
    if (Engine.getCamera().getPositionX()  - upperPipeRight.getX()<= ServiceRegistry.forestFront1.imageWidth * -2 * 2) {
    upperPipeRight.setPosition(upperPipeRight.getX() - ServiceRegistry.forestFront1.imageWidth * 3 * 2,
    upperPipeRight.getY());
    } else if (Engine.getCamera().getPositionX()  - upperPipeRight.getX()>= ServiceRegistry.forestFront1.imageWidth * 2 * 2) {
    upperPipeRight.setPosition(upperPipeRight.getX() + ServiceRegistry.forestFront1.imageWidth * 3 * 2,
    upperPipeRight.getY());
    }
    if (Engine.getCamera().getPositionX()  - upperPipeLeft.getX()<= ServiceRegistry.forestFront1.imageWidth * -2 * 2) {
    upperPipeLeft.setPosition(upperPipeLeft.getX() - ServiceRegistry.forestFront1.imageWidth * 3 * 2,
    upperPipeLeft.getY());
    } else if (Engine.getCamera().getPositionX()  - upperPipeLeft.getX()>= ServiceRegistry.forestFront1.imageWidth * 2 * 2) {
    upperPipeLeft.setPosition(upperPipeLeft.getX() + ServiceRegistry.forestFront1.imageWidth * 3 * 2,
    upperPipeLeft.getY());
    }

    // Lower pipes do not shift by a fixed span. A copy more than four widths ahead of the camera
    // is re-placed two widths left of whichever other copy is further left. A copy more than four
    // widths behind is re-placed two widths right of the further-right one, taking that copy's Y.
    // The tests are strict, so exactly four widths does not move it.
    if (Engine.getCamera().getPositionX()  - lowerPipeRight.getX()<
        ServiceRegistry.forestHill.imageWidth * -2 * 2) {
      // If center is greater than left, left is the leftmost of the other two, so right is placed
      // from left; otherwise it is placed from center.
      if (lowerPipeCenter.getX() > lowerPipeLeft.getX()) {
        lowerPipeRight
            .setPosition(lowerPipeLeft.getX() - ServiceRegistry.forestHill.imageWidth * 2, lowerPipeLeft.getY());
        lowerPipeRight.setMinBounds(lowerPipeLeft.getX() - ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeLeft.getY());
        // After a relocation the min bounds follow the new position, and the max bounds take the
        // round camera's current position X and bottom, replacing the constructor's values.
        lowerPipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      } else {
        lowerPipeRight
            .setPosition(lowerPipeCenter.getX() - ServiceRegistry.forestHill.imageWidth * 2, lowerPipeCenter.getY());
        lowerPipeRight.setMinBounds(lowerPipeCenter.getX() - ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeCenter.getY());
        lowerPipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      }
    } else if (Engine.getCamera().getPositionX()  - lowerPipeRight.getX()>
        ServiceRegistry.forestHill.imageWidth * 2 * 2) {
      // Here center is the rightmost when it exceeds left. Example with W = 100: center at 800,
      // left at 600, right at 200 and camera at 700 give 500 > 400, so right moves to 1000.
      if (lowerPipeCenter.getX() > lowerPipeLeft.getX()) {
        lowerPipeRight
            .setPosition(lowerPipeCenter.getX() + ServiceRegistry.forestHill.imageWidth * 2,
                lowerPipeCenter.getY());
        lowerPipeRight.setMinBounds(lowerPipeCenter.getX() + ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeCenter.getY());
        lowerPipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      } else {
        lowerPipeRight
            .setPosition(lowerPipeLeft.getX() + ServiceRegistry.forestHill.imageWidth * 2, lowerPipeLeft.getY());
        lowerPipeRight.setMinBounds(lowerPipeLeft.getX() + ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeLeft.getY());
        lowerPipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      }
    }

    // Same rule for the center copy, which picks its reference by comparing right with left. It
    // reads lowerPipeRight after the block above, so a copy moved there this frame already serves
    // as a reference.
    if (Engine.getCamera().getPositionX()  - lowerPipeCenter.getX()<
        ServiceRegistry.forestHill.imageWidth * -2 * 2) {
      if (lowerPipeRight.getX() > lowerPipeLeft.getX()) {
        lowerPipeCenter
            .setPosition(lowerPipeLeft.getX() - ServiceRegistry.forestHill.imageWidth * 2, lowerPipeLeft.getY());
        lowerPipeCenter.setMinBounds(lowerPipeLeft.getX() - ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeLeft.getY());
        lowerPipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      } else {
        lowerPipeCenter
            .setPosition(lowerPipeRight.getX() - ServiceRegistry.forestHill.imageWidth * 2, lowerPipeRight.getY());
        lowerPipeCenter.setMinBounds(lowerPipeRight.getX() - ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeRight.getY());
        lowerPipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      }
    } else if (Engine.getCamera().getPositionX()  - lowerPipeCenter.getX()>
        ServiceRegistry.forestHill.imageWidth * 2 * 2) {
      if (lowerPipeRight.getX() > lowerPipeLeft.getX()) {
        lowerPipeCenter
            .setPosition(lowerPipeRight.getX() + ServiceRegistry.forestHill.imageWidth * 2,
                lowerPipeRight.getY());
        lowerPipeCenter.setMinBounds(lowerPipeRight.getX() + ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeRight.getY());
        lowerPipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      } else {
        lowerPipeCenter
            .setPosition(lowerPipeLeft.getX() + ServiceRegistry.forestHill.imageWidth * 2, lowerPipeLeft.getY());
        lowerPipeCenter.setMinBounds(lowerPipeLeft.getX() + ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeLeft.getY());
        lowerPipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      }
    }

    // Same rule for the left copy, which picks its reference by comparing center with right. Both
    // of those may already have been moved this frame.
    if (Engine.getCamera().getPositionX()  - lowerPipeLeft.getX()<
        ServiceRegistry.forestHill.imageWidth * -2 * 2) {
      if (lowerPipeCenter.getX() > lowerPipeRight.getX()) {
        lowerPipeLeft
            .setPosition(lowerPipeRight.getX() - ServiceRegistry.forestHill.imageWidth * 2, lowerPipeRight.getY());
        lowerPipeLeft.setMinBounds(lowerPipeRight.getX() - ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeRight.getY());
        lowerPipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      } else {
        lowerPipeLeft
            .setPosition(lowerPipeCenter.getX() - ServiceRegistry.forestHill.imageWidth * 2, lowerPipeCenter.getY());
        lowerPipeLeft.setMinBounds(lowerPipeCenter.getX() - ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeCenter.getY());
        lowerPipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      }
    } else if (Engine.getCamera().getPositionX()  - lowerPipeLeft.getX()>
        ServiceRegistry.forestHill.imageWidth * 2 * 2) {
      if (lowerPipeCenter.getX() > lowerPipeRight.getX()) {
        lowerPipeLeft
            .setPosition(lowerPipeCenter.getX() + ServiceRegistry.forestHill.imageWidth * 2,
                lowerPipeCenter.getY());
        lowerPipeLeft.setMinBounds(lowerPipeCenter.getX() + ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeCenter.getY());
        lowerPipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      } else {
        lowerPipeLeft
            .setPosition(lowerPipeRight.getX() + ServiceRegistry.forestHill.imageWidth * 2, lowerPipeRight.getY());
        lowerPipeLeft.setMinBounds(lowerPipeRight.getX() + ServiceRegistry.forestHill.imageWidth * 2,
            lowerPipeRight.getY());
        lowerPipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
      }
    }


    // Flying creatures layers
    if (Engine.getCamera().getPositionX()  - birdCenter.getX()< ServiceRegistry.forestMin3.imageWidth * -2 * spriteWidth) {
      birdCenter.setPosition(birdCenter.getX() - ServiceRegistry.forestMin3.imageWidth * 3 * spriteWidth,
          birdCenter.getY());
      // Resetting target to the new position and anchor to the round camera makes the next
      // applyDamping give posX = target + 0.4 * offsetX while the camera stays put. Without it,
      // applyDamping would recompute posX from the old target and undo the move.
      birdCenter.setTargetPosition(birdCenter.getX(), birdCenter.getY());
      birdCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
    } else if (Engine.getCamera().getPositionX()  - birdCenter.getX()>
        ServiceRegistry.forestMin3.imageWidth * 2 * spriteWidth) {
      birdCenter.setPosition(birdCenter.getX() + ServiceRegistry.forestMin3.imageWidth * 3 * spriteWidth,
          birdCenter.getY());
      birdCenter.setTargetPosition(birdCenter.getX(), birdCenter.getY());
      birdCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
    }
    if (Engine.getCamera().getPositionX()  - birdRight.getX()< ServiceRegistry.forestMin3.imageWidth * -2 * spriteWidth) {
      birdRight.setPosition(birdRight.getX() - ServiceRegistry.forestMin3.imageWidth * 3 * spriteWidth,
          birdRight.getY());
      birdRight.setTargetPosition(birdRight.getX(), birdRight.getY());
      birdRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
    } else if (Engine.getCamera().getPositionX()  - birdRight.getX()>
        ServiceRegistry.forestMin3.imageWidth * 2 * spriteWidth) {
      birdRight.setPosition(birdRight.getX() + ServiceRegistry.forestMin3.imageWidth * 3 * spriteWidth,
          birdRight.getY());
      birdRight.setTargetPosition(birdRight.getX(), birdRight.getY());
      birdRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
    }
    if (Engine.getCamera().getPositionX()  - birdLeft.getX()< ServiceRegistry.forestMin3.imageWidth * -2 * spriteWidth) {
      birdLeft.setPosition(birdLeft.getX() - ServiceRegistry.forestMin3.imageWidth * 3 * spriteWidth,
          birdLeft.getY());
      birdLeft.setTargetPosition(birdLeft.getX(), birdLeft.getY());
      birdLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
    } else if (Engine.getCamera().getPositionX()  - birdLeft.getX()> ServiceRegistry.forestMin3.imageWidth * 2 * spriteWidth) {
      birdLeft.setPosition(birdLeft.getX() + ServiceRegistry.forestMin3.imageWidth * 3 * spriteWidth,
          birdLeft.getY());
      birdLeft.setTargetPosition(birdLeft.getX(), birdLeft.getY());
      birdLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getBottom());
    }
    // Updated last, after the wraps above have moved them.
    centerLayer.update();
    rightLayer.update();
    leftLayer.update();
  }

  /**
   * Only the lower pipes are drawn here.
   */
  @Override
  public final void stop() {
    lowerPipeCenter.draw();
    lowerPipeRight.draw();
    lowerPipeLeft.draw();
  }

  @Override
  public final void finish() {
    // Only the Hill built in the constructor is drawn here; start never repositions it.
    backdrop.draw();
  }
}
