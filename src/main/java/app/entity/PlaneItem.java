/*
 * Shop item whose DragHandle is set larger than most other items here (base scale 0.6, size 0.7)
 * and that needs unlock score 30.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class PlaneItem extends ItemBase {
    private DragHandle effect;
    public PlaneItem() {
        // Resets all item fields to defaults; the assignments that follow replace them.
        initItem();
        super.sprite = new Quad(ServiceRegistry.planeTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.6f);
        effect.setSize(0.7f,0.7f);
        name = "Plane";
        typeId = 5;
        cost = 16;
        weight = 40;
        unlockScore = 30;
        description = "Get a plane controller \nnext round at first";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Keeps the handle on posX, posY, since draw renders only the handle.
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
    }
}
