/*
 * Builds one scrolling level: four encounter entities with one live at a time, a decor piece,
 * three wrapping cloud layers, and three hills and three bushes that follow the camera with
 * parallax. Each update moves the parallax layers and wraps every layer around the camera so three
 * tiles keep covering the view. It then updates the live encounter, schedules and fires random
 * swaps and steps the cloud fade. Drawing is split over three hooks: draw, stop for the hills, and
 * finish for the decor and cloud sprites. start restores the layout the constructor builds.
 */
package app.scene;

import app.game.Behavior;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;

public final class Stage extends Behavior {

   private final float bodyHeight = 1.65f;
   private final float bodyWidth = 1.5f;
   /**
    * slideHeight is the vertical scale of the three bushes in the constructor and in start.
    */
   private final float slideHeight = 1.8f;
   private final float slideWidth = 1.2f;

   // Encounter entities
   private Obstacle pipes;
   private OffscreenCheckSprite runner;
   private PipePair crawler;
   private OffscreenCheckSprite flyer;

   /**
    * The live encounter. It is swapped only when a scheduled spawn fires in update.
    */
   private ActorBase current;
   /**
    * The frame count at which a pending swap fires. update compares it with ==, so the swap
    * happens only on that exact frame.
    */
   private long nextSpawnTime;
   /**
    * choice holds the last encounter picked. It starts at 1, which matches pipes as the first live
    * encounter, so the reroll loop in update keeps the first swap from picking pipes again.
    */
   private int previousChoice;
   private int choice;
   /**
    * True from the moment a swap is scheduled until it fires. While it is set, update schedules
    * nothing new, so only one swap waits at a time.
    */
   private boolean spawnPending;

   // Background elements
   private Ground decor;
   private SkyLayer cloudBack;
   private SkyLayer cloudMid;
   private SkyLayer cloudFront;
   private Quad cloudBackSprite;
   private Quad cloudMidSprite;
   private Quad cloudFrontSprite;
   private Trailer hillA;
   private Trailer hillB;
   private Trailer hillC;
   private Trailer bushA;
   private Trailer bushB;
   private Trailer bushC;

   /**
    * reset runs before any child is built. The update call at the end lays out wrapped and parallax
    * positions once, before the first frame.
    */
   public Stage() {
      reset();

      this.pipes = new Obstacle();
      this.runner = new OffscreenCheckSprite();
      this.crawler = new PipePair();
      this.flyer = new OffscreenCheckSprite(ServiceRegistry.cityBuilding06);

      // Each encounter keeps its own scale from here on; swapping only changes the current
      // reference and its position.
      pipes.setScale(1.6f, 1.6f);
      runner.setScale(1.4f, 1.7f);
      crawler.setScale(1.16f, 1.16f);
      flyer.setScale(1.4f, 1.7f);

      // pipes is the first live encounter, and choice 1 records it as the last pick.
      this.current = pipes;
      this.nextSpawnTime = 0;
      this.previousChoice = 0;
      this.choice = 1;
      this.spawnPending = false;

      this.decor = new Ground();
      this.cloudBack = new SkyLayer();
      this.cloudMid = new SkyLayer();
      this.cloudFront = new SkyLayer();

      // The three cloud layers start one cloud tile width apart (-w, 0, +w). The wrap in update
      // moves a layer by exactly 3w and depends on this spacing.
      cloudBack.setPosition(0, 0);
      cloudMid.setPosition(0 + ServiceRegistry.cityRoadFront.imageWidth, 0);
      cloudFront.setPosition(0 - ServiceRegistry.cityRoadFront.imageWidth, 0);

      AssetHandle cloudLayerTexture = ServiceRegistry.cityRoadBack;
      cloudBackSprite = new Quad(cloudLayerTexture, cloudLayerTexture.imageX, cloudLayerTexture.imageY, cloudLayerTexture.imageWidth, cloudLayerTexture.imageHeight);
      cloudMidSprite = new Quad(cloudLayerTexture, cloudLayerTexture.imageX, cloudLayerTexture.imageY, cloudLayerTexture.imageWidth, cloudLayerTexture.imageHeight);
      cloudFrontSprite = new Quad(cloudLayerTexture, cloudLayerTexture.imageX, cloudLayerTexture.imageY, cloudLayerTexture.imageWidth, cloudLayerTexture.imageHeight);

      // All three cloud sprites share one anchor, so the layers line up at the same height.
      cloudBackSprite.setAnchor(0.0f, 198);
      cloudMidSprite.setAnchor(0.0f, 198);
      cloudFrontSprite.setAnchor(0.0f, 198);

      this.hillA = new Trailer();
      this.hillB = new Trailer();
      this.hillC = new Trailer();
      hillA.setScale(1.51f, 1.65f);
      hillA.setPosition(0, 0);
      // The minimum x equals the start x, and maxX is 0 like the camera's start x. In the parallax
      // formula posX = minX + 0.84 × (camera x − maxX) + 0.16 × drift, the camera term is
      // therefore zero at camera x 0, and the hill starts at its own x. On y, maxY is minus the
      // default view height, so with height 480 and camera y 0 a hill sits near 0.82 × 480 = 393.6
      // before drift.
      hillA.setMinBounds(0, 0);
      hillA.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      hillB.setScale(1.51f, 1.65f);
      // Hills sit 1.5 hill tile widths apart; with imageWidth 200 they start at -300, 0 and 300. The
      // wrap in update keeps that same step.
      hillB.setPosition(0 + (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillB.setMinBounds(0 + (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillB.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      hillC.setScale(1.51f, 1.65f);
      hillC.setPosition(0 - (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillC.setMinBounds(0 - (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillC.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());

      // Bushes keep 0.4 of their drift on both axes, so a camera move of 100 moves them 60. On
      // screen they slide 40 while the hills slide 16.
      this.bushA = new Trailer(ServiceRegistry.cityMinBuilding, 0.4f, 0.4f);
      this.bushB = new Trailer(ServiceRegistry.cityMinBuilding, 0.4f, 0.4f);
      this.bushC = new Trailer(ServiceRegistry.cityMinBuilding, 0.4f, 0.4f);
      bushA.setScale(1.21f, slideHeight);
      bushA.setPosition(0, 0);
      bushA.setMinBounds(0, 0);
      bushA.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      bushB.setScale(1.21f, slideHeight);
      // Bushes sit 1.2 bush tile widths apart, and their wrap in update jumps by three of these
      // steps.
      bushB.setPosition(0 + 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushB.setMinBounds(0 + 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushB.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      bushC.setScale(1.21f, slideHeight);
      bushC.setPosition(0 - 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushC.setMinBounds(0 - 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushC.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());

      update();
   }

   /**
    * Steps alpha by 8 toward 0 while the game state is 106 or more, and toward 255 otherwise,
    * clamped to that range. Going from 255 to 0 takes 32 calls. Only the three cloud sprites take
    * the tint.
    */
   private void updateAlpha() {
      if (GameContext.state >= 106) {
         alpha -= 8;
         if (alpha < 0)
            alpha = 0;
      } else {
         alpha += 8;
         if (alpha > 255)
            alpha = 255;
      }
      cloudBackSprite.setTint(alpha);
      cloudMidSprite.setTint(alpha);
      cloudFrontSprite.setTint(alpha);
   }

   @Override
   public final void start() {
      // Setting alpha to 255 before the step means the fade starts fully opaque; if the state is
      // 106 or more, it is already at 247 after this call.
      alpha = 255;
      updateAlpha();
      // This block repeats the constructor's scheduling and layout values, so the two must change
      // together. start does not call update, so parallax and wrap positions are worked out again
      // only on the next update.
      this.nextSpawnTime = 0;
      this.previousChoice = 0;
      this.choice = 1;
      this.spawnPending = false;
      this.current = pipes;

      cloudBack.setPosition(0, 0);
      cloudMid.setPosition(0 + ServiceRegistry.cityRoadFront.imageWidth, 0);
      cloudFront.setPosition(0 - ServiceRegistry.cityRoadFront.imageWidth, 0);

      cloudBackSprite.setAnchor(0.0f, 198);
      cloudMidSprite.setAnchor(0.0f, 198);
      cloudFrontSprite.setAnchor(0.0f, 198);

      hillA.setScale(1.51f, 1.65f);
      hillA.setPosition(0, 0);
      hillA.setMinBounds(0, 0);
      hillA.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      hillB.setScale(1.51f, 1.65f);
      hillB.setPosition(0 + (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillB.setMinBounds(0 + (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillB.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      hillC.setScale(1.51f, 1.65f);
      hillC.setPosition(0 - (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillC.setMinBounds(0 - (3.0f / 2.0f) * (ServiceRegistry.cityLastBuilding.imageWidth), 0);
      hillC.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());

      bushA.setScale(1.21f, slideHeight);
      bushA.setPosition(0, 0);
      bushA.setMinBounds(0, 0);
      bushA.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      bushB.setScale(1.21f, slideHeight);
      bushB.setPosition(0 + 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushB.setMinBounds(0 + 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushB.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
      bushC.setScale(1.21f, slideHeight);
      bushC.setPosition(0 - 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushC.setMinBounds(0 - 1.2f * ServiceRegistry.cityMinBuilding.imageWidth, 0);
      bushC.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
   }

   @Override
   public final void draw() {
      // Bushes come first, then the live encounter, then the cloud layers, so each is drawn over
      // the one before. Hills are drawn in stop and the decor in finish.
      bushA.draw();
      bushB.draw();
      bushC.draw();
      current.draw();

      cloudBack.draw();
      cloudMid.draw();
      cloudFront.draw();
   }

   @Override
   public final void update() {
      // Parallax runs before the wrap checks, so the checks test this frame's positions.
      hillA.updatePhysics();
      hillB.updatePhysics();
      hillC.updatePhysics();

      bushA.updatePhysics();
      bushB.updatePhysics();
      bushC.updatePhysics();

      // A cloud layer more than 2 widths ahead of or behind the camera jumps 3 widths to the other
      // side. With width 400 and the camera at 0, a layer at 800 gives −800 ≤ −800 and moves to
      // −400. Because the three layers are one width apart, a 3-width jump keeps that spacing.
      if (Engine.getCamera().getPositionX() - cloudBack.getX() <= -2 * ServiceRegistry.cityRoadFront.imageWidth) {
         cloudBack.setPosition(cloudBack.getX() - (3 * ServiceRegistry.cityRoadFront.imageWidth), cloudBack.getY());
      } else if (Engine.getCamera().getPositionX() - cloudBack.getX() >= 2 * ServiceRegistry.cityRoadFront.imageWidth) {
         cloudBack.setPosition(cloudBack.getX() + (3 * ServiceRegistry.cityRoadFront.imageWidth), cloudBack.getY());
      }

      if (Engine.getCamera().getPositionX() - cloudMid.getX() <= -2 * ServiceRegistry.cityRoadFront.imageWidth) {
         cloudMid.setPosition(cloudMid.getX() - (3 * ServiceRegistry.cityRoadFront.imageWidth), cloudMid.getY());
      } else if (Engine.getCamera().getPositionX() - cloudMid.getX() >= 2 * ServiceRegistry.cityRoadFront.imageWidth) {
         cloudMid.setPosition(cloudMid.getX() + (3 * ServiceRegistry.cityRoadFront.imageWidth), cloudMid.getY());
      }

      if (Engine.getCamera().getPositionX() - cloudFront.getX() <= -2 * ServiceRegistry.cityRoadFront.imageWidth) {
         cloudFront.setPosition(cloudFront.getX() - (3 * ServiceRegistry.cityRoadFront.imageWidth), cloudFront.getY());
      } else if (Engine.getCamera().getPositionX() - cloudFront.getX() >= 2 * ServiceRegistry.cityRoadFront.imageWidth) {
         cloudFront.setPosition(cloudFront.getX() + (3 * ServiceRegistry.cityRoadFront.imageWidth), cloudFront.getY());
      }

      // The threshold is 2 hill steps, where one step is 1.5 × imageWidth. With width 200, a step
      // is 300 and the threshold is 600. A hill more than 600 right of the camera is placed one
      // step left of the leftmost other hill, and one more than 600 left is placed one step right
      // of the rightmost. With A at 100 and C at −200, B goes to −500.
      if (Engine.getCamera().getPositionX() - hillB.getX() < -2 * (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f)) {
         if (hillA.getX() > hillC.getX()) {
            hillB.setPosition(hillC.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            hillB.setMinBounds(hillC.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            // minX is the new x and maxX is the camera x at this moment, so the camera term in the
            // parallax formula is zero right after the wrap. The hill then moves on from its new
            // spot.
            hillB.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         } else {
            hillB.setPosition(hillA.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillB.setMinBounds(hillA.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillB.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         }
      } else if (Engine.getCamera().getPositionX() - hillB.getX() > 2 * (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f)) {
         if (hillA.getX() > hillC.getX()) {
            hillB.setPosition(hillA.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillB.setMinBounds(hillA.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillB.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         } else {
            hillB.setPosition(hillC.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            hillB.setMinBounds(hillC.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            hillB.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         }
      }

      // Same rule for hill A, measured against B and C. B was checked first, so this check may see
      // B's new position.
      if (Engine.getCamera().getPositionX() - hillA.getX() < -2 * (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f)) {
         if (hillB.getX() > hillC.getX()) {
            hillA.setPosition(hillC.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            hillA.setMinBounds(hillC.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            hillA.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         } else {
            hillA.setPosition(hillB.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillA.setMinBounds(hillB.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillA.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         }
      } else if (Engine.getCamera().getPositionX() - hillA.getX() > 2 * (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f)) {
         if (hillB.getX() > hillC.getX()) {
            hillA.setPosition(hillB.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillA.setMinBounds(hillB.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillA.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         } else {
            hillA.setPosition(hillC.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            hillA.setMinBounds(hillC.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillC.getY());
            hillA.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         }
      }

      // Same rule for hill C, using the A and B positions after their own checks.
      if (Engine.getCamera().getPositionX() - hillC.getX() < -2 * (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f)) {
         if (hillA.getX() > hillB.getX()) {
            hillC.setPosition(hillB.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillC.setMinBounds(hillB.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillC.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         } else {
            hillC.setPosition(hillA.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillC.setMinBounds(hillA.getX() - (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillC.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         }
      } else if (Engine.getCamera().getPositionX() - hillC.getX() > 2 * (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f)) {
         if (hillA.getX() > hillB.getX()) {
            hillC.setPosition(hillA.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillC.setMinBounds(hillA.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillA.getY());
            hillC.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         } else {
            hillC.setPosition(hillB.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillC.setMinBounds(hillB.getX() + (ServiceRegistry.cityLastBuilding.imageWidth) * (3.0f / 2.0f), hillB.getY());
            hillC.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
         }
      }

      // Bushes wrap relative to themselves: a step is 1.2 × imageWidth, the threshold is 2 steps
      // and the jump is 3 steps. With width 100 and the camera at 0, a bush at 250 gives −250 <
      // −240 and moves to −110.
      if (Engine.getCamera().getPositionX() - bushA.getX() < -2 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f) {
         bushA.setPosition(bushA.getX() - 3 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f, bushA.getY());
         // getX is read after setPosition, so the minimum x is the new position, and the camera's
         // current position becomes the maximum.
         bushA.setMinBounds(bushA.getX(), bushA.getY());
         bushA.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
      } else if (Engine.getCamera().getPositionX() - bushA.getX() > 2 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f) {
         bushA.setPosition(bushA.getX() + 3 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f, bushA.getY());
         bushA.setMinBounds(bushA.getX(), bushA.getY());
         bushA.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
      }

      if (Engine.getCamera().getPositionX() - bushB.getX() < -2 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f) {
         bushB.setPosition(bushB.getX() - 3 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f, bushB.getY());
         bushB.setMinBounds(bushB.getX(), bushB.getY());
         bushB.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
      } else if (Engine.getCamera().getPositionX() - bushB.getX() > 2 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f) {
         bushB.setPosition(bushB.getX() + 3 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f, bushB.getY());
         bushB.setMinBounds(bushB.getX(), bushB.getY());
         bushB.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
      }

      if (Engine.getCamera().getPositionX() - bushC.getX() < -2 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f) {
         bushC.setPosition(bushC.getX() - 3 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f, bushC.getY());
         bushC.setMinBounds(bushC.getX(), bushC.getY());
         bushC.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
      } else if (Engine.getCamera().getPositionX() - bushC.getX() > 2 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f) {
         bushC.setPosition(bushC.getX() + 3 * (ServiceRegistry.cityMinBuilding.imageWidth) * 1.2f, bushC.getY());
         bushC.setMinBounds(bushC.getX(), bushC.getY());
         bushC.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
      }

      // The live encounter moves before isActive is checked, so the check sees its position for
      // this frame.
      current.update();

      // A new encounter is scheduled only when the current one is inactive, none is pending, and
      // the flyer x is past 500. It fires a random 5 to 45 frames later.
      if (!current.isActive() && !spawnPending) {
         // This checks the shared GameContext.flyer, not this class's flyer encounter field.
         if (GameContext.flyer.getX() > 500.0f) {
            nextSpawnTime = GameManager.getFrameCount() + Engine.randomInt(5, 45);
            spawnPending = true;
         }
      }

      // Both conditions are needed: after start, nextSpawnTime is 0 with nothing pending, so frame
      // 0 fires no swap.
      if (GameManager.getFrameCount() == nextSpawnTime && spawnPending) {
         previousChoice = choice;
         // Rerolls until the pick differs from the last one, so the same encounter never comes
         // twice in a row.
         while (previousChoice == choice) {
            choice = Engine.randomInt(1, 4);
         }

         switch (choice) {
            case 1: {
               current = pipes;
               break;
            }
            case 2: {
               current = runner;
               break;
            }
            case 3: {
               current = crawler;
               break;
            }
            case 4: {
               current = flyer;
               break;
            }
            case 5: {
               current = flyer;
               break;
            }
            case 6: {
               current = flyer;
               break;
            }
         }

         // The new encounter enters at the camera's right edge at y −4, whatever its last position
         // was.
         current.setPosition(GameContext.roundCamera.getRight(), -4.0f);
         // Clearing the flag lets the next inactive frame schedule another swap.
         spawnPending = false;
      }

      // Called on every update, so the cloud fade moves one step per update.
      updateAlpha();

      // The layers update after the wrap, and finish copies their final positions to the cloud
      // sprites.
      cloudBack.update();
      cloudMid.update();
      cloudFront.update();
   }

   @Override
   public final void stop() {
      // The three hills are drawn in this hook, not in draw.
      hillA.draw();
      hillB.draw();
      hillC.draw();
   }

   /**
    * Cloud sprites take their layers' positions only here, after update has wrapped them.
    */
   @Override
   public final void finish() {
      // The decor piece is drawn here, not in draw.
      decor.draw();

      cloudBackSprite.setPosition(cloudBack.getX(), cloudBack.getY());
      cloudMidSprite.setPosition(cloudMid.getX(), cloudMid.getY());
      cloudFrontSprite.setPosition(cloudFront.getX(), cloudFront.getY());
   }
}
