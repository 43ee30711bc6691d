/*
 * A fixed scenery piece drawn from the lightHouse texture, moved each update by the base class.
 */
package app.scene;

import app.game.Enemy;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class Sign extends Enemy {

   private Quad sprite;

   public Sign() {
      // reset runs first and the start position is set after it, so (20, 28) is the position in
      // place when the constructor returns.
      super.reset();
      this.posX = 20;
      this.posY = 28;

      AssetHandle signTexture = ServiceRegistry.lightHouse;
      this.sprite = new Quad(signTexture, signTexture.imageX, signTexture.imageY, signTexture.imageWidth, signTexture.imageHeight);
      sprite.setAnchor(signTexture.imageX, signTexture.imageHeight);
   }

   @Override
   public final void draw() {
      // The sprite is drawn 10% larger than the entity's scale: with a scale of 1.6 it is drawn at
      // 1.76.
      sprite.setTransform(posX, posY, rotation, scaleX * 1.1f, scaleY * 1.1f);
   }

   @Override
   public final void update() {
      super.move();
   }
}
