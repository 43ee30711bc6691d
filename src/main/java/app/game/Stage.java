/*
 * Chooses a scene behavior from the selected track, which must be 1 to 4, and runs it alongside a
 * ParticleSpawner2, forwarding the lifecycle calls. Any other track leaves behavior null, so
 * start() fails with a NullPointerException.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;

public final class Stage {
   private Behavior behavior;
   private ParticleSpawner2 effects;

   public Stage() {
      if (GameManager.getSelectedTrack() == 1) {
         this.behavior = new app.scene.Stage();
      } else if (GameManager.getSelectedTrack() == 2) {
         this.behavior = new app.scene.ObstacleScene();
      } else if (GameManager.getSelectedTrack() == 3) {
         this.behavior = new app.scene.ParallaxScenery();
      } else if (GameManager.getSelectedTrack() == 4) {
         this.behavior = new app.scene.Scenery();
      }

      this.effects = new ParticleSpawner2();
   }

   public final void start() {
      this.behavior.start();
      // Runs one update immediately, so the behavior has advanced once before the first
      // Stage.update.
      this.behavior.update();
   }

   public final void update() {
      this.behavior.update();
      this.effects.update();
   }

   /**
    * stop() runs each frame before either draw.
    */
   public final void draw() {
      this.behavior.stop();
      this.effects.draw();
      this.behavior.draw();
   }

   public final void finish() {
      this.behavior.finish();
   }
}
