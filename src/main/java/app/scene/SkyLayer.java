/*
 * Places one cityRoadFront quad and keeps the inherited Segment spanning the texture width at
 * posY. update sets done and refreshes the segment only while flyer Y is at or above -840, and
 * draw moves the quad only while done is set.
 */
package app.scene;

import app.game.TimedEntity;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Segment;

/**
 * Unlike the cloud layer, done starts false, so the sprite is not placed until update first sees
 * flyer Y ≥ -840.
 */
public final class SkyLayer extends TimedEntity {
  private AssetHandle texture;
  private Quad sprite;

  public SkyLayer() {
    texture = ServiceRegistry.cityRoadFront;
    sprite =
        new Quad(
            texture,
            texture.imageX,
            texture.imageY,
            texture.imageWidth,
            texture.imageHeight);
    sprite.setAnchor(0.0f, 198.0f);
    setPosition(0.0f, 0.0f);
    // These endpoints are overwritten on the first update that sees flyer Y ≥ -840, e.g. posX 50
    // with a 1024-wide texture gives 50 to 1074.
    image = new Segment(198, 1024, 198);
    done = false;
    frameIndex = 1;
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
      image.setEndpoints(posX, posY, posX + texture.imageWidth, posY);
    } else {
      done = false;
    }
  }
}
