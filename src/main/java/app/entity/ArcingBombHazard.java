/*
 * A falling hazard waits for its hitbox to touch the striker or the flyer, then switches to an
 * exploding state. In that state it fades the bomb quad, starts a rising-then-falling arc, and
 * pins its position to the body it hit, with the arc's vertical offset added. update runs the
 * contact test, the fade and FallingObject.move, then retires the instance by setting hidden once
 * it leaves a margin around roundCamera. draw picks the bomb or explosion quad from the exploding
 * flag, and respawn zeroes every motion field so a pooled instance can start over.
 */
package app.entity;

import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;

/**
 * Hazard that bursts on contact with either the striker or the flyer hitbox. The burst then rides
 * above the body it hit, rising and falling, while the bomb fades out.
 */
public final class ArcingBombHazard extends FallingObject {
    private AssetHandle texture;
    private Quad bombSprite;
    private AssetHandle explosionTexture;
    private Quad explosionSprite;
    
    /**
     * Set on the first contact and cleared only by respawn. It stops further contact tests and
     * switches draw to the explosion quad.
     */
    private boolean exploding;
    /**
     * Chooses the body the burst follows: true for the flyer, false for the striker.
     */
    private boolean targetsPlayer;
    /**
     * While true, the off-camera check after move does not hide the bomb. The constructor and
     * respawn both leave it false.
     */
    private boolean keepAlive;
    /**
     * Arc state for the burst. swayY is the vertical offset added to the hit body's Y.
     */
    private float swayX;
    private float swayY;
    private float velocityX;
    private float velocityY;
    private float accelX;
    private float accelY;
    
    public ArcingBombHazard() {
        reset();
    
        texture = app.game2.ServiceRegistry.planeBubbleTexture;
        bombSprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
        bombSprite.setAnchor(28.0f, 28.0f);
    
        explosionTexture = app.game2.ServiceRegistry.itemIcon2;
        explosionSprite = new Quad(explosionTexture, 0, 0, 64.0f, 64.0f);
        explosionSprite.setAnchor(32.0f, 32.0f);
    
        sprite = new Circle(posX, posY, 12);
        hidden = false;
        exploding = false;
        active = false;
        targetsPlayer = true;
        keepAlive = false;
        swayX = 0;
        swayY = 0;
        velocityX = 0;
        velocityY = 0;
        accelX = 0;
        accelY = 0;
    }
    
    @Override
    public final void respawn() {
        reset();
        sprite.setCenter(posX, posY);
        alpha = 255;
        bombSprite.setTint(alpha);
        keepAlive = false;
        hidden = false;
        exploding = false;
        active = false;
        swayX = 0;
        swayY = 0;
        velocityX = 0;
        velocityY = 0;
        accelX = 0;
        accelY = 0;
    }
    
    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        bombSprite.setTint(this.alpha);
    }
    
    @Override
    public final void draw() {
        if (!hidden) {
            // The bomb quad is set up only while posY is above -100, since -posY > 100 means posY
            // < -100. At posY -80 it is left untouched for that frame.
            if (!exploding && -posY > 100) bombSprite.setTransform(posX, posY, rotation, scaleX / 1.3f, scaleY / 1.3f);
            else if (exploding) explosionSprite.setTransform(posX, posY, rotation, scaleX / 2, scaleY / 2);
        }
    }
    
    @Override
    public final void update() {
        if (!hidden) {
            if (!exploding) {
                sprite.setCenter(posX, posY);
                // The striker is tested first, so if both hitboxes overlap in one frame the burst
                // follows the striker.
                if (sprite.intersects(app.game2.GameContext.striker.getSprite())) {
                    targetsPlayer = false;
                    exploding = true;
                    velocityX = 0;
                    // The arc starts moving up at 4.5 a frame with 0.12 gravity, so its upward
                    // speed reaches zero after about 38 frames (4.5 / 0.12 = 37.5) and the burst
                    // then falls back.
                    velocityY = -4.5f;
                    accelY = 0.12f;
                    active = true;
                    // Either contact calls addItem(3) on the ammo HUD and plays the jump sound.
                    app.game2.GameContext.hudScene.getAmmoHud().addItem(3);
                    Engine.playSound(app.game2.ServiceRegistry.jumpSound, Config.soundVolume);
                } else if (sprite.intersects(app.game2.GameContext.flyer.getSprite())) {
                    targetsPlayer = true;
                    exploding = true;
                    velocityX = 0;
                    velocityY = -4.5f;
                    accelY = 0.12f;
                    active = true;
                    app.game2.GameContext.hudScene.getAmmoHud().addItem(3);
                    Engine.playSound(app.game2.ServiceRegistry.jumpSound, Config.soundVolume);
                }
            } else {
                // Fades 10 per frame. From 255 the alpha goes below zero on the 26th frame (255 -
                // 260 = -5), which clamps it and hides the bomb.
                alpha -= 10;
                bombSprite.setTint(alpha);
                if (alpha < 0) {
                    alpha = 0;
                    hidden = true;
                }
            }
            // move runs in both states. While active, the position it computes is overwritten
            // right after by the attach step below.
            super.move();
            if (!keepAlive && (posX < app.game2.GameContext.roundCamera.getPositionX() - 460.0f || posY > app.game2.GameContext.roundCamera.getBottom() + 460.0f)) hidden = true;
            if (active) {
                // The burst rises from whichever body it hit
                velocityX += accelX;
                velocityY += accelY;
                // The half-acceleration term subtracts 0.06 a frame. The first step after contact
                // gives velocityY -4.38 and swayY -4.38 - 0.06 = -4.44.
                swayX = swayX + velocityX - accelX / 2.0f;
                swayY = swayY + velocityY - accelY / 2.0f;
                if (targetsPlayer) {
                    posX = app.game2.GameContext.flyer.getX();
                    // Offsets from the hit body's Y: 10 up for the flyer, 50 up for the striker,
                    // plus the arc.
                    posY = app.game2.GameContext.flyer.getY() + swayY - 10.0f;
                } else {
                    posX = app.game2.GameContext.striker.getX();
                    posY = app.game2.GameContext.striker.getY() + swayY - 50.0f;
                }
                // The burst hides once it is more than 690 past the camera's right, top or bottom,
                // or more than 63 left of the camera's X.
                if (posX > app.game2.GameContext.roundCamera.getRight() + 690.0f || posX < app.game2.GameContext.roundCamera.getPositionX() - 63.0f || posY < app.game2.GameContext.roundCamera.getPositionY() - 690.0f || posY > app.game2.GameContext.roundCamera.getBottom() + 690.0f) hidden = true;
            }
        }
    }
}
