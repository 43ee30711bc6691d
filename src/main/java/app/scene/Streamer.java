package app.scene;

import app.game.TimedEntity;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Segment;

public final class Streamer extends TimedEntity {

   private AssetHandle texture;
   private Quad sprite;

   public Streamer() {
      this.texture = ServiceRegistry.forestGround;
      this.sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);

      sprite.setAnchor(0, 77);
      setPosition(0.0f, 0.0f);
      image = new Segment(77, 1024, 77);
      done = false;
      frameIndex = 1;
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
