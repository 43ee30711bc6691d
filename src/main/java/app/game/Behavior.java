/*
 * Adds empty start, stop and finish hooks to Actor2.
 */
package app.game;

public abstract class Behavior extends Actor2 {
   public void start() {}

   @Override
   public void draw() {}

   public void stop() {}

   public void finish() {}
}
