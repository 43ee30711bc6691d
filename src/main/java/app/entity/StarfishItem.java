/*
 * Weapon whose constructor clears the inherited stats, builds a sprite centred on its texture,
 * prepares an effect animation from the shared effect texture and sets id 16 with its price,
 * amount, required levels and other stats. draw only sets the sprite transform, at half scale.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class StarfishItem extends WeaponBase {
    private AssetHandle texture;
    private AssetHandle animTexture;

    public StarfishItem() {
        super.resetStats();

        texture = ServiceRegistry.itemStarFish;
        sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        // Anchor sits at the middle of the texture; for example, imageWidth 64 gives 32.
        sprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);

        animTexture = ServiceRegistry.weaponEffect;
        animation = new FrameAnimator(animTexture, 3, 10, animTexture.imageX, animTexture.imageY, 64, 64);
        animation.reset();
        // Restarting right after the reset starts the effect animation from its beginning.
        animation.restart();

        id = 16;
        name = "Starfish";
        price = 280;
        amount = 21;
        weight = 40;
        requiredUnlockLevel = 40;
        requiredLevel = 8;
        power = 1;
        combo = 2;
        luck = 6;
        hitSound = ServiceRegistry.weaponStarFish;
    }
    
    @Override
    public final void draw() {
        // Halves both scales, so the sprite shows at 0.5 when scaleX and scaleY are 1.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
