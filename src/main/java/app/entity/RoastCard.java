/*
 * Defines the Roast shop item. The constructor initialises the item and wraps a 64 by 64 region of
 * roastTexture in a DragHandle with base scale 0.5 and size 0.6, then sets its name, type, cost
 * 600 and description. setPosition stores the point and recentres the handle, getEffect returns
 * that same handle, and draw only refreshes its layout.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Shop item "Roast" with its draggable icon.
 */
public final class RoastCard extends ItemBase {
    private DragHandle dragHandle;

    public RoastCard() {
        initItem();
        sprite = new Quad(ServiceRegistry.roastTexture, 0f, 0f, 64f, 64f);

        dragHandle = new DragHandle(sprite, 65565.0f);
        dragHandle.setBaseScale(0.5f);
        dragHandle.setSize(0.6f, 0.6f);

        name = "Roast";
        typeId = 16;
        cost = 600;
        weight = 100;
        unlockScore = 0;
        description = "Send your greedy friend\na delicious roast next";
    }

    @Override
    public final DragHandle getEffect() {
        return dragHandle;
    }

    @Override
    public final void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
        // Without this the handle, and so the drawn icon, would stay at its old centre.
        dragHandle.setCenter(x, y);
    }

    @Override
    public final void draw() {
        dragHandle.refreshLayout();
    }
}
