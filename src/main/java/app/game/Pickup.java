package app.game;

/**
 * update() is a no-op here; subclasses supply their own per-frame logic.
 */
public abstract class Pickup extends Actor2 {
   @Override
   public void draw() {}
}
