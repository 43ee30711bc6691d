/*
 * A spring-like actor bounces the flyer once. Before launch it tests its radius-26 hitbox against
 * the flyer whenever GameContext.state is 104. On contact it doubles the flyer's X motion, adds a
 * random 0 to 4, turns the vertical motion upward, sets the flyer's timer to 2 or 4 and starts the
 * trail popup. After launch, draw shows only the trail. update calls move every frame and hides
 * the actor once it falls 500 behind the camera's X or 200 below its bottom; onReset prepares it
 * for reuse.
 */
package app.entity;

import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;

public final class HomingBird extends ActorBase {
    private AssetHandle texture;
    private Quad birdSprite;
    private PopupAnimation trail;
    private boolean launched;
    
    public HomingBird() {
        reset();
        texture = app.game2.ServiceRegistry.springTexture;
        birdSprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        birdSprite.setAnchor(24, 42);
        sprite = new Circle(posX, posY, 26);
        trail = app.game2.ServiceRegistry.fogExplodePopup;
        hidden = false;
        launched = false;
    }
    
    @Override
    public final void onReset() {
        reset();
        sprite.setCenter(posX, posY);
        hidden = false;
        launched = false;
    }
    
    @Override
    public final void draw() {
        if (!hidden) {
            if (!launched) birdSprite.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
            if (launched) trail.render();
        }
    }
    
    @Override
    public final void update() {
        if (!launched) {
            sprite.setCenter(posX, posY);
            if (sprite.intersects(app.game2.GameContext.flyer.getSprite()) && app.game2.GameContext.state == 104) {
                launched = true;
                trail.setPosition(posX, posY - 12.0f);
                // Downward motion is flipped before speedLimit is subtracted, so the flyer leaves
                // upward from either direction. With speedLimit 10, a moveY of 3 or -3 both give
                // -3 - 10 + 4 = -9.
                app.game2.GameContext.flyer.setMove(app.game2.GameContext.flyer.getMoveX() * 2.0f + Engine.randomFloat(0.0f, 4.0f), app.game2.GameContext.flyer.getMoveY() > 0.0f ? -app.game2.GameContext.flyer.getMoveY() - app.game.GameConstants.speedLimit + 4.0f : app.game2.GameContext.flyer.getMoveY() - app.game.GameConstants.speedLimit + 4.0f);
                if (Engine.randomInt(1, 2) == 1) app.game2.GameContext.flyer.setTimer(2);
                else app.game2.GameContext.flyer.setTimer(4);
                Engine.playSound(app.game2.ServiceRegistry.springSound, Config.soundVolume);
            }
        } else if (!hidden) trail.update();
        // move and the bounds check run even once hidden, since they sit outside the hidden test.
        move();
        if (posX < app.game2.GameContext.roundCamera.getPositionX() - 500.0f || posY > app.game2.GameContext.roundCamera.getBottom() + 200.0f) hidden = true;
        birdSprite.setTint(alpha);
    }
}
