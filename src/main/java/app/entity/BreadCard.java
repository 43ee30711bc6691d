/*
 * Builds the Bread weapon card. It resets the inherited stats, makes a centre-anchored sprite from
 * itemBread and a three-frame animator over weaponEffect, then sets this card's stats, with power
 * 3 and requiredLevel 1. draw places the sprite at half the actor's scale.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Weapon card "Bread": sprite, three-frame animation and stats.
 */
public final class BreadCard extends WeaponBase {
    private AssetHandle texture, ballTexture;

    public BreadCard() {
        // This runs before the assignments below, so any inherited field it writes is replaced by
        // Bread's values.
        super.resetStats();
        texture = ServiceRegistry.itemBread;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
        ballTexture = ServiceRegistry.weaponEffect;
        // Three 64 by 64 frames are read from weaponEffect at its own imageX, imageY.
        animation = new FrameAnimator(ballTexture, 3, 10f, ballTexture.imageX, ballTexture.imageY, 64f, 64f);
        animation.reset();
        animation.restart();

        // As the values stand, this is id 1 with zero price, weight, combo and luck, and
        // amount 999.
        id = 1;
        name = "Bread";
        price = 0;
        amount = 999;
        weight = 0;
        requiredUnlockLevel = 0;
        requiredLevel = 1;
        power = 3;
        combo = 0;
        luck = 0;
        hitSound = ServiceRegistry.weaponBread;
    }

    @Override
    public final void draw() {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
