/*
 * Sets up the fish entry of the weapon set: after resetStats, it builds a Quad over the whole
 * itemSeaFish region anchored at its centre, a three-frame 64 by 64 shadow animation from the
 * shared weaponEffect sheet, and the fixed stats; draw then places the sprite at half scale.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class FishItem extends WeaponBase
{
    private AssetHandle itemTexture,
                   shadowTexture;

    public FishItem()
    {
        super.resetStats();

        itemTexture = ServiceRegistry.itemSeaFish;

        sprite = new Quad(itemTexture, itemTexture.imageX, itemTexture.imageY, itemTexture.imageWidth, itemTexture.imageHeight);
        sprite.setAnchor(itemTexture.imageWidth / 2, itemTexture.imageHeight / 2);

        shadowTexture = ServiceRegistry.weaponEffect;

        animation = new FrameAnimator(shadowTexture, 3, 10.0f, shadowTexture.imageX, shadowTexture.imageY, 64.0f, 64.0f);
        animation.reset();
        animation.restart();

        id = 7;
        name = "Fish";
        price = 220;
        amount = 24;
        weight = 50;
        requiredUnlockLevel = 0;
        requiredLevel = 6;
        power = 4;
        combo = 1;
        luck = 4;
        hitSound = ServiceRegistry.weaponFish;
    }

    @Override
    public final void draw()
    {
        // Half scale: an actor scaleX of 1.0 draws at 0.5.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
