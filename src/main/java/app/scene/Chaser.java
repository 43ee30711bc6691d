/*
 * Positions a single sprite as a parallax layer that trails the round camera by a fixed 0.18
 * factor on both axes. The owner sets the anchor points through setMinBounds and setMaxBounds,
 * then calls updatePhysics each frame to work out posX and posY from the camera position and an
 * accumulated drift. draw reads that result, so updatePhysics has to run before it in a frame.
 */
package app.scene;

import app.game.Actor2;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class Chaser extends Actor2 {

   private AssetHandle frame;
   private Quad sprite;

   private float driftX;
   private float driftY;
   private float minX;
   private float minY;
   private float maxX;
   private float maxY;

   public Chaser() {
      this.frame = ServiceRegistry.forestHill;
      this.sprite = new Quad(frame, frame.imageX, frame.imageY, frame.imageWidth, frame.imageHeight);
      sprite.setAnchor(0.0f, 0);
      driftX = 0.0f;
      driftY = 0.0f;
      // All four bounds start at the same value, so the (min − max) term in updatePhysics is zero
      // until a setter changes one of them.
      minX = 65535.0f;
      minY = 65535.0f;
      maxX = 65535.0f;
      maxY = 65535.0f;
      reset();
   }

   // Follows the camera by a fixed factor for a parallax effect
   public final void updatePhysics() {
      moveX += velocityX;
      moveY += velocityY;
      // drift adds the growing move total on every call, so at a constant speed it grows faster
      // each frame.
      driftX += (moveX - (velocityX / 2.f));
      driftY += (moveY - (velocityY / 2.f));
      // This works out to minX + 0.82 × (camera x − maxX) + 0.18 × driftX. When the camera moves
      // 100, the sprite moves 82.
      this.posX = GameContext.roundCamera.getPositionX() + (minX - maxX) + ((maxX - GameContext.roundCamera.getPositionX()) + driftX) * 0.18f;
      this.posY = GameContext.roundCamera.getPositionY() + (minY - maxY) + ((maxY - GameContext.roundCamera.getPositionY()) + driftY) * 0.18f;
   }

   @Override
   public final void draw() {
      // The sprite is drawn frame.imageHeight × scaleY above posY.
      sprite.setTransform(posX, posY - (frame.imageHeight * scaleY), rotation, scaleX, scaleY);
   }

   /**
    * The new bounds take effect on the next updatePhysics call; nothing is moved here.
    */
   public final void setMinBounds(float minX, float minY) {
      this.minX = minX;
      this.minY = minY;
   }

   public final void setMaxBounds(float maxX, float maxY) {
      this.maxX = maxX;
      this.maxY = maxY;
   }
}
