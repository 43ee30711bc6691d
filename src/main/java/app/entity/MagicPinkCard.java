/*
 * Builds the MagicPink weapon card. It resets the inherited stats, makes a centre-anchored sprite
 * from itemMagicPink and a four-frame animator over weaponEffect1, and points effect at the
 * registry's pStar2Popup. It then sets its stats, with price 2400 and luck 12. draw places the
 * sprite at half the actor's scale.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Weapon card "MagicPink": sprite, four-frame animation, effect and stats.
 */
public final class MagicPinkCard extends WeaponBase {
    private AssetHandle texture, ballTexture;

    public MagicPinkCard() {
        // This runs before the assignments below, so any inherited field it writes is replaced by
        // MagicPink's values.
        super.resetStats();
        texture = ServiceRegistry.itemMagicPink;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
        ballTexture = ServiceRegistry.weaponEffect1;
        // Four 64 by 64 frames are read from weaponEffect1, where the three-frame cards use
        // weaponEffect.
        animation = new FrameAnimator(ballTexture, 4, 10f, ballTexture.imageX, ballTexture.imageY, 64f, 64f);
        animation.reset();
        animation.restart();
        // This assigns a reference, so every holder of pStar2Popup works on the same object.
        effect = ServiceRegistry.pStar2Popup;

        id = 19;
        name = "MagicPink";
        price = 2400;
        amount = 32;
        weight = 100;
        requiredUnlockLevel = 0;
        requiredLevel = 1;
        power = 5;
        combo = 2;
        luck = 12;
        hitSound = ServiceRegistry.weaponMagicPink;
    }

    @Override
    public final void draw() {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
