/*
 * Shop item with unlock score 10, shown through a DragHandle at base scale 0.6 that takes care of
 * its placement and animation.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class RocketItem extends ItemBase {
    private DragHandle effect;
    public RocketItem() {
        // Sets every item field to its default first; this item's values then replace them.
        initItem();
        super.sprite = new Quad(ServiceRegistry.missileBubbleTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.6f);
        effect.setSize(0.7f,0.7f);
        name = "Rocket";
        typeId = 4;
        cost = 20;
        weight = 40;
        unlockScore = 10;
        description = "Get an rocket next \nround at first";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Centres the handle on the new coordinates, because only the handle is drawn.
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
    }
}
