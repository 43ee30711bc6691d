/*
 * Sets up the cactus entry of the weapon set: the constructor builds the whole-region sprite, the
 * shadow animation from the weaponEffect sheet and the fixed stats in one pass, and draw only
 * repositions the sprite afterwards.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Cactus weapon stats. The sprite is anchored at the centre of its imageWidth and imageHeight size. The shadow
 * comes from the shared weaponShadowSheet, in three frames.
 */
public final class CactusItem extends WeaponBase
{
    private AssetHandle itemTexture,
                   shadowTexture;

    public CactusItem()
    {
        // resetStats runs before the assignments below, so each stat set here takes precedence
        // over anything it assigns.
        super.resetStats();

        itemTexture = ServiceRegistry.itemCactus;

        sprite = new Quad(itemTexture, itemTexture.imageX, itemTexture.imageY, itemTexture.imageWidth, itemTexture.imageHeight);
        sprite.setAnchor(itemTexture.imageWidth / 2, itemTexture.imageHeight / 2);

        shadowTexture = ServiceRegistry.weaponEffect;

        animation = new FrameAnimator(shadowTexture, 3, 10.0f, shadowTexture.imageX, shadowTexture.imageY, 64.0f, 64.0f);
        animation.reset();
        animation.restart();

        id = 3;
        name = "Cactus";
        price = 100;
        amount = 21;
        weight = 80;
        requiredUnlockLevel = 0;
        requiredLevel = 2;
        power = 4;
        combo = 0;
        luck = 3;
        hitSound = ServiceRegistry.weaponCactus;
    }

    @Override
    public final void draw()
    {
        // The sprite is drawn at half the actor's scale, so an actor scaleX of 2.0 draws at 1.0.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
