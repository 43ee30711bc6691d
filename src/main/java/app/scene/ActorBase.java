package app.scene;

import app.game.Actor2;

/**
 * By default the actor is never active, draw does nothing, and update only moves it.
 */
public abstract class ActorBase extends Actor2 {
  public boolean isActive() {
    return false;
  }

  @Override
  public void draw() {}

  @Override
  public void update() {
    super.move();
  }
}
