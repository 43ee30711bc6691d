package app.game;

/**
 * draw() is a no-op here; subclasses supply their own per-frame drawing.
 */
public abstract class Enemy extends Actor2 {
   @Override
   public void draw() {}
}
