package app.entity;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;

/**
 * An arrow with a 16-radius hit circle. It strikes the flyer's bounds once, then arcs away and is
 * retired off screen.
 */
public final class ArrowShot extends ActorBase
{
    private AssetHandle texture;
    private Quad arrowSprite;

    private boolean hit;

    public ArrowShot()
    {
        reset();

        texture = ServiceRegistry.bananaTexture;
        arrowSprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        arrowSprite.setAnchor(24.0f, 36.0f);

        sprite = new Circle(posX, posY, 16.0f);
        hidden = false;
        hit = false;
    }

    @Override
    public final void onReset()
    {
        reset();

        sprite.setCenter(posX, posY);

        hidden = false;
        hit = false;
    }

    @Override
    public final void draw()
    {
        if(!hidden)
        {
            arrowSprite.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
        }
    }

    @Override
    public final void update()
    {
        if(!hit)
        {
            sprite.setCenter(posX, posY);

            // Hits only count while GameContext.state is 104. hit latches until onReset, so the
            // flyer's move is halved only once.
            if (sprite.intersects(GameContext.flyer.getSprite()) && GameContext.state == 104)
            {
                hit = true;

                GameContext.flyer.setMove(GameContext.flyer.getMoveX() * 0.5f, GameContext.flyer.getMoveY() * 0.5f);

                // Bounce: it moves up and to the left, and velocityY adds a downward pull.
                moveX = -1.5f;
                moveY = -2.5f;
                velocityY = 0.12f;
            }

            arrowSprite.setTint(alpha);
        }

        super.move();

        // Retired at 500 past the left edge or 200 below the bottom.
        if(posX < GameContext.roundCamera.getPositionX() - 500.0f || posY > GameContext.roundCamera.getBottom() + 200.0f)
        {
            hidden = true;
        }
    }
}
