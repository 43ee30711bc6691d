/*
 * Draws one building quad, cityBuilding02 unless another texture is passed, anchored at (0,
 * texture height). update moves it through the inherited move. isActive reports whether the round
 * camera comes within 200 units of the sprite's scaled horizontal extent.
 */
package app.scene;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class OffscreenCheckSprite extends ActorBase {
  private Quad sprite;
  private AssetHandle texture;

  public OffscreenCheckSprite() {
    this(ServiceRegistry.cityBuilding02);
  }

  /** The same building encounter drawn with another building texture. */
  public OffscreenCheckSprite(AssetHandle texture) {
    super.reset();
    this.texture = texture;
    sprite =
        new Quad(
            texture,
            texture.imageX,
            texture.imageY,
            texture.imageWidth,
            texture.imageHeight);
    sprite.setAnchor(0.0f, texture.imageHeight);
  }

  @Override
  public final boolean isActive() {
    // Example: with posX 1000, width 300 and scaleX 1, the sprite is inactive once the camera's
    // right edge drops below 800 or its position X exceeds 1500.
    if (GameContext.roundCamera.getRight() < posX - 200.0f
        || GameContext.roundCamera.getPositionX() > posX + texture.imageWidth * scaleX + 200.0f) {
      return false;
    } else {
      return true;
    }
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
