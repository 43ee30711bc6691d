package app.entity;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Rect;
import game.hummingbird.shape.Shape;

/**
 * Cloud that spawns off the left edge once the flyer's Y passes -420. Touching the flyer bounds
 * pushes the flyer's movement once and adds score.
 */
public final class ThunderCloud extends ActorBase
{
  private final float hoverHeight = 36;
  private Quad cloudSprite, shadowSprite;
  private Shape trigger;
  private int age;
  private boolean activated;

  public ThunderCloud()
  {
    reset();
    cloudSprite = new Quad(ServiceRegistry.planeTexture, 0x00000000, 0x00000000, 256, 128);
    cloudSprite.setAnchor(256 / 2, 128 / 2);
    trigger = new Rect();
    shadowSprite = new Quad(ServiceRegistry.itemWingTexture, 0x00000000, 0x00000000, 64, 64);
    shadowSprite.setAnchor(64 / 2, 64 / 2);
    age = 0;
    activated = true;
  }
  @Override
  public final void draw()
  {
    // Per-frame work runs only while hidden is false. update sets it to true to end the cloud, and
    // respawn clears it again.
    if(!hidden)
    {
      cloudSprite.setPositionScaled(posX, posY, 1.35f);
      if(activated)
      {
        shadowSprite.setPositionScaled( GameContext.flyer.getX() - (24 * 1.50f), GameContext.flyer.getY() + (24 * 1.00f), scaleX);
      }
    }
  }
  @Override
  public final void update()
  {
    if(!hidden)
    {
      // Past 420 up, the cloud is pinned to the flyer's height: half of hoverHeight (18) before
      // triggering, all 36 after.
      if(-posY > 420)
      {
        if(!activated)
        {
          posY = GameContext.flyer.getY() + (hoverHeight / 2);
        }
        else
        {
          posY = GameContext.flyer.getY() + (hoverHeight);
        }
      }
      move();
      if(!activated)
      {
        // Trigger box sits 120 left of and 32 above the cloud. respawn places it the same way, so
        // it starts in step.
        trigger.moveTo(posX - 120.0f, posY - 32.0f);
        if(trigger.intersects(GameContext.flyer.getSprite()))
        {
          activated = true;
          // push the player along, split between both move axes
          if((GameContext.flyer.getMoveX() > 4) && (GameContext.flyer.getMoveY() > 5) && -GameContext.flyer.getY() < 900)
          {
            // factor is X's share of the total movement. moveX 6 and moveY 6 give 0.5, which adds
            // 27 to each axis (36 × 0.5 × 1.5).
            float factor = (GameContext.flyer.getMoveX() / (GameContext.flyer.getMoveX() + GameContext.flyer.getMoveY()));
            GameContext.flyer.setMove(GameContext.flyer.getMoveX() + (hoverHeight * factor) * 1.50f, GameContext.flyer.getMoveY() + ((1 - factor) * hoverHeight) * 1.50f);
            GameContext.hud.getNotices().show(4);
          }
          else if((GameContext.flyer.getMoveX() > 0.01f) && (GameContext.flyer.getRotation() > 40) && (GameContext.flyer.getRotation() < 64))
          {
            float factor = (GameContext.flyer.getMoveX() / (GameContext.flyer.getMoveX() - GameContext.flyer.getMoveY()));
            GameContext.flyer.setMove(GameContext.flyer.getMoveX() + (hoverHeight * factor) * 1.10f, GameContext.flyer.getMoveY() - ((1 - factor) * hoverHeight) * 1.10f);
            GameContext.hud.getNotices().show(1);
          }
          else
          {
            if(GameContext.flyer.getMoveY() < 0)
            {
              // moveY is negative here, so subtracting it adds the magnitudes. moveX 3 and moveY
              // -1 give 0.75, which adds 27 to X and takes 9 from Y.
              float factor = (GameContext.flyer.getMoveX() / (GameContext.flyer.getMoveX() - GameContext.flyer.getMoveY()));
              GameContext.flyer.setMove(GameContext.flyer.getMoveX() + (hoverHeight * factor), GameContext.flyer.getMoveY() - ((1 - factor) * hoverHeight));
            }
            else
            {
              float factor = (GameContext.flyer.getMoveX() / (GameContext.flyer.getMoveX() + GameContext.flyer.getMoveY()));
              GameContext.flyer.setMove(GameContext.flyer.getMoveX() + (hoverHeight * factor), GameContext.flyer.getMoveY() + ((1 - factor) * hoverHeight));
            }
          }
          moveX = GameContext.flyer.getMoveX() + 7;
          GameContext.striker.setActionState(14);
          GameContext.roundCamera.start(3, 8);
        }
      }
      if(activated)
      {
        // Alpha is clamped to 0..255. respawn's 500 therefore becomes 255 on the first faded
        // frame, then reaches 0 after 19 more.
        alpha -= 14;
        if(alpha < 0)
        {
          alpha = 0;
        }
        else if(alpha > 255)
        {
          alpha = 255;
        }
        scaleX += 0.16f;
        shadowSprite.setTint(alpha);
      }
      // Counts update calls; 300 of them is the lifetime cap checked below.
      ++age;
      // expire after a while or once well outside the visible area
      if((age >= 300) || ((posX + 180.0f) < GameContext.roundCamera.getPositionX()) || ((posX - 180.0f) > GameContext.roundCamera.getRight())
                      || ((posY - 90.0f) > GameContext.roundCamera.getBottom()) || ((posY + 90.0f) < GameContext.roundCamera.getPositionY()))
      {
        hidden = true;
      }
    }
  }
  public final void respawn()
  {
    // Only past 420 up. Placed 150 left of roundCamera's left bound at the flyer's height, moving
    // 9 faster than the flyer's X speed.
    if(-GameContext.flyer.getY() > 420)
    {
      hidden = false;
      activated = false;
      posX = GameContext.roundCamera.getPositionX() - 150.0f;
      posY = GameContext.flyer.getY();
      moveX = GameContext.flyer.getMoveX() + 9;
      age = 0;
      alpha = 500;
      scaleX = 1;
      trigger.moveTo(posX - 120.0f, posY - 32.0f);
      GameContext.hud.getEffects().trigger(0, 0, 8);
      Engine.playSound(ServiceRegistry.planePass, Config.soundVolume);
    }
  }
}
