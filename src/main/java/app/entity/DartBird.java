/*
 * Bubble pickup that moves with the base-class motion until its 12-radius circle touches the
 * striker or the flyer. On contact it calls addItem(2) on the HUD's ammo display and plays a
 * sound. From then on it follows that character, fades by 10 per frame and is drawn as an icon
 * quad instead of the bubble. respawn restores every per-flight field so the object can be
 * launched again.
 */
package app.entity;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;

/**
 * Flies until it touches a character, then rides on it with a vertical offset while fading.
 * hidden turns true when the bird is finished.
 */
public final class DartBird extends FallingObject {

    private AssetHandle texture;
    private Quad bubbleSprite;
    private AssetHandle trailTexture;
    private Quad trailSprite;
    /**
     * Becomes true on contact; it stops further collision tests and makes draw use the icon quad.
     */
    private boolean hit;
    /**
     * True means the flyer is followed, false the striker.
     */
    private boolean targetPlayer;
    /**
     * While true, the camera-edge hide check is skipped.
     */
    private boolean locked;
    /**
     * swayY, built up after a hit, is the vertical offset added to the followed character's y.
     */
    private float swayX, swayY;
    private float swayVelocityX;
    private float swayVelocityY;
    private float speed;
    /**
     * Stays 0 until a hit sets it to 0.12, so velocity changes only while following.
     */
    private float gravity;

    public DartBird() {
        reset();
        texture = ServiceRegistry.thunderBubbleTexture;
        bubbleSprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        
        bubbleSprite.setAnchor(28,28);
        trailTexture = ServiceRegistry.itemIcon1;
        trailSprite = new Quad(trailTexture, 0, 0, 64, 64);
        
        trailSprite.setAnchor(32,32);
        // Hit circle of radius 12, recentred on posX, posY before each test.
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
        sprite.setCenter(posX, posY);
        // Back to full opacity, because a finished flight leaves the tint at 0.
        alpha = 255;
        bubbleSprite.setTint(alpha);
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
        bubbleSprite.setTint(this.alpha);
    }
    @Override
    public final void draw() {
        if (!hidden) {
            // Before a hit, the bubble shows only while -posY is above 100.
            if (!hit && -posY > 100) {
                bubbleSprite.setTransform(posX, posY, rotation, scaleX / 1.3f, scaleY / 1.3f);
            }
            else if (hit) {
                // After a hit, the icon quad is drawn at half scale.
                trailSprite.setTransform(posX, posY, rotation, scaleX / 2, scaleY / 2);
            }
        }
    }

    @Override
    public final void update() {
        // All per-frame logic, including collision, runs here rather than in draw.
        if (!hidden) {
            if (!hit) {
                sprite.setCenter(posX, posY);
                // The striker's hit bounds are tested first, so when both characters overlap, the
                // bird attaches to the striker (targetPlayer false).
                if (sprite.intersects(GameContext.striker.getSprite())) {
                    targetPlayer = false;
                    hit = true;
                    swayVelocityX = 0;
                    swayVelocityY = -4.5f;
                    gravity =  0.12f;
                    active = true;
                    GameContext.hudScene.getAmmoHud().addItem(2);
                    Engine.playSound(ServiceRegistry.bombGet, Config.soundVolume);
                }
                else if (sprite.intersects(GameContext.flyer.getSprite())) {
                    targetPlayer = true;
                    hit = true;
                    swayVelocityX = 0;
                    swayVelocityY = -4.5f;
                    gravity =  0.12f;
                    active = true;
                    GameContext.hudScene.getAmmoHud().addItem(2);
                    Engine.playSound(ServiceRegistry.bombGet, Config.soundVolume);
                }
            }
            else {
                // Starting from 255, the 26th step reaches -5, which is clamped to 0 and marks the
                // bird finished.
                alpha -= 10;
                bubbleSprite.setTint(alpha);
                if (alpha < 0) {
                    alpha = 0;
                    hidden = true;
                }
            }

            // Base-class movement runs even while following, and the sway block below then
            // overwrites posX and posY.
            super.move();

            if (!locked) {
                // Hides the bird once it is 460 units left of the camera or below its bottom.
                if (posX < GameContext.roundCamera.getPositionX() - 460 || posY > GameContext.roundCamera.getBottom() + 460) {
                    hidden = true;
                }
            }
            // After a hit the bird sticks to the struck character and falls off it
            if (active) {
                // The first frame after a hit takes swayVelocityY to -4.38 and swayY to -4.44, so
                // the bird lifts and then drops.
                swayVelocityX += speed;
                swayVelocityY += gravity;

                swayX +=  swayVelocityX - speed / 2;
                swayY +=  swayVelocityY - gravity / 2;

                if (targetPlayer) {
                    posX = GameContext.flyer.getX();
                    // The offsets are 10 above the flyer or 50 above the striker, plus swayY.
                    posY = GameContext.flyer.getY() + swayY - 10;
                }
                else {
                    posX = GameContext.striker.getX();
                    posY = GameContext.striker.getY() + swayY - 50;
                }

                // Once it is 690 units beyond the camera's right, top or bottom, or 63 left of its
                // x, the bird counts as finished.
                if (posX > GameContext.roundCamera.getRight() + 690 || posX < GameContext.roundCamera.getPositionX() - 63 ||
                    posY < GameContext.roundCamera.getPositionY() - 690 || posY > GameContext.roundCamera.getBottom() + 690) {
                    hidden = true;
                }
            }
        }
    }
}
