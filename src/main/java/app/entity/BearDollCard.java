/*
 * Builds the Bear doll weapon card and draws it. The constructor resets the inherited stats and
 * makes a centre-anchored sprite from itemBearDoll. It also makes a three-frame animator over the
 * shared weaponEffect texture, then fills in this card's stats. draw only places the sprite.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Weapon card "Bear doll": sprite, three-frame animation and stats.
 */
public final class BearDollCard extends WeaponBase {
    private AssetHandle texture, ballTexture;

    public BearDollCard() {
        // This runs before the assignments below, so any inherited field it writes is replaced by
        // this card's values.
        super.resetStats();
        texture = ServiceRegistry.itemBearDoll;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        // The anchor sits at the texture's midpoint, so the posX, posY passed in draw name the
        // sprite's centre.
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
        ballTexture = ServiceRegistry.weaponEffect;
        // Three 64 by 64 frames are read from weaponEffect, starting at its own imageX, imageY.
        animation = new FrameAnimator(ballTexture, 3, 10f, ballTexture.imageX, ballTexture.imageY, 64f, 64f);
        animation.reset();
        animation.restart();

        id = 9;
        name = "Bear doll";
        price = 420;
        amount = 15;
        weight = 10;
        requiredUnlockLevel = 50;
        requiredLevel = 6;
        power = 6;
        combo = 3;
        luck = 5;
        hitSound = ServiceRegistry.weaponBearDoll;
    }

    @Override
    public final void draw() {
        // The sprite is drawn at half the actor's scale every draw.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
