package app.scene;

import app.game.Behavior;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class Backdrop extends Behavior {

   private AssetHandle frontTexture;
   private AssetHandle backTexture;
   private Quad frontSprite;
   private Quad backSprite;

   public Backdrop() {
      this(ServiceRegistry.xmasFront1, ServiceRegistry.xmasFront2);
   }

   /** Two halves side by side, the back one right after the front one. */
   public Backdrop(AssetHandle frontTexture, AssetHandle backTexture) {
      this.frontTexture = frontTexture;
      this.backTexture = backTexture;

      this.frontSprite = new Quad(frontTexture, frontTexture.imageX, frontTexture.imageY, frontTexture.textureWidth, frontTexture.textureHeight);
      this.backSprite = new Quad(backTexture, backTexture.imageX, backTexture.imageY, backTexture.textureWidth, backTexture.textureHeight);

      frontSprite.setAnchor(0.0f, frontTexture.imageHeight);
      backSprite.setAnchor(0.0f, backTexture.imageHeight);
   }

   @Override
   public final void draw() {
      // The back sprite sits right after the front one, offset by front imageWidth × scaleX. With imageWidth
      // 512 and scale 2 it is 1024 to the right.
      backSprite.setTransform(posX + (frontTexture.imageWidth * scaleX), posY, rotation, scaleX, scaleY);
      frontSprite.setTransform(posX, posY, rotation, scaleX, scaleY);
   }

   @Override
   public final void update() {
      this.move();
   }
}
