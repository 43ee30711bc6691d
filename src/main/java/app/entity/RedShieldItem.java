/*
 * Shop item with type id 7 that shows a red guard texture through a DragHandle, which handles its
 * placement and animated drawing.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class RedShieldItem extends ItemBase {
    private DragHandle effect;
    public RedShieldItem() {
        // Comes before the field values below, because it overwrites name, cost and the rest with
        // defaults.
        initItem();
        super.sprite = new Quad(ServiceRegistry.redGuardTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.5f);
        effect.setSize(0.6f,0.6f);
        name = "RedsShield";
        typeId = 7;
        cost = 99;
        weight = 50;
        unlockScore = 0;
        description = "Can defend all the \nred birds next round";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Moves the handle with the item, since draw goes only through the handle.
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
    }
}
