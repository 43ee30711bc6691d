/*
 * Defines a ticket gift item shown through a DragHandle around a 64 by 64 Quad; setPosition and
 * draw act on that handle rather than directly on the sprite.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class TicketGift extends ItemBase
{
    private DragHandle bubble;

    public TicketGift()
    {
        initItem();

        sprite = new Quad(ServiceRegistry.ticketTexture, 0.0f, 0.0f, 64.0f, 64.0f);
        bubble = new DragHandle(sprite, 65565.0f);
        bubble.setBaseScale(0.5f);
        bubble.setSize(0.6f, 0.6f);

        name = "Ticket2012";
        typeId = 17;
        cost = 999;
        weight = 100;
        unlockScore = 0;
        description = "Send your good friend a\n2012 ticket next round";
    }

    @Override
    public final DragHandle getEffect()
    {
        return bubble;
    }

    @Override
    public final void setPosition(float x, float y)
    {
        this.posX = x;
        this.posY = y;

        // Re-centring the handle here keeps the drawn bubble at the position just stored.
        bubble.setCenter(x, y);
    }

    @Override
    public final void draw()
    {
        bubble.animate();
    }
}
