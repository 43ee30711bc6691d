/*
 * Builds the mace weapon. resetStats clears all fields, then a sprite cut from the mace item asset
 * is anchored at its center and an effect animator is built from the shared weapon effect asset.
 * The mace's stats and hit sound are set last. draw only sets the sprite's transform.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class MaceWeapon extends WeaponBase
{
  private AssetHandle weaponData, animData;

  public MaceWeapon()
  {
    // Must precede the setup below: resetStats nulls sprite and animation and zeroes every stat.
    super.resetStats();
    weaponData = ServiceRegistry.itemMace;
    sprite = new Quad(weaponData, weaponData.imageX, weaponData.imageY, weaponData.imageWidth, weaponData.imageHeight);
    // Half the image size puts the anchor, and so the pivot for rotation, at the mace's center.
    sprite.setAnchor(weaponData.imageWidth / 2, weaponData.imageHeight / 2);
    animData = ServiceRegistry.weaponEffect;
    animation = new FrameAnimator(animData, 3, 10.0f, animData.imageX, animData.imageY, 64, 64);
    animation.reset();
    animation.restart();
    id = 8;
    name = "mace";
    price = 300;
    amount = 20;
    weight = 50;
    requiredUnlockLevel = 50;
    requiredLevel = 7;
    power = 6;
    combo = 1;
    luck = 2;
    hitSound = ServiceRegistry.weaponMace;
  }
  @Override
  public final void draw()
  {
    // At actor scale 1, the mace appears at half its image size.
    sprite.setTransform(posX, posY, rotation, scaleX * 0.50f, scaleY * 0.50f);
  }
}
