/*
 * Shop item whose quad sprite is wrapped in a DragHandle, and that handle does both the placement
 * and the animated drawing.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public final class BlackShieldItem extends ItemBase {
    private DragHandle effect;
    public BlackShieldItem() {
        // Runs first because it resets name, cost and the other item fields to defaults, which the
        // lines below then overwrite.
        initItem();
        super.sprite = new Quad(ServiceRegistry.blackGuardTexture, 0, 0, 64, 64);
        effect = new DragHandle(super.sprite, 65565);
        effect.setBaseScale(0.5f);
        effect.setSize(0.6f,0.6f);
        name = "BlacksShield";
        typeId = 9;
        cost = 99;
        weight = 50;
        unlockScore = 0;
        description = "Can defend all the \nblack birds next round";
    }
    @Override
    public final DragHandle getEffect() {
        return effect;
    }
    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;
        // Keeps the handle's centre in step with posX and posY, since draw renders only the
        // handle.
        effect.setCenter(x, y);
    }
    @Override
    public final void draw() {
        effect.animate();
    }
}
