/*
 * Shows one low-cloud quad whose texture can be switched among four. It is tinted through
 * setVariant and placed by applyScaledDamping from the round camera with caller-chosen factors.
 * update never moves it; it sets hidden when the sprite is well outside the view or past the score
 * limit, clearing the accumulated offset at the same time. Nothing in this class sets hidden back
 * to false.
 */
package app.scene;

import app.game.Actor2;
import app.game.GameConstants;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class PipeSprite extends Actor2 {
  private Quad sprite;
  private float offsetX;
  private float offsetY;
  private float targetX;
  private float targetY;
  private float anchorX;
  private float anchorY;

  public PipeSprite() {
    AssetHandle texture = ServiceRegistry.lowCloud1;
    sprite =
        new Quad(
            texture,
            texture.imageX,
            texture.imageY,
            texture.imageWidth,
            texture.imageHeight);
    offsetX = 0.0f;
    offsetY = 0.0f;
    // Target and anchor start equal, so targetX - anchorX is 0 until the setters are called.
    targetX = 65535.0f;
    targetY = 65535.0f;
    anchorX = 65535.0f;
    anchorY = 65535.0f;
    reset();
  }

  @Override
  public final void draw() {
    sprite.setTransform(posX, posY, rotation, scaleX, scaleY);
  }

  public final void setTargetPosition(float x, float y) {
    targetX = x;
    targetY = y;
  }

  /**
   * The int goes into the inherited alpha and is then passed as the tint, so variant and alpha
   * hold the same value.
   */
  public final void setVariant(int variant) {
    alpha = variant;
    sprite.setTint(alpha);
  }

  public final void setAnchorPosition(float x, float y) {
    anchorX = x;
    anchorY = y;
  }

  /**
   * Any value other than 1 to 4 matches no case and leaves the texture and bounds unchanged.
   * setBounds follows setTexture so the quad shows the new texture's region.
   */
  public final void setTexture(int type) {
    switch (type) {
      case 1:
        sprite.setTexture(ServiceRegistry.lowCloud1);
        sprite.setBounds(
            ServiceRegistry.lowCloud1.imageX,
            ServiceRegistry.lowCloud1.imageY,
            ServiceRegistry.lowCloud1.imageWidth,
            ServiceRegistry.lowCloud1.imageHeight);
        break;
      case 2:
        sprite.setTexture(ServiceRegistry.lowCloud2);
        sprite.setBounds(
            ServiceRegistry.lowCloud2.imageX,
            ServiceRegistry.lowCloud2.imageY,
            ServiceRegistry.lowCloud2.imageWidth,
            ServiceRegistry.lowCloud2.imageHeight);
        break;
      case 3:
        sprite.setTexture(ServiceRegistry.lowCloud3);
        sprite.setBounds(
            ServiceRegistry.lowCloud3.imageX,
            ServiceRegistry.lowCloud3.imageY,
            ServiceRegistry.lowCloud3.imageWidth,
            ServiceRegistry.lowCloud3.imageHeight);
        break;
      case 4:
        sprite.setTexture(ServiceRegistry.lowCloud4);
        sprite.setBounds(
            ServiceRegistry.lowCloud4.imageX,
            ServiceRegistry.lowCloud4.imageY,
            ServiceRegistry.lowCloud4.imageWidth,
            ServiceRegistry.lowCloud4.imageHeight);
        break;
    }
  }

  @Override
  public final void update() {
    // Once the pipe is more than 270 units past either side of the view, or 90 past the top or
    // bottom, it sets hidden and clears its offset. Example: view left at 0 and width 50 triggers
    // when posX < -320.
    if (posX + sprite.getWidth() < GameContext.roundCamera.getPositionX() - 270.0f
        || posX > GameContext.roundCamera.getRight() + 270.0f
        || posY + sprite.getHeight() < GameContext.roundCamera.getPositionY() - 90.0f
        || posY > GameContext.roundCamera.getBottom() + 90.0f) {
      hidden = true;
      offsetX = 0.0f;
      offsetY = 0.0f;
    }
    // This check is separate from the view test. With scoreLimit 1000, posY -1001 gives 1001 >
    // 1000 and hides the sprite even while it is on screen.
    if (-posY > GameConstants.scoreLimit) {
      hidden = true;
      offsetX = 0.0f;
      offsetY = 0.0f;
    }
  }

  /**
   * The factors set how much of the camera-relative term survives. With factor 1, posX = targetX +
   * offsetX regardless of the camera; with 0, posX = cameraX + targetX - anchorX, locked to the
   * camera. Values in between mix the two, as 0.4 does in the fixed-factor sprites.
   */
  public final void applyScaledDamping(float adjustX, float adjustY) {
    moveX += velocityX;
    moveY += velocityY;
    offsetX += moveX - velocityX * 0.5f;
    offsetY += moveY - velocityY * 0.5f;
    posX =
        GameContext.roundCamera.getPositionX() + (targetX - anchorX) + ((anchorX - GameContext.roundCamera.getPositionX() + offsetX) * adjustX);
    posY =
        GameContext.roundCamera.getBottom() + (targetY - anchorY) + ((anchorY - GameContext.roundCamera.getBottom() + offsetY) * adjustY);
  }
}
