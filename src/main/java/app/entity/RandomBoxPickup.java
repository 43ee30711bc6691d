/*
 * A chest pickup picks one of four reward quads in onReset and pays that reward when the flyer
 * touches its radius-30 hitbox while GameContext.state is 104. Opening launches the flyer upward,
 * restarts the box animation until frame 2, places the star popup and starts a rising arc. After
 * opening, draw shows the chosen reward at effectX and effectY together with the popup, and update
 * keeps that point on the flyer plus the arc offset. The box keeps scrolling and hides once it is
 * 400 behind the camera or 200 below its bottom.
 */
package app.entity;

import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;

public final class RandomBoxPickup extends ActorBase {
    private AssetHandle boxTexture;
    private FrameAnimator boxAnimation;
    
    private Quad coinSprite;
    private Quad potionSprite;
    private Quad starSprite;
    private Quad mushroomSprite;
    
    /**
     * Compared by reference in update to choose the reward, so it must hold one of the four quads
     * above.
     */
    private Quad chosenSprite;
    private PopupAnimation effect;
    private boolean opened;
    private float swayX;
    private float swayY;
    private float velocityX;
    private float velocityY;
    private float accelX;
    private float accelY;
    private float effectX;
    private float effectY;
    
    public RandomBoxPickup() {
        reset();
        boxTexture = app.game2.ServiceRegistry.chestCopperTexture;
        boxAnimation = new FrameAnimator(boxTexture, 4, 20, 0, 0, 48, 48);
        boxAnimation.setAnchor(24, 42);
    
        coinSprite = new Quad(app.game2.ServiceRegistry.coinGoldTexture, 0, 0, 32, 32);
        coinSprite.setAnchor(16, 16);
        potionSprite = new Quad(app.game2.ServiceRegistry.itemIcon0, 0, 0, 64, 64);
        potionSprite.setAnchor(32, 32);
        starSprite = new Quad(app.game2.ServiceRegistry.itemIcon1, 0, 0, 64, 64);
        starSprite.setAnchor(32, 32);
        mushroomSprite = new Quad(app.game2.ServiceRegistry.itemIcon2, 0, 0, 64, 64);
        mushroomSprite.setAnchor(32, 32);
    
        chosenSprite = coinSprite;
        sprite = new Circle(posX, posY, 30);
        effect = app.game2.ServiceRegistry.chestStarPopup;
        hidden = false;
        opened = false;
        swayX = 0;
        swayY = 0;
        velocityX = 0;
        velocityY = 0;
        accelX = 0;
        accelY = 0;
        effectX = 0;
        effectY = 0;
    }
    
    @Override
    public final void onReset() {
        reset();
        sprite.setCenter(posX, posY);
        // Frame 0, paused, shows the closed box until contact restarts it.
        boxAnimation.setFrame(0);
        boxAnimation.pause();
        hidden = false;
        opened = false;
        // Each reward has an equal chance
        int chance = Engine.randomInt(0, 100);
        // A chance of 24 gives the coin, 25 the potion, 50 the star and 75 or more the mushroom.
        if (chance < 25) chosenSprite = coinSprite;
        else if (chance < 50) chosenSprite = potionSprite;
        else if (chance < 75) chosenSprite = starSprite;
        else chosenSprite = mushroomSprite;
        swayX = 0;
        swayY = 0;
        velocityX = 0;
        velocityY = 0;
        accelX = 0;
        accelY = 0;
        effectX = 0;
        effectY = 0;
    }
    
    @Override
    public final void draw() {
        if (!hidden) {
            if (!opened) boxAnimation.setTransform(posX, posY, rotation, scaleX / 1.0f, scaleY / 1.0f);
            if (opened) {
                chosenSprite.setTransform(effectX, effectY, rotation, scaleX / 1.5f, scaleY / 1.5f);
                effect.render();
            }
        }
    }
    
    @Override
    public final void update() {
        if (!hidden) {
            if (!opened) {
                sprite.setCenter(posX, posY);
                if (sprite.intersects(app.game2.GameContext.flyer.getSprite()) && app.game2.GameContext.state == 104) {
                    opened = true;
                    boxAnimation.restart();
                    effect.setPosition(posX, posY - 24.0f);
                    // Downward motion is flipped first, so the flyer leaves upward from either
                    // direction. With speedLimit 10, a moveY of 6 or -6 both give -6 - 5 + 4 = -7.
                    app.game2.GameContext.flyer.setMove(app.game2.GameContext.flyer.getMoveX() * 2.0f + Engine.randomFloat(0.0f, 4.0f), app.game2.GameContext.flyer.getMoveY() > 0.0f ? -app.game2.GameContext.flyer.getMoveY() - app.game.GameConstants.speedLimit / 2.0f + 4.0f : app.game2.GameContext.flyer.getMoveY() - app.game.GameConstants.speedLimit / 2.0f + 4.0f);
                    if (Engine.randomInt(1, 2) == 1) app.game2.GameContext.flyer.setTimer(2);
                    else app.game2.GameContext.flyer.setTimer(4);
                    effectX = 0;
                    effectY = 0;
                    velocityX = 0;
                    // The arc starts 4 up with 0.12 gravity, so the reward peaks after about 33
                    // frames (4 / 0.12).
                    velocityY = -4;
                    accelY = 0.12f;
                    if (chosenSprite == coinSprite) {
                        // The coin adds 5 to Balance.coinsCollected. The potion, star and mushroom
                        // call addItem with 1, 2 and 3 on the ammo HUD.
                        app.game.Balance.coinsCollected += 5;
                        Engine.playSound(app.game2.ServiceRegistry.pickupCoin, Config.soundVolume);
                    } else if (chosenSprite == potionSprite) {
                        app.game2.GameContext.hudScene.getAmmoHud().addItem(1);
                        Engine.playSound(app.game2.ServiceRegistry.jumpSound, Config.soundVolume);
                    } else if (chosenSprite == starSprite) {
                        app.game2.GameContext.hudScene.getAmmoHud().addItem(2);
                        Engine.playSound(app.game2.ServiceRegistry.jumpSound, Config.soundVolume);
                    } else if (chosenSprite == mushroomSprite) {
                        app.game2.GameContext.hudScene.getAmmoHud().addItem(3);
                        Engine.playSound(app.game2.ServiceRegistry.jumpSound, Config.soundVolume);
                    }
                    // The chest sound plays for every reward, on top of the reward's own sound.
                    Engine.playSound(app.game2.ServiceRegistry.chestCopperSound, Config.soundVolume);
                }
            } else if (!hidden) {
                boxAnimation.update();
                effect.update();
                // Pausing once the animation reaches frame 2 holds the box open.
                if (boxAnimation.getFrame() == 2) boxAnimation.pause();
            }
            super.move();
            if (posX < app.game2.GameContext.roundCamera.getPositionX() - 400.0f || posY > app.game2.GameContext.roundCamera.getBottom() + 200.0f) hidden = true;
            boxAnimation.setTint(alpha);
            if (opened) {
                // The reward floats up from the player
                velocityX += accelX;
                velocityY += accelY;
                // Same half-step term as the arc in the other hazards. After the first frame
                // velocityY is -3.88 and swayY is -3.88 - 0.06 = -3.94.
                swayX = swayX + velocityX - accelX / 2.0f;
                swayY = swayY + velocityY - accelY / 2.0f;
                effectX = app.game2.GameContext.flyer.getX();
                // The reward sits 10 above the flyer plus the arc, so it follows the flyer rather
                // than the box.
                effectY = app.game2.GameContext.flyer.getY() + swayY - 10.0f;
            }
        }
    }
}
