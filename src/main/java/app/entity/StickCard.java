/*
 * Builds the Stick weapon card. It resets the inherited stats, makes a centre-anchored sprite from
 * itemStick and a three-frame animator over weaponEffect, then sets its stats, with
 * requiredUnlockLevel 40 and power 2.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Weapon card "Stick": sprite, three-frame animation and stats.
 */
public final class StickCard extends WeaponBase {
    private AssetHandle texture, ballTexture;

    public StickCard() {
        // This runs before the assignments below, so any inherited field it writes is replaced by
        // Stick's values.
        super.resetStats();
        texture = ServiceRegistry.itemStick;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        // The anchor sits at the texture's midpoint, so draw's posX, posY name the sprite's
        // centre.
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
        ballTexture = ServiceRegistry.weaponEffect;
        // Three 64 by 64 frames are read from weaponEffect at its own imageX, imageY.
        animation = new FrameAnimator(ballTexture, 3, 10f, ballTexture.imageX, ballTexture.imageY, 64f, 64f);
        animation.reset();
        animation.restart();

        id = 17;
        name = "Stick";
        price = 120;
        amount = 15;
        weight = 100;
        requiredUnlockLevel = 40;
        requiredLevel = 3;
        power = 2;
        combo = 1;
        luck = 4;
        hitSound = ServiceRegistry.weaponStick;
    }

    @Override
    public final void draw() {
        // The sprite is drawn at half the actor's scale every draw.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
