/*
 * Builds the broom weapon, the only weapon here with requiredUnlockLevel 0. resetStats clears the
 * fields, a centered sprite is cut from the broom item asset, the shared weapon effect asset
 * drives an animator, and the stats are set. draw positions the sprite.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class BroomWeapon extends WeaponBase
{
  private AssetHandle weaponData, animData;

  public BroomWeapon()
  {
    // resetStats must come first: it nulls sprite and animation and zeroes stats, which would wipe the
    // values set below.
    super.resetStats();
    weaponData = ServiceRegistry.itemBroom;
    sprite = new Quad(weaponData, weaponData.imageX, weaponData.imageY, weaponData.imageWidth, weaponData.imageHeight);
    // The anchor at half width and height is the point posX and posY place and the point rotation
    // turns about.
    sprite.setAnchor(weaponData.imageWidth / 2, weaponData.imageHeight / 2);
    animData = ServiceRegistry.weaponEffect;
    animation = new FrameAnimator(animData, 3, 10.0f, animData.imageX, animData.imageY, 64, 64);
    animation.reset();
    animation.restart();
    id = 2;
    name = "Broom";
    price = 60;
    amount = 20;
    weight = 100;
    requiredUnlockLevel = 0;
    requiredLevel = 1;
    power = 3;
    combo = 1;
    luck = 1;
    hitSound = ServiceRegistry.weaponBroom;
  }
  @Override
  public final void draw()
  {
    // The sprite is set at half the actor's scale, so scale 2 shows the broom at its full image
    // size.
    sprite.setTransform(posX, posY, rotation, scaleX * 0.50f, scaleY * 0.50f);
  }
}
