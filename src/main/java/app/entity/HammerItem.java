package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Hammer weapon stats. It is the only one of these with a non-zero damage. The sprite is centred
 * on its texture, and the shadow comes from the shared sheet.
 */
public final class HammerItem extends WeaponBase
{
    private AssetHandle itemTexture,
                   shadowTexture;

    public HammerItem()
    {
        super.resetStats();

        itemTexture = ServiceRegistry.itemHammer;

        sprite = new Quad(itemTexture, itemTexture.dstX, itemTexture.dstY, itemTexture.srcX, itemTexture.srcY);
        sprite.setAnchor(itemTexture.srcX / 2, itemTexture.srcY / 2);

        shadowTexture = ServiceRegistry.weaponEffect;

        animation = new FrameAnimator(shadowTexture, 3, 10.0f, shadowTexture.dstX, shadowTexture.dstY, 64.0f, 64.0f);
        animation.reset();
        animation.restart();

        level = 5;
        name = "Hammer";
        range = 160;
        power = 36;
        cooldown = 100;
        damage = 10;
        speed = 5;
        hits = 4;
        duration = 0;
        cost = 1;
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
