/*
 * Draws one xmasLastLayer quad whose position is recomputed on each applyDamping call. The
 * position comes from the round camera, a target and anchor pair set through the two setters, and
 * an offset built up from the inherited velocity. draw only copies posX, posY, rotation and scale
 * into the quad.
 */
package app.scene;

import app.game.Actor2;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class DampedSprite extends Actor2 {
  private AssetHandle texture;
  private Quad sprite;
  private float offsetX;
  private float offsetY;
  private float targetX;
  private float targetY;
  private float anchorX;
  private float anchorY;

  public DampedSprite() {
    texture = ServiceRegistry.xmasLastLayer;
    sprite = new Quad(
        texture,
        texture.imageX,
        texture.imageY,
        texture.imageWidth,
        texture.imageHeight);
    sprite.setAnchor(0.0f, 0.0f);
    offsetX = 0.0f;
    offsetY = 0.0f;
    // Target and anchor start equal, so targetX - anchorX stays 0 until one of the setters changes
    // a pair.
    targetX = 65535.0f;
    targetY = 65535.0f;
    anchorX = 65535.0f;
    anchorY = 65535.0f;
    reset();
  }

  /**
   * Expanded, posX = targetX - anchorX + 0.4 * (anchorX + offsetX) + 0.6 * cameraX, so the sprite
   * covers 60% of the camera's travel. With target = anchor = 500 and offset 0, camera 500 gives
   * 500 and camera 600 gives 560.
   */
  public final void applyDamping() {
    moveX += velocityX;
    moveY += velocityY;
    offsetX += moveX - velocityX * 0.5f;
    offsetY += moveY - velocityY * 0.5f;
    posX =
        GameContext.roundCamera.getPositionX() + (targetX - anchorX) + ((anchorX - GameContext.roundCamera.getPositionX() + offsetX) * 0.4f);
    posY =
        GameContext.roundCamera.getBottom() + (targetY - anchorY) + ((anchorY - GameContext.roundCamera.getBottom() + offsetY) * 0.4f);
  }

  @Override
  public final void draw() {
    // The drawn Y is posY minus the scaled texture height, e.g. height 100 at scaleY 2.4 is drawn
    // 240 below posY's value.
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
