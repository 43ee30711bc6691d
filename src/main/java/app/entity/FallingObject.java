/*
 * Adds a collision shape, an active flag and an empty respawn hook to Actor2.
 */
package app.entity;

import app.game.Actor2;
import game.hummingbird.shape.Shape;

public abstract class FallingObject extends Actor2
{
    protected Shape sprite;
    protected boolean active;

    public void respawn()
    {
    }
}
