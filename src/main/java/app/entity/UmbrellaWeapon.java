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
    sprite = new Quad(weaponData, weaponData.dstX, weaponData.dstY, weaponData.srcX, weaponData.srcY);
    // Anchor at half of the Quad size, so scaling and rotation pivot on the center.
    sprite.setAnchor(weaponData.srcX / 2, weaponData.srcY / 2);
    animData = ServiceRegistry.weaponEffect;
    animation = new FrameAnimator(animData, 3, 10.0f, animData.dstX, animData.dstY, 64, 64);
    animation.reset();
    animation.restart();
    level = 6;
    name = "Umbrella";
    range = 350;
    power = 18;
    cooldown = 100;
    damage = 20;
    speed = 6;
    hits = 3;
    duration = 2;
    cost = 3;
    hitSound = ServiceRegistry.weaponUmbrella;
  }
  @Override
  public final void draw()
  {
    // Drawn at half the actor scale.
    sprite.setTransform(posX, posY, rotation, scaleX * 0.50f, scaleY * 0.50f);
  }
}
