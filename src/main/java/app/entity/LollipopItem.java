/*
 * Weapon whose constructor clears the inherited stats, builds a sprite from its texture, prepares
 * an effect animation and sets id 15 with its price, power, combo and other stats. Unlike the
 * other weapons here, it also assigns a shared popup effect. draw only sets the sprite transform,
 * at half scale.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class LollipopItem extends WeaponBase {
    private AssetHandle texture;
    private AssetHandle animTexture;

    public LollipopItem() {
        super.resetStats();

        texture = ServiceRegistry.itemLolipop;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        // Anchor at half of imageWidth and imageHeight, so the sprite rotates and scales about its middle.
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);

        animTexture = ServiceRegistry.weaponEffect1;
        animation = new FrameAnimator(animTexture, 4, 10, animTexture.imageX, animTexture.imageY, 64, 64);
        animation.reset();
        // Resetting before restarting makes the animation begin from a fresh state.
        animation.restart();

        // Fills the inherited effect field with a shared popup effect from ServiceRegistry, which
        // Bunny and Starfish do not set.
        effect = ServiceRegistry.pStarPopup;

        id = 15;
        name = "Lolipop";
        price = 999;
        amount = 15;
        weight = 60;
        requiredUnlockLevel = 0;
        requiredLevel = 1;
        power = 6;
        combo = 3;
        luck = 6;
        hitSound = ServiceRegistry.weaponLolipop;
    }
    
	@Override
	public final void draw() {
        // Half of scaleX and scaleY, so a scale of 1 draws at 0.5.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);

	}
}
