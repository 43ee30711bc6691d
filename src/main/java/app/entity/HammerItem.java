package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Hammer weapon stats. It is the only one of these with a non-zero required unlock level. The
 * sprite is centred on its texture, and the shadow comes from the shared sheet.
 */
public final class HammerItem extends WeaponBase
{
    private AssetHandle itemTexture,
                   shadowTexture;

    public HammerItem()
    {
        super.resetStats();

        itemTexture = ServiceRegistry.itemHammer;

        sprite = new Quad(itemTexture, itemTexture.imageX, itemTexture.imageY, itemTexture.imageWidth, itemTexture.imageHeight);
        sprite.setAnchor(itemTexture.imageWidth / 2, itemTexture.imageHeight / 2);

        shadowTexture = ServiceRegistry.weaponEffect;

        animation = new FrameAnimator(shadowTexture, 3, 10.0f, shadowTexture.imageX, shadowTexture.imageY, 64.0f, 64.0f);
        animation.reset();
        animation.restart();

        id = 5;
        name = "Hammer";
        price = 160;
        amount = 36;
        weight = 100;
        requiredUnlockLevel = 10;
        requiredLevel = 5;
        power = 4;
        combo = 0;
        luck = 1;
        hitSound = ServiceRegistry.weaponHammer;
    }

    /**
     * The sprite is drawn at half of scaleX and scaleY.
     */
    @Override
    public final void draw()
    {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
