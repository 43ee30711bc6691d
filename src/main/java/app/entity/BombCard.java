/*
 * A bomb hazard waits at its position until the player touches it during state 104, then fires
 * once. On firing it spawns the shared explosion popup just above itself, kicks the player, sets a
 * random timer and plays a sound. update tests contact only while the bomb is unfired and
 * otherwise advances the popup. draw shows the bomb sprite before firing and the popup after. Both
 * stop once the bomb is hidden far behind or below the roundCamera.
 */
package app.entity;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;
import game.hummingbird.core.Engine;
import game.hummingbird.Config;

/**
 * Bomb hazard: on contact with the player it plays an explosion and knocks the player back.
 */
public final class BombCard extends ActorBase {
    private AssetHandle texture;
    private Quad bombSprite;
    private PopupAnimation flame;
    private boolean fired;

    public BombCard() {
        reset();
        texture = ServiceRegistry.dileiTexture;

        bombSprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        bombSprite.setAnchor(48f, 82f);

        // A collision circle of radius 30, kept apart from the drawn bombSprite and recentred on
        // the bomb each unfired update.
        sprite = new Circle(posX, posY, 30f);

        // This is the same PopupAnimation object as ServiceRegistry.explodePopup, so all bombs
        // share its state.
        flame = ServiceRegistry.explodePopup;

        hidden = false;
        fired = false;
    }

    @Override
    public final void onReset() {
        // This recentres the circle on the reset position and clears both flags, so a reused bomb
        // is armed and visible again.
        reset();
        sprite.setCenter(posX, posY);
        hidden = false;
        fired = false;
    }

    @Override
    public final void draw() {
        if (!hidden) {
            if (!fired) {
                bombSprite.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
            }

            if (fired) {
                flame.render();
            }
        }
    }

    @Override
    public final void update() {
        if (!fired) {
            sprite.setCenter(posX, posY);

            // Contact counts only while GameContext.state is 104; touching in any other state
            // leaves the bomb armed.
            if (sprite.intersects(GameContext.flyer.getSprite()) && GameContext.state == 104) {
                fired = true;

                flame.spawn(posX, posY - 12f);

                // knock the player forward and flip the vertical motion upwards
                GameContext.flyer.setMove(
                        GameContext.flyer.getMoveX() + Engine.randomFloat(0f, 5f),
                        (GameContext.flyer.getMoveY() > 0 ?
                                (-GameContext.flyer.getMoveY() - 5f) :
                                (GameContext.flyer.getMoveY() - 5f)));

                // A roll of 1 sets timer 2; any other result sets timer 4.
                if (Engine.randomInt(1, 2) == 1) {
                    GameContext.flyer.setTimer(2);
                } else {
                    GameContext.flyer.setTimer(4);
                }

                Engine.playSound(ServiceRegistry.fireExplode, Config.soundVolume);
            }
        } else if (!hidden) {
            flame.update();
        }

        // move runs on every update, fired or hidden.
        move();

        // Example: with the camera at x 1000, a bomb at x 499 is hidden, and so is one more than
        // 200 below the camera bottom.
        if (posX < GameContext.roundCamera.getPositionX() - 500 || posY > GameContext.roundCamera.getBottom() + 200) {
            hidden = true;
        }

        // The tint follows alpha on each update, even though bombSprite is drawn only before
        // firing.
        bombSprite.setTint(alpha);
    }

}
