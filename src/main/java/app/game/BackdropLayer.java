/*
 * Keeps a 400 by 240 sky quad lined up with the round camera once the camera has gone far enough.
 * On track 1 that is once the camera Y is below -300; on other tracks it is below -800. update
 * does nothing, so draw is the only place the quad moves.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

// BG Map
public final class BackdropLayer extends Pickup
{

    public BackdropLayer()
    {
        background = new Quad(ServiceRegistry.skyTexture, 0F, 0F, 400F, 240F);
    }

    @Override
    public final void draw()
    {
        // Until the threshold is passed, the quad stays where it was last put, which starts at 0,0
        // from the constructor.
        if(-GameContext.roundCamera.getPositionY() > 300F && GameManager.getSelectedTrack() == 1)
        {
            background.setPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        } else
        if(-GameContext.roundCamera.getPositionY() > 800F)
        {
            background.setPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        }
    }

    /**
     * Empty, so nothing advances the background from here.
     */
    @Override
    public final void update()
    {
    }

    private Quad background;
}
