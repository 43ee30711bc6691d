/*
 * A missile hazard with the same contact response as HomingCard but with no placement logic. It
 * starts wherever reset leaves it and moves only through move. update tests contact until the
 * player is hit, then steps the animation back to frame 2 and fades it out. The shot is finished
 * once it passes the roundCamera limits.
 */
package app.entity;

import app.game.GameConstants;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.shape.Circle;

/**
 * Hazard that knocks the player back on contact, then plays out its animation and fades away.
 */
public final class HomingShot extends ActorBase {
    private AssetHandle texture;
    private FrameAnimator anim;
    private boolean hit;

    public HomingShot() {
        reset();
        texture = ServiceRegistry.missileTexture;

        anim = new FrameAnimator(texture, 4, 20f, 0f, 0f, 48f, 48f);
        anim.setAnchor(24f, 43f);

        sprite = new Circle(posX, posY, 26f);

        hidden = false;
        hit = false;
    }

    @Override
    public final void onReset() {
        // This clears both flags and restarts the animation at frame 0 with the current alpha, so
        // a reused shot is armed again.
        reset();
        sprite.setCenter(posX, posY);
        hidden = false;
        hit = false;

        anim.setTint(alpha);
        anim.restart();
        anim.setFrame(0);
    }

    @Override
    public final void setAlpha(int a) {
        alpha = a;
        anim.setTint(alpha);
    }

    @Override
    public final void draw() {
        // hidden is set once the shot is finished, so only unfinished shots are drawn, at
        // two-thirds scale.
        if (!hidden) {
            anim.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
        }
    }

    @Override
    public final void update() {
        if (!hit) {
            sprite.setCenter(posX, posY);

            // Contact counts only while GameContext.state is 104; touching in any other state
            // leaves the shot armed.
            if (sprite.intersects(GameContext.flyer.getSprite()) && GameContext.state == 104) {
                hit = true;
                anim.restart();

                // knock the player back and flip the vertical motion upwards
                GameContext.flyer.setMove(
                        GameContext.flyer.getMoveX() + GameConstants.speedLimit - Engine.randomFloat(8f, 13f),
                        (GameContext.flyer.getMoveY() > 0 ?
                                (-GameContext.flyer.getMoveY() - GameConstants.speedLimit + 2f) :
                                (GameContext.flyer.getMoveY() - GameConstants.speedLimit + 2f)));

                // A roll of 1 sets timer 2; any other result sets timer 4.
                if (Engine.randomInt(1, 2) == 1) {
                    GameContext.flyer.setTimer(2);
                } else {
                    GameContext.flyer.setTimer(4);
                }

                Engine.playSound(ServiceRegistry.missileExplodeSound, Config.soundVolume);
            }
        } else if (!hidden) {
            // Once frame 2 has stopped, alpha falls by 8 per update, so from 255 it takes 32
            // updates to become hidden.
            if (anim.getFrame() == 3) {
                anim.setFrame(2);
                anim.restart();
            }

            if (anim.getFrame() == 2 && !anim.isPlaying()) {
                alpha -= 8;

                if (alpha < 0) {
                    alpha = 0;
                    hidden = true;
                }
                anim.setTint(alpha);
            }
        }

        // Unlike in HomingCard, move, anim.update and the bounds test run even after the shot is
        // hidden.
        move();

        anim.update();

        // Beyond 500 left of or 200 below the roundCamera edges, the shot is finished.
        if (posX < GameContext.roundCamera.getPositionX() - 500 || posY > GameContext.roundCamera.getBottom() + 200) {
            hidden = true;
        }
    }

}
