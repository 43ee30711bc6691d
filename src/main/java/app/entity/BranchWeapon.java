/*
 * Builds the branch weapon. resetStats clears the fields first, then a sprite cut from the branch
 * item asset is centered on its anchor, an effect animator is built from the shared weapon effect
 * asset, and the branch's stats and hit sound are filled in. draw sets the transform only.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class BranchWeapon extends WeaponBase
{
  private AssetHandle weaponData, animData;

  public BranchWeapon()
  {
    // resetStats must run first: it nulls sprite and animation and zeroes the stats, so calling it
    // later would wipe everything set below.
    super.resetStats();
    weaponData = ServiceRegistry.itemBranch;
    sprite = new Quad(weaponData, weaponData.imageX, weaponData.imageY, weaponData.imageWidth, weaponData.imageHeight);
    // Centering the anchor means rotation turns the branch about its middle; an image 65 wide
    // would anchor at 32 through integer division.
    sprite.setAnchor(weaponData.imageWidth / 2, weaponData.imageHeight / 2);
    animData = ServiceRegistry.weaponEffect;
    animation = new FrameAnimator(animData, 3, 10.0f, animData.imageX, animData.imageY, 64, 64);
    animation.reset();
    animation.restart();
    id = 13;
    name = "Branch";
    price = 180;
    amount = 21;
    weight = 80;
    requiredUnlockLevel = 30;
    requiredLevel = 4;
    power = 5;
    combo = 1;
    luck = 3;
    hitSound = ServiceRegistry.weaponBranch;
  }
  @Override
  public final void draw()
  {
    // Halving both scales draws the branch at half its image size when the actor's scale is 1.
    sprite.setTransform(posX, posY, rotation, scaleX * 0.50f, scaleY * 0.50f);
  }
}
