package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class CloverItem extends ItemBase {
    private DragHandle effect;
    public CloverItem() {
        // Must run first; initItem replaces name, typeId, cost and the rest with placeholders.
        initItem();
        super.sprite = new Quad(ServiceRegistry.cloverTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.5f);
        effect.setSize(0.6f,0.6f);
        name = "Clover";
        typeId = 1;
        cost = 24 ;
        weight = 100;
        unlockScore = 0;
        description = "Luck increase 3 \nnext round";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
    }
}
