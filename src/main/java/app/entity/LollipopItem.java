package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class LollipopItem extends WeaponBase {
    private AssetHandle texture;
    private AssetHandle animTexture;

    public LollipopItem() {
        // Base weapon state is reset first; the stats below are assigned after it.
        super.resetStats();

        texture = ServiceRegistry.itemLolipop;
        sprite = new Quad(texture, texture.dstX, texture.dstY, texture.srcX, texture.srcY);
        // Anchor at half of srcX and srcY, so the sprite rotates and scales about its middle.
        sprite.setAnchor(texture.srcX / 2, texture.srcY / 2);

        animTexture = ServiceRegistry.weaponEffect1;
        animation = new FrameAnimator(animTexture, 4, 10, animTexture.dstX, animTexture.dstY, 64, 64);
        animation.reset();
        animation.restart();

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
        // Drawn at half the actor's scale.
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);

	}
}
