/*
 * Shop item with type id 15 and cost 300, displayed through a DragHandle that does its placement
 * and animated drawing.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class ShawlItem extends ItemBase {
    private DragHandle effect;
    public ShawlItem() {
        // Default item values are set here and then overwritten by the assignments below.
        initItem();
        super.sprite = new Quad(ServiceRegistry.shawlTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.5f);
        effect.setSize(0.6f,0.6f);
        name = "Shawl";
        typeId = 15;
        cost = 300;
        weight = 100;
        unlockScore = 0;
        description = "Send your friend a\nwarm shawl next round";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Keeps the handle aligned with posX, posY, because draw animates only the handle.
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
	}
}
