/*
 * Shop item with type id 2 whose shield quad is wrapped in a DragHandle, which positions it and
 * animates it.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class ShieldItem extends ItemBase {
    private DragHandle effect;
    public ShieldItem() {
		// Resets all item fields before this item's own values are written below.
		initItem();
        super.sprite = new Quad(ServiceRegistry.shieldTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.5f);
        effect.setSize(0.6f,0.6f);
        name = "Shield";
        typeId = 2;
        cost = 20;
        weight = 100;
        unlockScore = 0;
        description = "Can defend a bird's \nattack next round";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // The handle is recentred here, since it alone is drawn.
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
    }
}
