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
  int level, range, power, cooldown, damage, speed, hits, duration, cost;

  public final int getCost()
  {
    return(cost);
  }
  public final SoundEffect getHitSound()
  {
    return(hitSound);
  }
  /**
   * Runs the actor reset, then sets every stat to 0 and every asset to null. A subclass that
   * leaves a stat unset keeps 0, and name falls back to "weapon".
   */
  public final void resetStats()
  {
    super.reset();
    name = new String("weapon");
    sprite = null;
    animation = null;
    hitSound = null;
    effect = null;
    level = 0;
    range = 0;
    power = 0;
    cooldown = 0;
    damage = 0;
    speed = 0;
    hits = 0;
    duration = 0;
    cost = 0;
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
  public final int getLevel()
  {
    return(level);
  }
  public final int getPower()
  {
    return(power);
  }
  public final int getRange()
  {
    return(range);
  }
  public final int getCooldown()
  {
    return(cooldown);
  }
  public final int getDamage()
  {
    return(damage);
  }
  public final int getSpeed()
  {
    return(speed);
  }
  public final int getHits()
  {
    return(hits);
  }
  public final int getDuration()
  {
    return(duration);
  }
}
