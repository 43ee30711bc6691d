/*
 * Implements a coin that falls through the round until it overlaps the flyer or the striker; that
 * first overlap adds 5 to Balance.coinsCollected, plays the pickup sound and swaps the spinning
 * coin animation for the shadow sprite. While collected, it fades by 10 alpha per update and is
 * pinned above its collector, rising on an arc driven by its own speed and acceleration fields.
 * Leaving the roundCamera bounds by a margin or fading out sets hidden, which stops all update and
 * draw work until respawn clears every flag and the arc.
 */
package app.entity;

import app.game.Balance;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;

/**
 * A coin collected by the flyer or by the striker. It then floats above its collector while fading
 * out.
 */
public final class CoinPickup extends FallingObject
{
    private AssetHandle coinTexture;
    private FrameAnimator coinAnimation;

    private AssetHandle shadowTexture;
    private Quad shadowSprite;

    /**
     * collected latches on the first overlap and gates both the award and the switch to fading.
     */
    private boolean collected;
    /**
     * followsPrimary picks which collector the coin is pinned to; keepAlive, while true, blocks
     * the striker pickup and the first off-screen retirement check.
     */
    private boolean followsPrimary,
                    keepAlive;

    /**
     * offsetY is added to the collector's Y while active; offsetX accumulates alongside it.
     */
    private float offsetX,
                  offsetY;

    /**
     * Per-update velocity and acceleration of the rise; they stay zero until a pickup sets speedY
     * to -4.5 and accelY to 0.12.
     */
    private float speedX,
                  speedY;
    private float accelX,
                  accelY;

    public CoinPickup()
    {
        reset();

        coinTexture = ServiceRegistry.coinGoldTexture;
        coinAnimation = new FrameAnimator(coinTexture, 6, 12.0f, coinTexture.imageX, coinTexture.imageY, 56.0f, 56.0f);
        coinAnimation.setAnchor(28.0f, 28.0f);
        coinAnimation.restart();

        shadowTexture = ServiceRegistry.coinJumpTexture;
        shadowSprite = new Quad(shadowTexture, shadowTexture.imageX, shadowTexture.imageY, shadowTexture.imageWidth, shadowTexture.imageHeight);
        shadowSprite.setAnchor(16.0f, 16.0f);

        sprite = new Circle(posX, posY, 12.0f);
        hidden = false;
        collected = false;
        active = false;
        followsPrimary = true;
        keepAlive = false;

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
        // respawn clears every latch and the arc, so the coin can be picked up and award its 5
        // again.
        reset();

        sprite.setCenter(posX, posY);
        // Full opacity is restored here because the fade ends with alpha at 0.
        alpha = 255;
        coinAnimation.setTint(alpha);

        keepAlive = false;
        hidden = false;
        collected = false;
        active = false;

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
        coinAnimation.setTint(alpha);
    }

    @Override
    public final void draw()
    {
        if(!hidden)
        {
            // The spinning coin is only repositioned while posY is below -100.
            if(!collected && -posY > 100)
            {
                coinAnimation.setTransform(posX, posY, rotation, scaleX / 1.75f, scaleY / 1.75f);
            }
            else if(collected)
            {
                // Once collected, the shadow sprite takes the coin animation's place.
                shadowSprite.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
            }
        }
    }

    @Override
    public final void update()
    {
        if(!hidden)
        {
            if(!collected)
            {
                sprite.setCenter(posX, posY);

                // The flyer is tested first, so when both overlap, the coin follows the flyer.
                if (sprite.intersects(GameContext.flyer.getSprite()))
                {
                    followsPrimary = true;
                    collected = true;

                    speedX = 0;
                    speedY = -4.5f;
                    accelY = 0.12f;

                    active = true;

                    // The collected latch keeps this +5 to a single award until respawn.
                    Balance.coinsCollected += 5;
                    Engine.playSound(ServiceRegistry.pickupCoin, Config.soundVolume);
                }
                else if(!keepAlive && sprite.intersects(GameContext.striker.getSprite()))
                {
                    followsPrimary = false;
                    collected = true;

                    speedX = 0;
                    speedY = -4.5f;
                    accelY = 0.12f;

                    active = true;

                    Balance.coinsCollected += 5;
                    Engine.playSound(ServiceRegistry.pickupCoin, Config.soundVolume);
                }
            }
            else
            {
                // Fading 10 per update from 255, alpha reaches -5 on the 26th update, is clamped
                // to 0 and the coin is hidden.
                alpha -= 10;
                coinAnimation.setTint(alpha);

                if(alpha < 0)
                {
                    alpha = 0;
                    hidden = true;
                }
            }

            coinAnimation.update();
            super.move();

            // Retired when 460 past the camera's left position or below its bottom, unless
            // keepAlive is set.
            if(!keepAlive && (posX < GameContext.roundCamera.getPositionX() - 460.0f || posY > GameContext.roundCamera.getBottom() + 460.0f))
            {
                hidden = true;
            }

            if(active)
            {
                speedX += accelX;
                speedY += accelY;

                // Offset grows by the new speed minus half the acceleration; on the first update
                // speedY becomes -4.38 and offsetY becomes 0 - 4.38 - 0.06 = -4.44, so the coin
                // rises and slows.
                offsetX = offsetX + speedX - (accelX / 2);
                offsetY = offsetY + speedY - (accelY / 2);

                if(followsPrimary)
                {
                    // The coin sits 10 above the flyer or 50 above the striker and rises by offsetY.
                    posX = GameContext.flyer.getX();
                    posY = GameContext.flyer.getY() + offsetY - 10.0f;
                }
                else
                {
                    posX = GameContext.striker.getX();
                    posY = GameContext.striker.getY() + offsetY - 50.0f;
                }

                // A separate bounds check for the pinned coin: 690 beyond the right, top and
                // bottom, but only 63 past the camera's left position.
                if(posX > GameContext.roundCamera.getRight() + 690.0f ||
                    posX < GameContext.roundCamera.getPositionX() - 63.0f ||
                    posY < GameContext.roundCamera.getPositionY() - 690.0f ||
                    posY > GameContext.roundCamera.getBottom() + 690.0f)
                {
                    hidden = true;
                }
            }
        }
    }
}
