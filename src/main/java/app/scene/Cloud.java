/*
 * Draws one sprite cut from wave3Texture and moves it by a speed that grows every update; draw
 * only copies the position to the sprite, with no scale or rotation.
 */
package app.scene;

import app.game.Behavior;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class Cloud extends Behavior {

   private Quad sprite;

   public Cloud() {
      this.sprite = new Quad(ServiceRegistry.wave3Texture, ServiceRegistry.wave3Texture.imageX, ServiceRegistry.wave3Texture.imageY, ServiceRegistry.wave3Texture.imageWidth, ServiceRegistry.wave3Texture.imageHeight);
   }

   @Override
   public final void draw() {
      sprite.setPosition(posX, posY);
   }

   @Override
   public final void update() {
      // moveX grows by velocityX every call, so the step grows too: with velocityX 2 the position
      // moves 1, then 3, then 5.
      moveX += velocityX;
      moveY += velocityY;
      setPosition(posX + moveX - (velocityX / 2.0f), posY + moveY - (velocityY / 2.0f));
   }
}
