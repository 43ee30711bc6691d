/*
 * A falling pickup tests its circle against the striker and then the player on each update until
 * it is collected. On contact it adds one item to the ammo HUD, plays a pickup sound and switches
 * to a following phase. In that phase an upward velocity with a downward acceleration builds
 * offsetY, and the drop sits at its collector's x and at the collector's y plus that offset.
 * Meanwhile alpha falls by 10 per update until the drop hides. draw shows the icon while falling
 * and the shadow quad once collected.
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
 * A falling pickup: when it touches the player or the striker it is collected, then follows its collector upwards while fading out.
 */
public final class DropCard extends FallingObject {
    private AssetHandle iconTexture, shadowTexture;
    private Quad icon, shadow;
    /**
     * stopped marks collection, active turns on the following motion and targetPlayer picks the
     * flyer over the striker. keepAlive is false after both the constructor and respawn, and while
     * false the first off-screen test can hide the drop.
     */
    private boolean stopped,targetPlayer, keepAlive;
    private float offsetX, offsetY,velocityX, velocityY,accelX, accelY;

    public DropCard() {
        reset();
        iconTexture = ServiceRegistry.missileBubbleTexture;
        icon = new Quad(iconTexture, iconTexture.imageX, iconTexture.imageY, iconTexture.imageWidth, iconTexture.imageHeight);
        icon.setAnchor(28, 28);
        shadowTexture = ServiceRegistry.itemIcon0;
        shadow = new Quad(shadowTexture, 0, 0, 64, 64);
        shadow.setAnchor(32, 32);

        // A collision circle of radius 12, recentred on posX, posY on each update until
        // collection.
        sprite = new Circle(posX, posY, 12);

        hidden = false;
        stopped = false;
        active = false;

        targetPlayer = true;
        keepAlive = false;

        offsetX = 0f;
        offsetY = 0f;
        velocityX = 0f;
        velocityY = 0f;
        accelX = 0f;
        accelY = 0f;
    }

    @Override
    public final void respawn() {
        // respawn restores full alpha and zeroes every motion value, so a reused drop falls and
        // can be collected again. targetPlayer keeps its last value because each collection sets
        // it anew.
        reset();
        sprite.setCenter(posX, posY);
        alpha = 255;
        icon.setTint(alpha);

        keepAlive = false;
        hidden = false;
        stopped = false;
        active = false;

        offsetX = 0f;
        offsetY = 0f;
        velocityX = 0f;
        velocityY = 0f;
        accelX = 0f;
        accelY = 0f;

    }

    @Override
    public final void setAlpha(int a) {
        alpha = a;
        icon.setTint(alpha);
    }

    @Override
    public final void draw() {
        if (!hidden) {
            // While falling, the icon is drawn only when -posY exceeds 100, that is, when posY is
            // below -100.
            if (!stopped && -posY > 100f) {
                icon.setTransform(posX, posY, rotation, scaleX / 1.3f, scaleY / 1.3f);
            } else if (stopped) {
                shadow.setTransform(posX, posY, rotation, scaleX / 2f, scaleY / 2f);
            }
        }
    }

    @Override
    public final void update() {
        if (!hidden) {
            if (!stopped) {
                sprite.setCenter(posX, posY);

                // The striker is tested before the player, so a drop touching both follows the
                // striker.
                if (sprite.intersects(GameContext.striker.getSprite())) {

                    targetPlayer = false;

                    stopped = true;

                    velocityX = 0;
                    velocityY = -4.5f;
                    accelY = 0.12f;
                    active = true;

                    GameContext.hudScene.getAmmoHud().addItem(1);

                    Engine.playSound(ServiceRegistry.bombGet, Config.soundVolume);
                } else if (sprite.intersects(GameContext.flyer.getSprite())) {

                    targetPlayer = true;

                    stopped = true;

                    velocityX = 0;
                    velocityY = -4.5f;
                    accelY = 0.12f;
                    active = true;

                    GameContext.hudScene.getAmmoHud().addItem(1);

                    Engine.playSound(ServiceRegistry.bombGet, Config.soundVolume);
                }
            } else {
                // Fading: from 255, steps of 10 reach 5 after 25 updates and -5 on the 26th, which
                // is clamped to 0 and hides the drop.
                alpha -= 10;
                icon.setTint(alpha);

                if (alpha < 0) {
                    alpha = 0;
                    hidden = true;
                }
            }

            // super.move runs before the following position is set below, so while active its
            // posX, posY are replaced by the collector's position.
            super.move();

            // This test uses 460 beyond the left and bottom edges; the following phase below has
            // its own wider limits.
            if (!keepAlive && (posX < GameContext.roundCamera.getPositionX() - 460 || posY > GameContext.roundCamera.getBottom() + 460)) {
                hidden = true;
            }

            if (active) {
                velocityX += accelX;
                velocityY += accelY;

                // Midpoint step: with velocityY starting at -4.5 and accelY at 0.12, the first
                // update gives velocityY -4.38 and adds -4.38 - 0.06 = -4.44 to offsetY. The drop
                // rises above its collector and slows as velocityY climbs toward zero.
                offsetX += velocityX - accelX / 2;
                offsetY += velocityY - accelY / 2;

                if (targetPlayer) {
                    // The drop is lifted 10 above the player, or 50 above the striker in the other
                    // branch, before offsetY is added.
                    posX = GameContext.flyer.getX();
                    posY = GameContext.flyer.getY() + offsetY - 10f;
                } else {
                    posX = GameContext.striker.getX();
                    posY = GameContext.striker.getY() + offsetY - 50f;
                }

                // A following drop finishes outside 690 right, 63 left, or 690 above or below the
                // roundCamera edges.
                if (posX > GameContext.roundCamera.getRight() + 690 || posX < GameContext.roundCamera.getPositionX() - 63 || posY < GameContext.roundCamera.getPositionY() - 690 || posY > GameContext.roundCamera.getBottom() + 690) {
                    hidden = true;
                }
            }
        }
    }
}
