/*
 * Runs a falling pickup that acts on the striker when touched. The constructor and respawn both
 * reset the object, center the radius-3 collision circle and clear the hidden, collected and
 * active flags. update tests the circle against the striker each frame until contact, then drives
 * the HUD effect at the pickup's position and counts down. draw shows the animator only before
 * contact. State is shared through GameContext, TouchInput, Balance and AchievementManager.
 */
package app.entity;

import achievement.AchievementManager;
import app.game.Balance;
import app.game.Entity;
import app.game.TouchInput;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.shape.Circle;

/**
 * Pickup collected when its radius-3 circle touches the striker's bounds. It then fades for up to 45
 * frames and ends once far enough outside the bounds.
 */
public final class ItemPickup extends FallingObject
{
  private final int maxCountdown;
  private AssetHandle pickupTexture;
  private FrameAnimator animation;
  /**
   * Frames left after contact; the constructor and respawn set it to 45, and update holds it at 0.
   */
  private int countdown;
  /**
   * Once true, update skips the contact test, so each pickup scores at most once between respawns.
   */
  private boolean collected;

  public ItemPickup()
  {
    maxCountdown = 45;
    reset();
    pickupTexture = ServiceRegistry.birdBlueTexture;
    animation = new FrameAnimator(pickupTexture, 2, 10.0f, 0, 0, 64, 64);
    animation.setAnchor(32, 32);
    animation.restart();
    // The circle is built after reset so it starts at the posX and posY that reset leaves.
    sprite = new Circle(posX, posY, 3);
    countdown = 45;
    hidden = false;
    collected = false;
    active = false;
  }
  @Override
  public final void respawn()
  {
    reset();
    sprite.setCenter(posX, posY);
    countdown = 45;
    hidden = false;
    collected = false;
    active = false;
    scale = 0.0;
  }
  @Override
  public final void setAlpha(int newAlpha)
  {
    alpha = newAlpha;
    // The tint goes to the animator, the only image the pickup draws.
    animation.setTint(alpha);
  }
  @Override
  public final void draw()
  {
    // Drawn only before contact; once active is set, the HUD effect triggered at contact stands in
    // for it.
    if(!hidden && !active)
    {
      // Dividing by 1.5 shows the animation at two thirds of the actor's scale; for example, scale
      // 1.5 gives 1.0.
      animation.setTransform(posX, posY, rotation, scaleX / 1.50f, scaleY / 1.50f);
    }
  }
  @Override
  public final void update()
  {
    if(!hidden)
    {
      if(!collected)
      {
        // The circle is recentered before the test so contact uses the pickup's current position.
        sprite.setCenter(posX, posY);
        // Contact is ignored on frames where Entity.getActionState() is 4 and is retested next
        // frame.
        if(sprite.intersects(GameContext.striker.getSprite()) && Entity.getActionState() != 4)
        {
          // With neither touch flag set: 17 points and flyer state 3. With only ignoreTouch set:
          // 14 points, and ignoreTouch is cleared. With swipeLocked set: 14 points. Every path
          // counts a death and a freeze.
          if(!TouchInput.skillTwoEnabled && !TouchInput.skillEightEnabled)
          {
            collected = true;
            active = true;
            GameContext.striker.setActionState(17);
            GameContext.flyer.setTimer(3);
            GameContext.hud.getEffects().trigger(GameContext.flyer.getX(), GameContext.flyer.getY(), 3);
            GameContext.hud.getEffects().trigger(GameContext.flyer.getX(), GameContext.flyer.getY(), 6);
            ++Balance.blueBirdHits;
            ++AchievementManager.freezeTimes;
          }
          else if(!TouchInput.skillEightEnabled)
          {
            collected = true;
            active = true;
            GameContext.striker.setActionState(14);
            GameContext.hud.getEffects().trigger(GameContext.flyer.getX(), GameContext.flyer.getY(), 3);
            GameContext.hud.getEffects().trigger(GameContext.flyer.getX(), GameContext.flyer.getY(), 6);
            ++Balance.blueBirdHits;
            ++AchievementManager.freezeTimes;
            TouchInput.skillTwoEnabled = false;
          }
          else if(TouchInput.skillEightEnabled)
          {
            collected = true;
            active = true;
            GameContext.striker.setActionState(14);
            GameContext.hud.getEffects().trigger(GameContext.flyer.getX(), GameContext.flyer.getY(), 3);
            GameContext.hud.getEffects().trigger(GameContext.flyer.getX(), GameContext.flyer.getY(), 6);
            ++Balance.blueBirdHits;
            ++AchievementManager.freezeTimes;
          }
          // Every contact branch plays the sound, and collected then blocks further tests, so it
          // plays once per pickup.
          Engine.playSound(ServiceRegistry.iceExplodeSound, Config.soundVolume);
        }
      }
      else if(active)
      {
        // While active, the effect triggered with 6 at contact is moved to follow the pickup.
        GameContext.hud.getEffects().moveEffect(posX, posY, 6);
        // Decremented once per active frame and held at 0 after 45 frames.
        --countdown;
        if(countdown <= 0)
        {
          countdown = 0;
          collected = true;
        }
        // After collection, the pickup hides when posX is over getRight plus 460 or under
        // getPositionX minus 42, or posY is under getBottom minus 460 or over getPositionY plus
        // 460.
        if(((posX > (GameContext.roundCamera.getRight() + 420 + 40)) || (posX < (GameContext.roundCamera.getPositionX() - 42)) || (posY < (GameContext.roundCamera.getBottom() - 420 - 40))
            || (posY > (GameContext.roundCamera.getPositionY() + 420 + 40))) && collected)
        {
          hidden = true;
        }
      }
      animation.update();
      // Animation and movement run before and after contact; only hidden stops them.
      super.move();
      // Apart from contact, the pickup hides once posX is below getPositionX minus 460 or posY is
      // above getPositionY plus 460; with camera X at 1000, it hides below 540.
      if((posX < (GameContext.roundCamera.getPositionX() - 420 - 40)) || (posY > (GameContext.roundCamera.getPositionY() + 420 + 40)))
      {
        hidden = true;
      }
    }
  }
}
