/*
 * A fixed scenery piece drawn from the forestStartTree texture with full position, rotation and
 * scale, moved each update by the base class.
 */
package app.scene;

import app.game.Enemy;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class Hill extends Enemy {

   private Quad sprite;

   public Hill() {
      // reset runs first and the start position is set after it, so (-12, -238) is the position in
      // place when the constructor returns.
      super.reset();
      this.posX = -12;
      this.posY = -238;

      AssetHandle hillTexture = ServiceRegistry.forestStartTree;
      this.sprite = new Quad(hillTexture, hillTexture.imageX, hillTexture.imageY, hillTexture.imageWidth, hillTexture.imageHeight);
      sprite.setAnchor(hillTexture.imageX, hillTexture.imageHeight);
   }

   @Override
   public final void draw() {
      sprite.setTransform(posX, posY, rotation, scaleX, scaleY);
   }

   @Override
   public final void update() {
      super.move();
   }
}
