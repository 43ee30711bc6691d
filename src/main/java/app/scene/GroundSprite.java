/*
 * Places one xmasGiftHill quad at (10, 6) after the inherited reset. update advances it only
 * through the inherited move, and draw copies posX, posY, rotation and scale into the quad.
 */
package app.scene;

import app.game.Enemy;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class GroundSprite extends Enemy {
  private Quad sprite;

  public GroundSprite() {
    super.reset();
    posX = 10.0f;
    posY = 6.0f;
    AssetHandle texture = ServiceRegistry.xmasGiftHill;
    sprite =
        new Quad(
            texture,
            texture.imageY,
            texture.imageX,
            texture.imageWidth,
            texture.imageHeight);
    sprite.setAnchor(texture.imageX, texture.imageHeight);
  }

  @Override
  public final void draw() {
    sprite.setTransform(
        posX,
        posY,
        rotation,
        scaleX,
        scaleY);
  }

  @Override
  public final void update() {
    // update only moves the sprite. draw() applies the transform.
    super.move();
  }
}
