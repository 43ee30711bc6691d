/*
 * Draws one beachBg quad placed by applyDamping from the round camera, a target and anchor pair,
 * and an offset built from the inherited velocity. It uses a 0.125 factor, so it stays much closer
 * to the camera than the 0.4 sprites. Set target and anchor before the first applyDamping, since
 * all four fields start at 65535.
 */
package app.scene;

import app.game.Actor2;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class SlowDampedSprite extends Actor2 {
  private AssetHandle texture;
  private Quad sprite;
  private float offsetX;
  private float offsetY;
  private float targetX;
  private float targetY;
  private float anchorX;
  private float anchorY;

  public SlowDampedSprite() {
    texture = ServiceRegistry.beachBg;
    sprite =
        new Quad(
            texture,
            texture.imageX,
            texture.imageY,
            texture.imageWidth,
            texture.imageHeight);
    sprite.setAnchor(0.0f, 0.0f);
    offsetX = 0.0f;
    offsetY = 0.0f;
    targetX = 65535.0f;
    targetY = 65535.0f;
    anchorX = 65535.0f;
    anchorY = 65535.0f;
    reset();
  }

  public final void applyDamping() {
    moveX += velocityX;
    moveY += velocityY;
    offsetX += moveX - velocityX * 0.5f;
    offsetY += moveY - velocityY * 0.5f;
    // Expanded, posX = targetX - anchorX + 0.125 * (anchorX + offsetX) + 0.875 * cameraX. With
    // target = anchor = 0 and no offset, moving the camera from 0 to 100 moves the sprite from 0
    // to 87.5.
    posX =
        GameContext.roundCamera.getPositionX() + (targetX - anchorX) + ((anchorX - GameContext.roundCamera.getPositionX() + offsetX) * 0.125f);
    posY =
        GameContext.roundCamera.getBottom() + (targetY - anchorY) + ((anchorY - GameContext.roundCamera.getBottom() + offsetY) * 0.125f);
  }

  @Override
  public final void draw() {
    // The drawn Y is posY minus the scaled texture height, so changing scaleY also shifts where
    // the quad lands.
    sprite.setTransform(
        posX,
        posY - texture.imageHeight * scaleY,
        rotation,
        scaleX,
        scaleY);
  }

  public final void setTargetPosition(float x, float y) {
    targetX = x;
    targetY = y;
  }

  public final void setAnchorPosition(float x, float y) {
    anchorX = x;
    anchorY = y;
  }
}
