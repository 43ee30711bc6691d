package app.scene;

import app.game.TimedEntity;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Segment;

public final class Ribbon extends TimedEntity {

   private AssetHandle texture;
   private Quad sprite;

   public Ribbon() {
      this.texture = ServiceRegistry.xmasGround;
      this.sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);

      sprite.setAnchor(0, 30.0f);
      setPosition(0.0f, 0.0f);
      image = new Segment(30, 1024, 30);
      done = false;
      frameIndex = 3;
   }

   @Override
   public final void draw() {
      // The sprite follows the position only while done is set by update.
      if (done) {
         sprite.setPosition(posX, posY);
      }
   }

   @Override
   public final void update() {
      // Active only while the flyer y is at least -840. The segment then runs texture.imageWidth to the
      // right of the position at the same y.
      if (GameContext.flyer.getY() >= -840) {
         this.done = true;
         image.setEndpoints(posX, posY, posX + texture.imageWidth, posY);
      } else {
         this.done = false;
      }
   }
}
