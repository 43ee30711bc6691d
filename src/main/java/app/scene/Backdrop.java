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

      this.frontSprite = new Quad(frontTexture, frontTexture.dstX, frontTexture.dstY, frontTexture.srcWidth, frontTexture.srcHeight);
      this.backSprite = new Quad(backTexture, backTexture.dstX, backTexture.dstY, backTexture.srcWidth, backTexture.srcHeight);

      frontSprite.setAnchor(0.0f, frontTexture.srcY);
      backSprite.setAnchor(0.0f, backTexture.srcY);
   }

   @Override
   public final void draw() {
      // The back sprite sits right after the front one, offset by front srcX × scaleX. With srcX
      // 512 and scale 2 it is 1024 to the right.
      backSprite.setTransform(posX + (frontTexture.srcX * scaleX), posY, rotation, scaleX, scaleY);
      frontSprite.setTransform(posX, posY, rotation, scaleX, scaleY);
   }

   @Override
   public final void update() {
      this.move();
   }
}
