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
        // initWeapon runs first, so these stats replace its defaults.
        super.resetStats();
        texture = ServiceRegistry.itemBread;
        sprite = new Quad(texture, texture.dstX, texture.dstY, texture.srcX, texture.srcY);
        sprite.setAnchor(texture.srcX / 2, texture.srcY / 2);
        ballTexture = ServiceRegistry.weaponEffect;
        animation = new FrameAnimator(ballTexture, 3, 10f, ballTexture.dstX, ballTexture.dstY, 64f, 64f);
        animation.reset();
        animation.restart();

        // As the values stand, this is level 1 with zero range, cooldown, duration and cost, and
        // power 999.
        level = 1;
        name = "Bread";
        range = 0;
        power = 999;
        cooldown = 0;
        damage = 0;
        speed = 1;
        hits = 3;
        duration = 0;
        cost = 0;
        // This is impactSound, the same asset BombCard plays on contact.
        hitSound = ServiceRegistry.weaponBread;
    }

    @Override
    public final void draw() {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
