/*
 * Builds the bat weapon. The constructor clears inherited state with resetStats, makes a sprite
 * from the bat item asset anchored at its center, and makes an effect animator from the shared
 * weapon effect asset. It then sets the bat's stats. draw only updates the sprite's transform.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class BatWeapon extends WeaponBase
{
  private AssetHandle weaponData, animData;

  public BatWeapon()
  {
    // Called first since resetStats nulls sprite and animation and zeroes all stats set below.
    super.resetStats();
    weaponData = ServiceRegistry.itemBaseballBat;
    sprite = new Quad(weaponData, weaponData.imageX, weaponData.imageY, weaponData.imageWidth, weaponData.imageHeight);
    // Anchoring at half the image size makes position and rotation act about the sprite's center;
    // for odd sizes, integer division drops the half pixel.
    sprite.setAnchor(weaponData.imageWidth / 2, weaponData.imageHeight / 2);
    animData = ServiceRegistry.weaponEffect;
    animation = new FrameAnimator(animData, 3, 10.0f, animData.imageX, animData.imageY, 64, 64);
    animation.reset();
    animation.restart();
    id = 10;
    name = "Bat";
    price = 300;
    amount = 36;
    weight = 100;
    requiredUnlockLevel = 70;
    requiredLevel = 10;
    power = 5;
    combo = 1;
    luck = 1;
    hitSound = ServiceRegistry.weaponBaseballBat;
  }
  @Override
  public final void draw()
  {
    // Half scale: with scaleX and scaleY at 1, the bat is placed at 0.5 of its image size.
    sprite.setTransform(posX, posY, rotation, scaleX * 0.50f, scaleY * 0.50f);
  }
}
