/*
 * Holds the sprite, animation, effect, hit sound and stats shared by each weapon, read through
 * final getters. Subclass constructors call resetStats, then write the package-private fields
 * directly. The getters therefore return whatever the subclass set, or zero and null for anything
 * it left alone.
 */
package app.entity;

import app.game.Actor2;
import game.hummingbird.core.SoundEffect;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;

/**
 * Shared weapon stats. Subclasses call resetStats before anything else in their constructors and then
 * overwrite only the fields they use.
 */
public abstract class WeaponBase extends Actor2
{
  Quad sprite;
  FrameAnimator animation;
  PopupAnimation effect;
  String name;
  SoundEffect hitSound;
  /**
   * No range checks are applied; each value stays 0 unless a subclass constructor sets it.
   */
  int id, price, amount, weight, requiredUnlockLevel, requiredLevel, power, combo, luck;

  public final int getLuck()
  {
    return(luck);
  }
  public final SoundEffect getHitSound()
  {
    return(hitSound);
  }
  /**
   * Runs the inherited reset, then nulls every reference and zeroes every number, leaving name as
   * weapon. Anything set before this call is lost.
   */
  public final void resetStats()
  {
    super.reset();
    name = new String("weapon");
    sprite = null;
    animation = null;
    hitSound = null;
    effect = null;
    id = 0;
    price = 0;
    amount = 0;
    weight = 0;
    requiredUnlockLevel = 0;
    requiredLevel = 0;
    power = 0;
    combo = 0;
    luck = 0;
  }
  public final Quad getSprite()
  {
    return(sprite);
  }
  public final FrameAnimator getAnimation()
  {
    return(animation);
  }
  public final PopupAnimation getEffect()
  {
    return(effect);
  }
  public final String getName()
  {
    return(name);
  }
  public final int getId()
  {
    return(id);
  }
  public final int getAmount()
  {
    return(amount);
  }
  public final int getPrice()
  {
    return(price);
  }
  public final int getWeight()
  {
    return(weight);
  }
  public final int getRequiredUnlockLevel()
  {
    return(requiredUnlockLevel);
  }
  public final int getRequiredLevel()
  {
    return(requiredLevel);
  }
  public final int getPower()
  {
    return(power);
  }
  public final int getCombo()
  {
    return(combo);
  }
}
