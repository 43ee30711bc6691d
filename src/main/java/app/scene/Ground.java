/*
 * A fixed scenery piece drawn from the cityStartBuilding texture with full position, rotation and
 * scale, moved each update by the base class.
 */
package app.scene;

import app.game.Enemy;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class Ground extends Enemy {

   private Quad sprite;

   public Ground() {
      // reset runs first and the start position is set after it, so (0, 6) is the position in
      // place when the constructor returns.
      super.reset();
      this.posX = 0;
      this.posY = 6;

      AssetHandle groundTexture = ServiceRegistry.cityStartBuilding;
      this.sprite = new Quad(groundTexture, groundTexture.imageX, groundTexture.imageY, groundTexture.imageWidth, groundTexture.imageHeight);
      sprite.setAnchor(groundTexture.imageX, groundTexture.imageHeight);
   }

   @Override
   public final void draw() {
      // Rotation and scale come from the base class fields.
      sprite.setTransform(posX, posY, rotation, scaleX, scaleY);
   }

   @Override
   public final void update() {
      super.move();
   }
}
