package app.entity;

import achievement.AchievementManager;
import app.game.Balance;
import app.game.Entity;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.shape.Circle;

/**
 * Hits the striker's hit area once, then rides along with the flyer on its own arc. Setting hidden
 * to true ends all update and draw work.
 */
public final class Projectile extends FallingObject
{
    private AssetHandle region;
    private FrameAnimator animation;

    private boolean attached;
    private float offsetX,
                  offsetY;

    private float speedX,
                  speedY;
    private float accelX,
                  accelY;

    public Projectile()
    {
        reset();

        region = ServiceRegistry.birdRedTexture;

        animation = new FrameAnimator(region, 4, 10.0f, 0.0f, 0.0f, 64.0f, 64.0f);
        animation.setAnchor(32.0f, 32.0f);
        animation.restart();

        sprite = new Circle(posX, posY, 3.0f);
        hidden = false;
        attached = false;
        active = false;

        offsetX = 0;
        offsetY = 0;

        speedX = 0.0f;
        speedY = 0.0f;
        accelX = 0.0f;
        accelY = 0.0f;
    }

    @Override
    public final void respawn()
    {
        reset();

        sprite.setCenter(posX, posY);
        alpha = 255;
        hidden = false;
        attached = false;
        active = false;
        scale = 0.0;

        offsetX = 0;
        offsetY = 0;

        speedX = 0.0f;
        speedY = 0.0f;
        accelX = 0.0f;
        accelY = 0.0f;
    }

    @Override
    public final void setAlpha(int alphaVal)
    {
        alpha = alphaVal;
        animation.setTint(alpha);
    }

    @Override
    public final void draw()
    {
        if(!hidden)
        {
            // The transform is only refreshed while hidden is false, so it freezes once the
            // object is retired.
            animation.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
        }
    }

    @Override
    public final void update()
    {
        if(!hidden)
        {
            if(!attached)
            {
                sprite.setCenter(posX, posY);

                // attached latches on the first overlap and stays set until respawn, so each object
                // scores only once. No hit is taken while Entity.getActionState() returns 4.
                if (sprite.intersects(GameContext.striker.getSprite()) && Entity.getActionState() != 4)
                {
                    attached = true;

                    speedX = 3.0f;
                    speedY = -4.5f;
                    accelY = 0.12f;

                    // The position is stored relative to the flyer, so after the hit the object
                    // keeps moving with the flyer.
                    offsetX = posX - GameContext.flyer.getX();
                    offsetY = posY - GameContext.flyer.getY();

                    active = true;

                    // With no input, animation 15 plays. A tap alone plays 14 and clears tapped,
                    // so that tap is used up. While held, 14 plays and tapped stays set.
                    if(!app.game.TouchInput.skillTwoEnabled &&
                       !app.game.TouchInput.skillSevenEnabled)
                    {
                        GameContext.striker.setActionState(15);
                    }
                    else if(!app.game.TouchInput.skillSevenEnabled)
                    {
                        GameContext.striker.setActionState(14);
                        app.game.TouchInput.skillTwoEnabled = false;
                    }
                    else if(app.game.TouchInput.skillSevenEnabled)
                    {
                        GameContext.striker.setActionState(14);
                    }

                    GameContext.hud.getEffects().trigger(GameContext.striker.getX() + 5.0f, GameContext.striker.getY() - 32.0f, 7);

                    Engine.playSound(ServiceRegistry.birdHit, Config.soundVolume);

                    Balance.redBirdHits++;

                    AchievementManager.redBirdHit++;
                }
            }

            else if(active)
            {
                rotation += (GameContext.flyer.getMoveX() * GameContext.flyer.getMoveY()) / 1000.0f;
            }

            animation.update();
            super.move();

            // Retired once it is 460 past the left edge or below the bottom of the roundCamera
            // bounds.
            if(posX < GameContext.roundCamera.getPositionX() - 460.0f || posY > GameContext.roundCamera.getBottom() + 460.0f)
            {
                hidden = true;
            }

            if(active)
            {
                speedX += accelX;
                speedY += accelY;

                // Example for the first active frame: speedY becomes -4.5 + 0.12 = -4.38, and
                // offsetY changes by -4.38 - 0.06 = -4.44.
                offsetX = offsetX + speedX - (accelX / 2);
                offsetY = offsetY + speedY - (accelY / 2);

                posX = GameContext.flyer.getX() + offsetX;
                posY = GameContext.flyer.getY() + offsetY;

                // The left margin is only 42, against 460 elsewhere, so it retires soon after
                // leaving on the left.
                if(posX > GameContext.roundCamera.getRight() + 460.0f ||
                    posX < GameContext.roundCamera.getPositionX() - 42.0f ||
                    posY < GameContext.roundCamera.getPositionY() - 460.0f ||
                    posY > GameContext.roundCamera.getBottom() + 460.0f)
                {
                    hidden = true;
                }
            }
        }
    }
}
