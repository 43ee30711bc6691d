/*
 * Builds the umbrella weapon, the only weapon here with combo 2. resetStats clears the fields, a
 * sprite from the umbrella item asset is anchored at its center, the shared weapon effect asset
 * drives an animator, and the remaining stats and hit sound are set. draw updates the transform.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class UmbrellaWeapon extends WeaponBase
{
  private AssetHandle weaponData, animData;

  public UmbrellaWeapon()
  {
    // resetStats comes first because it nulls sprite and animation and zeroes the stats, which would
    // erase the values set below.
    super.resetStats();
    weaponData = ServiceRegistry.itemUmbrella;
    sprite = new Quad(weaponData, weaponData.imageX, weaponData.imageY, weaponData.imageWidth, weaponData.imageHeight);
    // A center anchor makes posX and posY mark the umbrella's middle and makes rotation turn about
    // it.
    sprite.setAnchor(weaponData.imageWidth / 2, weaponData.imageHeight / 2);
    animData = ServiceRegistry.weaponEffect;
    animation = new FrameAnimator(animData, 3, 10.0f, animData.imageX, animData.imageY, 64, 64);
    animation.reset();
    animation.restart();
    id = 6;
    name = "Umbrella";
    price = 350;
    amount = 18;
    weight = 100;
    requiredUnlockLevel = 20;
    requiredLevel = 6;
    power = 3;
    combo = 2;
    luck = 3;
    hitSound = ServiceRegistry.weaponUmbrella;
  }
  @Override
  public final void draw()
  {
    // Scaling by 0.5 shows the umbrella at half its image size when the actor's scale is 1.
    sprite.setTransform(posX, posY, rotation, scaleX * 0.50f, scaleY * 0.50f);
  }
}
