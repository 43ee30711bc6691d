/*
 * Plays one of several sprite poses for the player, chosen by a numeric code passed to setFrame.
 * setFrame records the code, swaps the current animator, plays a sound for some codes and rewinds
 * the animator to frame 0. update() advances the animator and applies per-pose holds or loops;
 * draw() passes position, rotation and reduced scale to it.
 */
package app.game;

import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;

/**
 * Fifteen animators share one sheet of 170-unit cells; draw() only sets the transform, update()
 * advances the animation.
 */
public final class Player extends Animator {
   private FrameAnimator idleFrame;
   private FrameAnimator sideFrame;
   private FrameAnimator jumpFrame;
   private FrameAnimator shootFrame;
   private FrameAnimator bombFrame;
   private FrameAnimator dashFrame;
   private FrameAnimator spinFrame;
   private FrameAnimator fallFrame;
   private FrameAnimator flyFrame;
   private FrameAnimator glideFrame;
   private FrameAnimator hitFrame;
   private FrameAnimator diveFrame;
   private FrameAnimator bowFrame;
   private FrameAnimator swimFrame;
   private FrameAnimator castFrame;
   private FrameAnimator currentFrame;

   public Player() {
      // Resets inherited state first so scaleX and scaleY are 1 when draw() divides them.
      super.reset();
      this.texture = Engine.loadTexture("BeatItFly/Character/Joker/Bill_HD.png");
      // Cells lie on a 170-unit grid: every x and y origin is a multiple of 170, and the anchor
      // 85, 85 is half a cell on each axis.
      this.idleFrame = new FrameAnimator(this.texture, 2, 2.0F, 0.0F, 0.0F, 170.0F, 170.0F);
      this.idleFrame.setAnchor(85.0F, 85.0F);
      this.sideFrame = new FrameAnimator(this.texture, 2, 3.0F, 340.0F, 0.0F, 170.0F, 170.0F);
      this.sideFrame.setAnchor(85.0F, 85.0F);
      this.jumpFrame = new FrameAnimator(this.texture, 2, 3.0F, 680.0F, 0.0F, 170.0F, 170.0F);
      this.jumpFrame.setAnchor(85.0F, 85.0F);
      this.shootFrame = new FrameAnimator(this.texture, 2, 3.0F, 0.0F, 170.0F, 170.0F, 170.0F);
      this.shootFrame.setAnchor(85.0F, 85.0F);
      this.bombFrame = new FrameAnimator(this.texture, 4, 16.0F, 510.0F, 170.0F, 170.0F, 170.0F);
      this.bombFrame.setAnchor(85.0F, 85.0F);
      this.dashFrame = new FrameAnimator(this.texture, 2, 12.0F, 170.0F, 340.0F, 170.0F, 170.0F);
      this.dashFrame.setAnchor(85.0F, 85.0F);
      this.spinFrame = new FrameAnimator(this.texture, 1, 1.0F, 680.0F, 340.0F, 170.0F, 170.0F);
      this.spinFrame.setAnchor(85.0F, 85.0F);
      this.fallFrame = new FrameAnimator(this.texture, 1, 1.0F, 510.0F, 340.0F, 170.0F, 170.0F);
      this.fallFrame.setAnchor(85.0F, 85.0F);
      this.flyFrame = new FrameAnimator(this.texture, 1, 1.0F, 340.0F, 510.0F, 170.0F, 170.0F);
      this.flyFrame.setAnchor(85.0F, 85.0F);
      this.glideFrame = new FrameAnimator(this.texture, 1, 1.0F, 510.0F, 510.0F, 170.0F, 170.0F);
      this.glideFrame.setAnchor(85.0F, 85.0F);
      this.hitFrame = new FrameAnimator(this.texture, 1, 1.0F, 680.0F, 510.0F, 170.0F, 170.0F);
      this.hitFrame.setAnchor(85.0F, 85.0F);
      this.diveFrame = new FrameAnimator(this.texture, 3, 3.0F, 850.0F, 510.0F, 170.0F, 170.0F);
      // Dive and bow use a y anchor of 113.05 instead of 85, which is 28.05 greater than the other
      // poses.
      this.diveFrame.setAnchor(85.0F, 113.05F);
      this.bowFrame = new FrameAnimator(this.texture, 5, 3.0F, 340.0F, 680.0F, 170.0F, 170.0F);
      this.bowFrame.setAnchor(85.0F, 113.05F);
      this.swimFrame = new FrameAnimator(this.texture, 2, 3.0F, 0.0F, 850.0F, 170.0F, 170.0F);
      this.swimFrame.setAnchor(85.0F, 85.0F);
      this.castFrame = new FrameAnimator(this.texture, 2, 2.0F, 340.0F, 850.0F, 170.0F, 170.0F);
      this.castFrame.setAnchor(85.0F, 85.0F);
      // Starts in the idle pose without going through setFrame, so no sound plays and the
      // inherited frame code is not set here.
      this.currentFrame = this.idleFrame;
      this.currentFrame.restart();
   }

   @Override
   public final void draw() {
      // Dividing by 1.7 turns a scale of 1 into about 0.588, and 170 × 0.588 is about 100.
      this.currentFrame.setTransform(this.posX, this.posY, this.rotation, this.scaleX / 1.7F, this.scaleY / 1.7F);
   }

   @Override
   public final void setFrame(int frame) {
      // The code is stored before the switch so update() can apply that pose's rules. A code
      // outside 1 to 15 keeps the previous animator but still rewinds and restarts it.
      this.frame = frame;
      // Codes do not follow field order: 5 selects swim and 6 selects fall. Codes 7, 10 and 11
      // play a sound on every call, even when that pose is already active.
      switch (frame) {
         case 1:
            this.currentFrame = this.idleFrame;
            break;
         case 2:
            this.currentFrame = this.sideFrame;
            break;
         case 3:
            this.currentFrame = this.jumpFrame;
            break;
         case 4:
            this.currentFrame = this.shootFrame;
            break;
         case 5:
            this.currentFrame = this.swimFrame;
            break;
         case 6:
            this.currentFrame = this.fallFrame;
            break;
         case 7:
            this.currentFrame = this.bombFrame;
            Engine.playSound(app.game2.ServiceRegistry.billOnStrike, Config.soundVolume);
            break;
         case 8:
            this.currentFrame = this.dashFrame;
            break;
         case 9:
            this.currentFrame = this.spinFrame;
            break;
         case 10:
            this.currentFrame = this.flyFrame;
            Engine.playSound(app.game2.ServiceRegistry.billOnExploded, Config.soundVolume);
            break;
         case 11:
            this.currentFrame = this.glideFrame;
            Engine.playSound(app.game2.ServiceRegistry.billOnFreezed, Config.soundVolume);
            break;
         case 12:
            this.currentFrame = this.hitFrame;
            break;
         case 13:
            this.currentFrame = this.diveFrame;
            // Poses 13 to 15 zero rotation here and again on every update, so they draw with
            // rotation 0.
            this.rotation = 0.0F;
            break;
         case 14:
            this.currentFrame = this.bowFrame;
            this.rotation = 0.0F;
            break;
         case 15:
            this.currentFrame = this.castFrame;
            this.rotation = 0.0F;
      }

      // Rewinding before the restart makes a pose begin at its first frame even when it is
      // selected again.
      this.currentFrame.setFrame(0);
      this.currentFrame.restart();
   }

   @Override
   public final void update() {
      // Advances first, so the checks below see the frame just reached.
      this.currentFrame.update();
      switch (this.frame) {
         case 13:
            // Dive holds on frame 2: when playback reaches that frame, the animator is pinned
            // there and paused.
            if (this.currentFrame.isPlaying() && this.currentFrame.getFrame() == 2) {
               this.currentFrame.setFrame(2);
               this.currentFrame.pause();
            }

            this.rotation = 0.0F;
            break;
         case 14:
            // Bow jumps back to frame 2 in the same update that reaches frame 4. After the first
            // pass through frames 0 and 1, it repeats from 2.
            if (this.currentFrame.getFrame() > 0 && this.currentFrame.getFrame() == 4) {
               this.currentFrame.setFrame(2);
            }

            this.rotation = 0.0F;
            break;
         case 15:
            this.rotation = 0.0F;
      }
   }
}
