/*
 * An ItemBase wraps a 64 by 64 rose quad in a DragHandle rotated 0.5 and sized 0.6, and getEffect
 * hands out that handle. setPosition stores the point and centers the handle on it, and draw only
 * calls animate on the handle.
 */
package app.entity;

import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class RoseItem extends ItemBase {
    private DragHandle roseDrawable;
    
    public RoseItem() {
        reset();
        sprite = new Quad(app.game2.ServiceRegistry.rosesTexture, 0, 0, 64, 64);
        roseDrawable = new DragHandle(sprite, 65565.0f);
        roseDrawable.setRotation(0.5f);
        roseDrawable.setSize(0.6f, 0.6f);
        name = "Roses";
        cost = 21;
        unlockScore = 9999;
        weight = 100;
        typeId = 0;
        description = "Send your love a bunch\nof roses next round";
    }
    
    @Override
    public final DragHandle getEffect() {
        return roseDrawable;
    }
    
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Keeps the handle centered on the stored point, since draw goes through the handle and
        // not through posX and posY.
        roseDrawable.setCenter(posX, posY);
    }
    
    @Override
    public final void draw() {
        roseDrawable.animate();
    }
}
