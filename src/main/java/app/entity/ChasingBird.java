/*
 * Coin pickup whose 12-radius circle is tested each frame against the flyer and then, when not
 * locked, against the striker. On contact it counts a coin, plays a pickup sound and follows the
 * touched character while fading out. Before a hit, draw shows the animated body, and after a hit
 * it shows the trail quad. respawn clears all per-flight state so the same object can fly again,
 * and Pools keeps 80 of them.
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
 * Same hit-and-drop behaviour as the dart bird; hidden = true marks it finished. It differs in
 * test order, hit counting and the animated body.
 */
public final class ChasingBird extends FallingObject {

    private AssetHandle texture;
    private FrameAnimator animSprite;
    private AssetHandle trailTexture;
    private Quad trailSprite;
    /**
     * Set on first contact; it switches update from collision tests to fading, and draw from body
     * to trail.
     */
    private boolean hit;
    /**
     * True makes the bird follow the flyer, false makes it follow the striker.
     */
    private boolean targetPlayer;
    /**
     * While true, update skips the striker test and the camera-edge hide check.
     */
    private boolean locked;
    /**
     * After a hit, swayY is added to the followed character's y every frame.
     */
    private float swayX, swayY;
    private float swayVelocityX;
    private float swayVelocityY;
    /**
     * Added to swayVelocityX each frame while following; respawn sets it to 0.
     */
    private float speed;
    /**
     * Per-frame pull on swayVelocityY, which is 0 until a hit sets it to 0.12.
     */
    private float gravity;

    public ChasingBird() {
        reset();
        texture = ServiceRegistry.coinBlueTexture;
        animSprite = new FrameAnimator(texture, 6, 12, texture.imageX, texture.imageY, 56, 56);
        animSprite.setAnchor(28, 28);
        animSprite.restart();
        trailTexture = ServiceRegistry.coinBlueJumpTexture;
        trailSprite = new Quad(trailTexture, trailTexture.imageX, trailTexture.imageY, trailTexture.imageWidth, trailTexture.imageHeight);
        
        trailSprite.setAnchor(16,16);
        // Collision circle of radius 12; update moves it to posX, posY before each test.
        sprite = new Circle(posX, posY, 12);
        
        hidden = false;
        hit = false;
        active = false;
        targetPlayer = true;
        locked = false;
        swayX = swayY = 0;
        swayVelocityX = swayVelocityY = 0;
        speed = gravity = 0;
    }

    @Override
    public final void respawn() {
        reset();
        // Puts the collision circle back on posX, posY so the first test of the new flight uses
        // the right spot.
        sprite.setCenter(posX, posY);
        // Full opacity; after a hit, update takes 10 off it each frame.
        alpha = 255;
        animSprite.setTint(alpha);
        locked = false;
        hidden = false;
        hit = false;
        active = false;
        swayX = swayY = 0;
        swayVelocityX = swayVelocityY = 0;
        speed = gravity = 0;
    }
    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        animSprite.setTint(this.alpha);
    }        
    @Override
    public final void draw() {
        if (!hidden) {
            // The body is drawn only while -posY exceeds 100, so near y = 0 nothing shows before a
            // hit.
            if (!hit && -posY > 100) {
                animSprite.setTransform(posX, posY, rotation, scaleX / 1.75f, scaleY / 1.75f);
            }
            else if (hit) {
                trailSprite.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
            }
        }
    }

    @Override
    public final void update() {
        if (!hidden) {
            if (!hit) {
                sprite.setCenter(posX, posY);
                // The flyer character is tested first and the striker only when not locked, so
                // overlapping both attaches the bird to the flyer one.
                if (sprite.intersects(GameContext.flyer.getSprite())) {
                    targetPlayer = true;
                    hit = true;
                    swayVelocityX = 0;
                    swayVelocityY = -4.5f;
                    gravity =  0.12f;
                    active = true;
                    Balance.coinsCollected++;
                    Engine.playSound(ServiceRegistry.pickupCoin, Config.soundVolume);
                }
                else if (!locked && sprite.intersects(GameContext.striker.getSprite())) {
                    targetPlayer = false;
                    hit = true;
                    swayVelocityX = 0;
                    swayVelocityY = -4.5f;
                    gravity =  0.12f;
                    active = true;
                    Balance.coinsCollected++;
                    Engine.playSound(ServiceRegistry.pickupCoin, Config.soundVolume);
                }
            }
            else {
                // Fade example: starting from 255, the 26th step gives -5, which is clamped to 0
                // and hides the bird.
                alpha -= 10;
                animSprite.setTint(alpha);
                if (alpha < 0) {
                    alpha = 0;
                    hidden = true;
                }
            }

            // Advances the body animation each frame, whether or not the bird has been hit.
            animSprite.update();

            super.move();

            if (!locked) {
                // An unlocked bird is dropped once it is more than 460 units left of the camera or
                // below its bottom.
                if (posX < GameContext.roundCamera.getPositionX() - 460 || posY > GameContext.roundCamera.getBottom() + 460) {
                    hidden = true;
                }
            }
            // After a hit the bird sticks to the struck character and falls off it
            if (active) {
                // Example on the first frame after a hit: swayVelocityY goes from -4.5 to -4.38
                // and swayY becomes -4.44, so the bird rises and then falls as gravity builds up.
                swayVelocityX += speed;
                swayVelocityY += gravity;

                // Taking off half the acceleration gives the average velocity over the step.
                swayX +=  swayVelocityX - speed / 2;
                swayY +=  swayVelocityY - gravity / 2;

                if (targetPlayer) {
                    posX = GameContext.flyer.getX();
                    // The bird is placed 10 units above the flyer's y plus the sway, or 50 units
                    // above the striker's.
                    posY = GameContext.flyer.getY() + swayY - 10;
                }
                else {
                    posX = GameContext.striker.getX();
                    posY = GameContext.striker.getY() + swayY - 50;
                }

                // Hides the bird once it drifts 690 units past the camera's right, top or bottom
                // edge, or 63 units left of its x.
                if (posX > GameContext.roundCamera.getRight() + 690 || posX < GameContext.roundCamera.getPositionX() - 63 ||
                    posY < GameContext.roundCamera.getPositionY() - 690 || posY > GameContext.roundCamera.getBottom() + 690) {
                    hidden = true;
                }
            }
        }
    }
}
