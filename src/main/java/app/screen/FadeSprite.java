/*
 * Keeps a 256×128 aboutDialog quad at an alpha that fadeIn and fadeOut only set a direction and a
 * step of 7 for. Each update moves alpha one step and pushes it to the quad's tint, and draw only
 * positions the quad at posX, posY at half scale. resetFade stops any fade and clears the tint.
 */
package app.screen;

import app.game.Actor2;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

/**
 * Sprite whose tint fades between 0 and 255 at a fixed speed, advanced once per update.
 */
public final class FadeSprite extends Actor2 {

    private Quad fadeSprite;
    private boolean fadingIn;
    private boolean fadingOut;
    private int fadeDelay;
    private int fadeSpeed;

    public FadeSprite()
    {
        reset();

        fadeSprite = new Quad(ServiceRegistry.aboutDialog, 0, 0, 256, 128);
        fadeSprite.setAnchor(128, 64);

        alpha = 0;
        fadingIn = false;
        fadingOut = false;
        fadeDelay = 0;
        fadeSpeed = 0;

        updateFade();
    }

    private void updateFade()
    {
        // At a step of 7, a fade in from 0 passes 255 on the 37th update (259) and is clamped and
        // stopped. A fade out from 255 reaches -4 on its 37th update and clamps to 0.
        if (fadingIn)
        {
            alpha += fadeSpeed;

            if (alpha > 255) {
                alpha = 255;
                fadingIn = false;
            }
        }
        else if (fadingOut)
        {
            alpha -= fadeSpeed;

            if (alpha < 0) {
                alpha = 0;
                fadingOut = false;
            }
        }

        fadeSprite.setTint(alpha);
    }

    public final void resetFade()
    {
        reset();

        alpha = 0;
        fadingIn = false;
        fadingOut = false;
        fadeDelay = 0;
        fadeSpeed = 0;

        updateFade();
    }

    @Override
    public final void draw()
    {
        fadeSprite.setPositionScaled(posX, posY, 0.5f);
    }

    @Override
    public final void update()
    {
        updateFade();
    }

    public final void flash()
    {
        fadeSprite.applyFlips(true, false, true);
    }

    public final void fadeOut()
    {
        fadingOut = true;
        fadingIn = false;
        fadeSpeed = 7;
    }

    public final void fadeIn()
    {
        fadingIn = true;
        fadingOut = false;
        fadeSpeed = 7;
    }
}
