/*
 * Shop item drawn through a DragHandle around its gum quad; the handle does both placement and
 * animation.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class GumItem extends ItemBase {
    private DragHandle effect;

    public GumItem() {
		// Clears every item field to defaults before this item's own values are assigned below.
		initItem();
        super.sprite = new Quad(ServiceRegistry.gumTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.5f);
        effect.setSize(0.6f, 0.6f);

        name = "Gum";
        typeId = 3;
        cost = 30;
        weight = 50;
        unlockScore = 0;
        description = "Get one more strick \nnext round";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Centres the handle on the new position, because draw goes through the handle alone.
        effect.setCenter(x, y);
    }
	@Override
    public final void draw() {
        effect.animate();
	}
}
