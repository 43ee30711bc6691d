/*
 * Shop item showing a rose texture through a DragHandle, which does the placement and the animated
 * drawing for it.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class BlueLoverItem extends ItemBase {
    private DragHandle effect;
    public BlueLoverItem() {
        // Must come before the assignments below, because it puts every item field back to its
        // default, which they then replace.
        initItem();
        super.sprite = new Quad(ServiceRegistry.roseBlueTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.5f);
        effect.setSize(0.6f,0.6f);
        name = "BLUELOVER";
        typeId = 22;
        cost = 1999;
        weight = 100;
        unlockScore = 0;
        description = "Send your love a blue\nrose next round";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Moves the handle along with posX and posY, since draw goes through the handle alone.
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
    }
}
