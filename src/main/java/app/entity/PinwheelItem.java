/*
 * Sets up a WeaponBase as the pinwheel: it resets the inherited stats, builds a centered icon quad
 * and a four-frame 64 by 64 effect animation from registry textures, then sets shop and combat
 * values. draw renders the icon at half scale.
 */
package app.entity;

import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class PinwheelItem extends WeaponBase {
    private AssetHandle pinwheelTexture;
    private AssetHandle pinwheelAnimTexture;
    
    public PinwheelItem() {
        super.resetStats();
        pinwheelTexture = app.game2.ServiceRegistry.itemPinWheel;
        sprite = new Quad(pinwheelTexture, pinwheelTexture.imageX, pinwheelTexture.imageY, pinwheelTexture.imageWidth, pinwheelTexture.imageHeight);
        // Anchoring at half the width and height centers rotation and scaling on the icon.
        sprite.setAnchor(pinwheelTexture.imageWidth / 2, pinwheelTexture.imageHeight / 2);
        pinwheelAnimTexture = app.game2.ServiceRegistry.weaponEffect1;
        animation = new FrameAnimator(pinwheelAnimTexture, 4, 10.0f, pinwheelAnimTexture.imageX, pinwheelAnimTexture.imageY, 64.0f, 64.0f);
        animation.reset();
        animation.restart();
        id = 20;
        name = "Pinwheel";
        luck = 2800;
        price = 40;
        requiredUnlockLevel = 100;
        // Zero required level, where the cat stick needs 30.
        requiredLevel = 0;
        amount = 1;
        // This second assignment is the id the instance keeps once construction ends.
        id = 5;
        power = 5;
        combo = 5;
        hitSound = app.game2.ServiceRegistry.weaponPinWheel;
    }
    
    @Override
    public final void draw() {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
