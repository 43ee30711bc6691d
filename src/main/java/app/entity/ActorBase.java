/*
 * Abstract actor with a shape sprite and an onReset hook that does nothing unless a subclass
 * overrides it.
 */
package app.entity;

import app.game.Actor2;
import game.hummingbird.shape.Shape;

public abstract class ActorBase extends Actor2 {
    protected Shape sprite;
    public void onReset() {}
}
