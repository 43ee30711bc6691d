/*
 * Runs the angle gauge shown during a round: a needle quad swings between 0 and 90 degrees over a
 * base quad until fire() is called, then both fade out. update reads GameContext.state to choose
 * between swinging and fading, and draw places both quads relative to the position set from the
 * round camera. Each full fade-out raises the swing speed kept in power, capped at maxSpeed. reset
 * puts the speed back to 180, while softReset keeps it, so the speed builds up over rounds that
 * use softReset.
 */
package app.game;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;

// cannon

public final class Launcher
{

    /**
     * Full restart: angle 45, rising, speed 180, fully opaque. The gauge is placed 232 right and
     * 25 down from the camera, the same spot the constructor uses.
     */
    public final void reset()
    {
        angle = 45;
        direction = 0;
        power = 180;
        alpha = 255;

        fired = false;
        active = true;

        baseSprite.setTint(alpha);
        cannonSprite.setTint(alpha);

        posX = GameContext.roundCamera.getPositionX() + 232F;
        posY = GameContext.roundCamera.getPositionY() + 25F;
    }

    /**
     * Same as reset but keeps power, so the faster swing earned by earlier fade-outs carries over.
     */
    public final void softReset()
    {
        angle = 45;
        direction = 0;
        alpha = 255;

        fired = false;
        active = true;

        baseSprite.setTint(alpha);
        cannonSprite.setTint(alpha);

        posX = GameContext.roundCamera.getPositionX() + 232F;
        posY = GameContext.roundCamera.getPositionY() + 25F;
    }

    public final void update()
    {
        if(!active)
            return;
        // State 105 swings only until fire() is called, so the needle stops at the fired angle.
        // State 101 swings even after firing. The checks run in this order, so 105 never reaches
        // the fade branch below.
        if(GameContext.state == 105)
        {
            if(fired)
                return;
            if(direction == 0)
            {
                // The int += float assignment truncates the sum. At power 180 the step is about
                // 3.0000002, so 45 becomes 48. Once past 90 the angle is clamped to 90 and the
                // swing reverses.
                angle += 0.016666668F * power;
                if(angle > 90)
                {
                    angle = 90;
                    direction = 1;
                }
            } else
            if(direction == 1)
            {
                angle -= 0.016666668F * power;
                if(angle < 0)
                {
                    angle = 0;
                    direction = 0;
                }
            }
        }
        else if(GameContext.state == 101)
        {
            if(direction == 0)
            {
                angle += 0.016666668F * power;
                if(angle > 90)
                {
                    angle = 90;
                    direction = 1;
                }
            } else
            if(direction == 1)
            {
                angle -= 0.016666668F * power;
                if(angle < 0)
                {
                    angle = 0;
                    direction = 0;
                }
            }
        }
        else if(GameContext.state >= 104)    // move out
        {
            if(alpha > 0)
            {
                // The effect fires only on the first fade step, while alpha is still 255, and only
                // when the shot was fired with the angle between 43 and 48.
                if(alpha == 255 && fired && angle >= 43 && angle <= 48)
                    GameContext.hud.getEffects().trigger(0F, 0F, 9);
                alpha -= 10;
                if(alpha < 0)
                {
                    alpha = 0;
                    active = false;
                    // Raises the swing speed by 36 plus a random offset from Engine.randomInt(-6,
                    // 6), then caps it at maxSpeed. Example: 180 plus 36 plus 2 gives 218.
                    power += Engine.randomInt(-6, 6) + 36;
                    if(power > maxSpeed)
                        power = maxSpeed;
                }
                baseSprite.setTint(alpha);
                cannonSprite.setTint(alpha);
            }
        }
    }

    public final void draw()
    {
        if(active)
        {
            baseSprite.setUniformTransform(posX, posY, 0, 0.75F);
            // The needle goes 16 right and 80 down from the base. Its rotation is the degree angle
            // converted to radians, so 45 gives about 0.785.
            cannonSprite.setUniformTransform(posX + 16F, posY + 80F, (3.1415927F * angle) / 180F, 0.68F);
        }
    }

    public final void setPosition(float x, float y)
    {
        posX = x;
        posY = y;
    }

    public final void fire()
    {
        fired = true;
    }

    public final boolean isFired()
    {
        return fired;
    }

    public final int getAngle()
    {
        return angle;
    }

    private Quad baseSprite;
    private Quad cannonSprite;

    private float posX;
    private float posY;

    private int angle;
    private int direction;
    private int power;

    private int alpha;

    private boolean active;
    private boolean fired;

    /**
     * Upper limit for power after the increase applied at the end of each fade-out.
     */
    private int maxSpeed = 450;

    public Launcher()
    {
        AssetHandle cannon = ServiceRegistry.angleNeedleTexture;
        AssetHandle base = ServiceRegistry.angleScaleTexture;

        cannonSprite = new Quad(cannon, cannon.imageX, cannon.imageY, cannon.imageWidth, cannon.imageHeight);
        // Sets the needle's anchor point to 32,108. draw then gives the needle's position and
        // rotation relative to this anchor.
        cannonSprite.setAnchor(32F, 108F);
        baseSprite = new Quad(base, base.imageX, base.imageY, base.imageWidth, base.imageHeight);

        posX = GameContext.roundCamera.getPositionX() + 232F;
        posY = GameContext.roundCamera.getPositionY() + 25F;
        active = true;
        fired = false;

        alpha = 255;
        angle = 45;
        direction = 0;
        power = 180;
    }
}
