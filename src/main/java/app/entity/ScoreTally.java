/*
 * Runs a one-shot effect timed by a tick counter: activate rewinds the counter, clears both emblem
 * tints and moves the actor to the flyer, then each update while visible advances one tick and
 * applies the change scheduled for that tick. From tick 60 to 96 landed is false, so draw also
 * shows the highlight and the flying animation at the flyer, and that animation advances. The
 * striker's action state and the flyer's timer are set at fixed ticks, the emblem flashes by
 * swapping tints with the highlight, and the effect hides itself once the final fade takes alpha
 * to zero.
 */
package app.entity;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * A timed sequence driven by update, one tick per call while hidden is false: fade in, fly, emblem
 * flashes, then fade out.
 */
public final class ScoreTally extends ActorBase
{
    /**
     * Counts updates since activate; each scheduled change fires only on an exact value.
     */
    private int timer;

    private FrameAnimator flyAnimation;

    private Quad emblemSprite,
                 emblemHighlight;

    /**
     * Starts true, so only the emblem is drawn outside the tick 60 to 96 window.
     */
    private boolean landed;

    public ScoreTally()
    {
        reset();

        flyAnimation = new FrameAnimator(ServiceRegistry.thunderEffectTexture, 3, 15.0f, 0.0f, 0.0f, 64.0f, 128.0f);
        flyAnimation.setAnchor(32.0f, 110.0f);
        flyAnimation.restart();

        emblemSprite = new Quad(ServiceRegistry.whiteBlock, 0.0f, 0.0f, 2.0f, 2.0f);
        emblemHighlight = new Quad(ServiceRegistry.whiteBlock2, 0.0f, 0.0f, 2.0f, 2.0f);

        landed = true;
    }

    public final void activate()
    {
        hidden = false;
        timer = 0;
        alpha = 0;

        flyAnimation.setFrame(0);
        flyAnimation.restart();

        // Both tints start at 0, so the emblem begins invisible and fades in from alpha 0.
        emblemSprite.setTint(0);
        emblemHighlight.setTint(0);

        setPosition(GameContext.flyer.getX(), GameContext.flyer.getY());
    }

    @Override
    public final void draw()
    {
        if(!hidden)
        {
            if(!landed)
            {
                emblemSprite.setPositionScaled(GameContext.roundCamera.getPositionX() - 10.0f, GameContext.roundCamera.getPositionY() - 10.0f, 220.0f);
                emblemHighlight.setPositionScaled(GameContext.roundCamera.getPositionX() - 10.0f, GameContext.roundCamera.getPositionY() - 10.0f, 220.0f);
                flyAnimation.setPositionScaled(GameContext.flyer.getX(), GameContext.flyer.getY(), 1.6f);
            }
            else if(landed)
            {
                emblemSprite.setPositionScaled(GameContext.roundCamera.getPositionX() - 10.0f, GameContext.roundCamera.getPositionY() - 10.0f, 220.0f);
            }
        }
    }

    @Override
    public final void update()
    {
        if(!hidden)
        {
            // After activate, ticks 1 to 20 add 7 each, so alpha ends at 140. Tick 0 does nothing.
            if(timer > 0 && timer < 21)
            {
                alpha += 7;
                emblemSprite.setTint(alpha);
            }
            else if(timer == 60)
            {
                landed = false;
                Engine.playSound(ServiceRegistry.thunderHit, Config.soundVolume);
            }
            else if(timer == 65)
            {
                GameContext.striker.setActionState(14);
            }
            else if(timer == 70)
            {
                // Flash: the highlight takes the emblem's alpha and the emblem goes dark for two
                // ticks, then they swap back; with alpha at 140, tick 80 uses 1.5 times that (210)
                // and tick 92 uses 0.8 times it (112).
                emblemHighlight.setTint(alpha);
                emblemSprite.setTint(0);
            }
            else if(timer == 72)
            {
                emblemHighlight.setTint(0);
                emblemSprite.setTint(alpha);
                GameContext.flyer.setTimer(4);
            }
            else if(timer == 80)
            {
                emblemHighlight.setTint((int)(alpha * 1.5f));
                emblemSprite.setTint(0);
            }
            else if(timer == 82)
            {
                emblemHighlight.setTint(0);
                emblemSprite.setTint(alpha);
            }
            else if(timer == 92)
            {
                emblemHighlight.setTint((int)(alpha * 0.8f));
                emblemSprite.setTint(0);
            }
            else if(timer == 94)
            {
                emblemHighlight.setTint(0);
                emblemSprite.setTint(alpha);
            }
            else if(timer == 96)
            {
                landed = true;
            }
            else if(timer >= 120)
            {
                // From tick 120, alpha drops 7 per tick: starting at 140 it reaches 0 on tick 139,
                // which hides the effect.
                alpha -= 7;
                emblemSprite.setTint(alpha);

                if(alpha <= 0)
                {
                    hidden = true;
                }
            }

            timer++;

            if(!landed)
            {
                flyAnimation.update();
            }
        }
    }
}
