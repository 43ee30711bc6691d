/*
 * A missile hazard that, on each reset, appears only on track 1 and then only on a favourable
 * random roll. While shown, update predicts when the falling player reaches y 0 and parks the
 * missile at the player's x projected that far ahead. On contact it knocks the player back, sets a
 * random timer and plays a sound, then replays the animation's last frames while fading out. It
 * hides once it is more than 800 behind the roundCamera.
 */
package app.entity;

import app.game.Actor;
import app.game.GameConstants;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.shape.Circle;

/**
 * Hazard that places itself where the falling player will land and knocks the player back on contact.
 */
public final class HomingCard extends ActorBase {
    private AssetHandle texture;
    private FrameAnimator anim;
    private boolean hit;

    public HomingCard() {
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
        // randomInt(0, 100) must come out below 36 for the missile to appear; on any other track
        // it is hidden at once.
        if (GameManager.getSelectedTrack() == 1 && Engine.randomInt(0, 100) < 36) {
            reset();
            sprite.setCenter(posX, posY);

            hit = false;
            hidden = false;

            anim.setTint(alpha);
            anim.restart();
            anim.setFrame(0);

            // posX starts at 0 until update places it at the predicted landing point.
            posX = 0f;
        } else {
            hidden = true;
        }
    }

    @Override
    public final void setAlpha(int a) {
        alpha = a;
        anim.setTint(alpha);
    }

    @Override
    public final void draw() {
        if (!hidden) {
            anim.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
        }
    }

    @Override
    public final void update() {
        if (!hidden) {
            if (!hidden) {
                // Placement runs only after state 102, while toMetres of x - 220 is below 200
                // and -y exceeds 420.
                if (GameContext.state > 102 && Actor.toMetres(GameContext.flyer.getX() - 220f) < 200) {
                    if (-GameContext.flyer.getY() > 420) {
                        // The prediction is skipped when vertical speed is near zero, because it
                        // divides by getSpeedY.
                        if (Math.abs(GameContext.flyer.getSpeedY()) > 0.01f) {
                            // time until the player reaches the ground
                            float n = (float) Math.sqrt((-2f * GameContext.flyer.getY()) / GameContext.flyer.getSpeedY() + (GameContext.flyer.getRotation() * GameContext.flyer.getRotation()) / (GameContext.flyer.getSpeedY() * GameContext.flyer.getSpeedY())) - (GameContext.flyer.getRotation() / GameContext.flyer.getSpeedY());

                            // Only predictions above 36 move the missile, to y 0 at x + n * moveX.
                            // A NaN from a negative square root fails this test too. In the
                            // example, n 40 and moveX 10 put it 400 ahead of the player.
                            if (n > 36) {
                                posX = GameContext.flyer.getX() + n * GameContext.flyer.getMoveX();
                                posY = 0f;
                            }
                        }
                    }
                }
            }

            if (!hit) {
                sprite.setCenter(posX, posY);

                if (sprite.intersects(GameContext.flyer.getSprite()) && GameContext.state == 104) {
                    hit = true;
                    anim.restart();

                    // moveX gains speedLimit minus a random 8 to 13. In both branches the vertical
                    // part becomes -|moveY| - speedLimit + 2.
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
                // Frame 3 is sent back to 2 and restarted. Once frame 2 is reached with the
                // animator stopped, alpha falls by 8 per update: 255 reaches 7 after 31 steps and
                // is hidden on the 32nd.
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

            // move and anim.update run on every shown update, hit or not.
            move();

            anim.update();

            if (posX < GameContext.roundCamera.getPositionX() - 800) {
                hidden = true;
            }
        }
    }
}
