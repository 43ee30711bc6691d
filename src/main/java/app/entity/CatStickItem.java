/*
 * Sets up a WeaponBase as the cat stick: it resets the inherited stats, builds a centered icon
 * quad and a three-frame 64 by 64 effect animation from registry textures, then fills in shop and
 * combat values; draw renders the icon at half scale.
 */
package app.entity;

import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class CatStickItem extends WeaponBase {
    private AssetHandle catStickTexture;
    private AssetHandle catStickAnimTexture;
    
    public CatStickItem() {
        super.resetStats();
        catStickTexture = app.game2.ServiceRegistry.itemCatStick;
        sprite = new Quad(catStickTexture, catStickTexture.imageX, catStickTexture.imageY, catStickTexture.imageWidth, catStickTexture.imageHeight);
        // Anchoring at half the width and height centers rotation and scaling on the icon.
        sprite.setAnchor(catStickTexture.imageWidth / 2, catStickTexture.imageHeight / 2);
        catStickAnimTexture = app.game2.ServiceRegistry.weaponEffect;
        animation = new FrameAnimator(catStickAnimTexture, 3, 10.0f, catStickAnimTexture.imageX, catStickAnimTexture.imageY, 64.0f, 64.0f);
        animation.reset();
        animation.restart();
        id = 11;
        name = "Cat stick";
        luck = 500;
        price = 18;
        requiredUnlockLevel = 30;
        requiredLevel = 30;
        amount = 10;
        // This second assignment is the id the instance keeps once construction ends.
        id = 7;
        power = 2;
        combo = 4;
        hitSound = app.game2.ServiceRegistry.weaponCatstick;
    }
    
    @Override
    public final void draw() {
        sprite.setTransform(posX, posY, rotation, scaleX * 0.5f, scaleY * 0.5f);
    }
}
