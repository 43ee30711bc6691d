package app.scene;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class Obstacle extends ActorBase {

   private Quad topSprite;
   private Quad bottomSprite;

   public Obstacle() {
      super.reset();
      this.topSprite = new Quad(ServiceRegistry.cityBuilding01_1, ServiceRegistry.cityBuilding01_1.imageX, ServiceRegistry.cityBuilding01_1.imageY, ServiceRegistry.cityBuilding01_1.imageWidth, ServiceRegistry.cityBuilding01_1.imageHeight);
      this.bottomSprite = new Quad(ServiceRegistry.cityBuilding01_2, ServiceRegistry.cityBuilding01_2.imageX, ServiceRegistry.cityBuilding01_2.imageY, ServiceRegistry.cityBuilding01_2.imageWidth, ServiceRegistry.cityBuilding01_2.imageHeight);
      // The top anchor adds the bottom's imageHeight, so both pipe sprites share one posX/posY with the
      // top piece stacked higher.
      topSprite.setAnchor(0.0f, ServiceRegistry.cityBuilding01_1.imageHeight + ServiceRegistry.cityBuilding01_2.imageHeight);
      bottomSprite.setAnchor(0.0f, ServiceRegistry.cityBuilding01_2.imageHeight);
   }

   @Override
   public final boolean isActive() {
      // Stays active while any part lies within 200 units outside the view. The far end is posX +
      // bottom imageWidth × scaleX. With posX 1000 and view right 799 it is inactive.
      if (GameContext.roundCamera.getRight() < posX - 200)
         return false;
      else if (GameContext.roundCamera.getPositionX() > posX + (ServiceRegistry.cityBuilding01_2.imageWidth * scaleX) + 200)
         return false;
      else
         return true;
   }

   @Override
   public final void draw() {
      topSprite.setTransform(posX, posY, rotation, scaleX, scaleY);
      bottomSprite.setTransform(posX, posY, rotation, scaleX, scaleY);
   }

   @Override
   public final void update() {
      super.move();
   }
}
