package app.scene;

import app.game.Behavior;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class Tree extends Behavior {

   private Quad sprite;

   public Tree() {
      this.sprite = new Quad(ServiceRegistry.wave2Texture, ServiceRegistry.wave2Texture.imageX, ServiceRegistry.wave2Texture.imageY, ServiceRegistry.wave2Texture.imageWidth, ServiceRegistry.wave2Texture.imageHeight);
   }

   @Override
   public final void draw() {
      // Only copies the current position to the sprite.
      sprite.setPosition(posX, posY);
   }

   @Override
   public final void update() {
      moveX += velocityX;
      moveY += velocityY;
      // moveX gains velocityX on each call, so with constant v, call n shifts x by (n − 0.5) × v.
      setPosition(posX + moveX - (velocityX / 2.0f), posY + moveY - (velocityY / 2.0f));
   }
}
