package app.scene;

import app.game.TimedEntity;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Segment;
import app.game2.GameContext;

/**
 * The sprite follows posX and posY only while the flyer Y is at or above -840.
 */
public final class CloudLayer extends TimedEntity {
  private Quad sprite;

  public CloudLayer() {
    sprite =
        new Quad(
            ServiceRegistry.beachRoadSand,
            ServiceRegistry.beachRoadSand.imageX,
            ServiceRegistry.beachRoadSand.imageY,
            ServiceRegistry.beachRoadSand.imageWidth,
            ServiceRegistry.beachRoadSand.imageHeight);
    sprite.setAnchor(0.0f, 45.0f);
    setPosition(0.0f, 0.0f);
    image = new Segment(0, ServiceRegistry.beachRoadSand.imageWidth, 0);
    // Starts true, so the first draw places the sprite even before update has run.
    done = true;
    frameIndex = 5;
  }

  @Override
  public final void draw() {
    if (done) {
      sprite.setPosition(posX, posY);
    }
  }

  @Override
  public final void update() {
    if (GameContext.flyer.getY() >= -840f) {
      done = true;
      // The segment runs along the cloud's top edge, one texture width long, from posX.
      image.setEndpoints(posX, posY, posX + ServiceRegistry.beachRoadSand.imageWidth, posY);
    } else {
      done = false;
    }
  }
}
