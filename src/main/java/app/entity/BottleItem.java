package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Bottle weapon stats. It has the highest price and weight of these items. The sprite is centred
 * on its texture, and the shadow comes from the shared sheet.
 */
public final class BottleItem extends WeaponBase
{
    private AssetHandle itemTexture,
                   shadowTexture;

    public BottleItem()
    {
        super.resetStats();

        itemTexture = ServiceRegistry.itemBottle;

        sprite = new Quad(itemTexture, itemTexture.imageX, itemTexture.imageY, itemTexture.imageWidth, itemTexture.imageHeight);
        sprite.setAnchor(itemTexture.imageWidth / 2, itemTexture.imageHeight / 2);

        shadowTexture = ServiceRegistry.weaponEffect;

        animation = new FrameAnimator(shadowTexture, 3, 10.0f, shadowTexture.imageX, shadowTexture.imageY, 64.0f, 64.0f);
        animation.reset();
        animation.restart();

        id = 12;
        name = "Bottle";
        price = 300;
        amount = 16;
        weight = 100;
        requiredUnlockLevel = 0;
        requiredLevel = 8;
        power = 6;
        combo = 2;
        luck = 2;
        hitSound = ServiceRegistry.weaponBottle;
    }

    /**
     * Scales are halved here, so the Bottle sprite shows at half size.
     */
    @Override
    public final void draw()
    {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
