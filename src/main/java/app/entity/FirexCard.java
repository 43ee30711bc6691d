/*
 * Builds the Firex weapon card. It resets the inherited stats, makes a centre-anchored sprite from
 * itemFireExtinguisher and a three-frame animator over weaponEffect, then sets its stats, such as
 * price 150 and requiredLevel 3. draw places the sprite at half the actor's scale.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Weapon card "Firex": sprite, three-frame animation and stats.
 */
public final class FirexCard extends WeaponBase {
    private AssetHandle texture, ballTexture;

    public FirexCard() {
        // This runs before the assignments below, so any inherited field it writes is replaced by
        // Firex's values.
        super.resetStats();
        texture = ServiceRegistry.itemFireExtinguisher;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
        ballTexture = ServiceRegistry.weaponEffect;
        // Three 64 by 64 frames are read from weaponEffect at its own imageX, imageY.
        animation = new FrameAnimator(ballTexture, 3, 10f, ballTexture.imageX, ballTexture.imageY, 64f, 64f);
        animation.reset();
        animation.restart();

        id = 4;
        name = "Firex";
        price = 150;
        amount = 24;
        weight = 50;
        requiredUnlockLevel = 0;
        requiredLevel = 3;
        power = 4;
        combo = 1;
        luck = 1;
        hitSound = ServiceRegistry.weaponFireExtinguish;
    }

    @Override
    public final void draw() {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
