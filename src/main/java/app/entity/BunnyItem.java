/*
 * Weapon whose constructor clears the inherited stats with resetStats, then builds a sprite from
 * its texture, prepares an effect animation from a shared effect texture and sets id, price,
 * power, combo, luck and the other stats. draw only sets the sprite transform, at half the current
 * scale.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class BunnyItem extends WeaponBase {
    private AssetHandle texture;
    private AssetHandle animTexture;

    public BunnyItem() {
        super.resetStats();

        texture = ServiceRegistry.itemBunny;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        // Anchor at the texture's middle, half of imageWidth and imageHeight.
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);

        animTexture = ServiceRegistry.weaponEffect;
        animation = new FrameAnimator(animTexture, 3, 10, animTexture.imageX, animTexture.imageY, 64, 64);
        // The animation is reset and then restarted, so a reused effect texture starts out fresh
        // for this weapon.
        animation.reset();
        animation.restart();

        id = 14;
        name = "Bunny";
        price = 360;
        amount = 16;
        weight = 8;
        requiredUnlockLevel = 30;
        requiredLevel = 3;
        power = 5;
        combo = 2;
        luck = 6;
        hitSound = ServiceRegistry.weaponBunny;
    }
    
    @Override
    public final void draw() {
        // Both scales are halved here, so a scale of 1 puts the sprite on screen at 0.5.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
