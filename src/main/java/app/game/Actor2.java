/*
 * Holds position, velocity, accumulated movement, rotation, scale, alpha and visibility for
 * drawable objects, with empty draw() and update() hooks for subclasses. reset() parks an actor at
 * (-32760, 32760), hidden, with alpha 255 and unit scale; move() integrates velocity into position
 * through setPosition, so an override of setPosition sees every movement step.
 */
package app.game;

import game.hummingbird.graphics.Services;
import game.hummingbird.graphics.ValueRange;

/**
 * Shared state for drawable actors. Fields hold Java defaults (alpha 0, hidden false, scaleX 0)
 * until reset() runs.
 */
public abstract class Actor2 {
   protected float posX;
   protected float posY;
   protected float velocityX;
   protected float velocityY;
   protected float moveX;
   protected float moveY;
   protected float rotation;
   protected double scale;
   protected float scaleX;
   protected float scaleY;
   protected int alpha;
   protected boolean hidden;

   public void setPosition(float x, float y) {
      this.posX = x;
      this.posY = y;
   }

   public final void setHidden(boolean b) {
      this.hidden = b;
   }

   public void setAlpha(int a) {
      this.alpha = a;
   }

   public void draw() {}

   public final float setX(float x) {
      this.posX = x;
      return this.posX;
   }

   /**
    * Adds velocity to the move offsets, then adds the new offsets to the position, minus half the
    * velocity. Starting at rest with posY 100 and velocityY 2, posY becomes 101, then 104 on the
    * next call, as moveY grows to 2, then 4.
    */
   protected void move() {
      this.moveX += this.velocityX;
      this.moveY += this.velocityY;
      this.setPosition(this.posX + this.moveX - this.velocityX / 2.0f, this.posY + this.moveY - this.velocityY / 2.0f);
   }

   public final float setY(float y) {
      this.posY = y;
      return this.posY;
   }

   public void update() {}

   public final void setMove(float moveX, float moveY) {
      this.moveX = moveX;
      this.moveY = moveY;
   }

   /**
    * Also clears horizontal velocity, so movement becomes purely vertical.
    */
   public final void setVerticalSpeed(float velocity) {
      this.velocityX = 0.0f;
      this.velocityY = velocity;
   }

   public final void setScale(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public final void reset() {
      this.posX = -32760.0f;
      this.posY = 32760.0f;
      this.velocityX = 0.0f;
      this.velocityY = 0.0f;
      this.moveX = 0.0f;
      this.moveY = 0.0f;
      this.rotation = 0.0f;
      this.scale = 0.0;
      this.scaleX = 1.0f;
      this.scaleY = 1.0f;
      this.alpha = 255;
      this.hidden = true;
   }

   public float getX() {
      return this.posX;
   }

   public float getY() {
      return this.posY;
   }

   public final int getAlpha() {
      return this.alpha;
   }

   public final boolean isHidden() {
      return this.hidden;
   }

   public final float getSpeedY() {
      return this.velocityY;
   }

   /**
    * Copies the move offsets, not the position, into the range from Services and returns that
    * range.
    */
   public final ValueRange syncSprite() {
      Services.getValueRange().setRange(this.moveX, this.moveY);
      return Services.getValueRange();
   }

   public final float getMoveX() {
      return this.moveX;
   }

   public final float getMoveY() {
      return this.moveY;
   }

   public final float getRotation() {
      return this.rotation;
   }
}
