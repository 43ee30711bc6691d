/*
 * The life cycle runs through selectLane, which calls respawn, picks the quad for the lane and
 * places the hazard on the camera's right side. update then scrolls it with the flyer and clamps
 * its Y into a band under the camera top. Contact makes it active, sets TouchInput.state to 3 and
 * plays the lane's sound. After that, draw pins it at a fixed camera offset and update steps
 * frameCount through the display phases. An instance retires by setting hidden, either by falling
 * 50 behind the camera or by finishing the fade.
 */
package app.entity;

import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;
import game.hummingbird.shape.Circle;

/**
 * Scrolling hazard tagged with a lane from 1 to 3. Touching the striker's hitbox pins it on screen,
 * plays a grow, hold and fade display, and records the lane in maxStreak.
 */
public final class LaneLaunchHazard extends FallingObject {
    /**
     * A lane outside 1 to 3 keeps whichever quad was current, and no sound plays on contact.
     */
    private int lane;
    private AssetHandle texture1;
    private Quad sprite1;
    private AssetHandle texture2;
    private Quad sprite2;
    private AssetHandle texture3;
    private Quad sprite3;
    
    /**
     * The quad drawn for the current lane; it starts as lane 1's.
     */
    private Quad currentSprite;
    private int frameCount;
    private boolean launched;
    
    public LaneLaunchHazard() {
        reset();
    
        texture1 = app.game2.ServiceRegistry.bell1Texture;
        sprite1 = new Quad(texture1, 0, 0, texture1.imageWidth, texture1.imageHeight);
        sprite1.setAnchor(texture1.imageWidth / 2, texture1.imageHeight / 2);
    
        texture2 = app.game2.ServiceRegistry.bell2Texture;
        sprite2 = new Quad(texture2, 0, 0, texture2.imageWidth, texture2.imageHeight);
        sprite2.setAnchor(texture2.imageWidth / 2, texture2.imageHeight / 2);
    
        texture3 = app.game2.ServiceRegistry.bell3Texture;
        sprite3 = new Quad(texture3, 0, 0, texture3.imageWidth, texture3.imageHeight);
        sprite3.setAnchor(texture3.imageWidth / 2, texture3.imageHeight / 2);
    
        currentSprite = sprite1;
        sprite = new Circle(posX, posY, 12);
        frameCount = 0;
        hidden = false;
        launched = false;
        active = false;
    }
    
    @Override
    public final void respawn() {
        // launched is left true, so update skips both branches. A reset instance stays parked until
        // selectLane clears the flag.
        reset();
        frameCount = 0;
        launched = true;
        active = false;
    }
    
    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        sprite1.setTint(this.alpha);
        sprite2.setTint(this.alpha);
        sprite3.setTint(this.alpha);
    }
    
    @Override
    public final void draw() {
        if (!hidden) {
            if (!active) {
                currentSprite.setUniformTransform(posX, posY, (float)scale, scaleX / 2);
            } else {
                // Once active, the hazard is drawn 200 right of and 90 below the camera position,
                // whatever posX and posY hold.
                currentSprite.setUniformTransform(app.game2.GameContext.roundCamera.getPositionX() + 200, app.game2.GameContext.roundCamera.getPositionY() + 90, rotation, scaleX / 1.6f);
            }
        }
    }
    
    public final void selectLane(int laneIndex) {
        respawn();
        lane = laneIndex;
        if (lane == 1) currentSprite = sprite1;
        else if (lane == 2) currentSprite = sprite2;
        else if (lane == 3) currentSprite = sprite3;
        hidden = false;
        launched = false;
        active = false;
        currentSprite.setTint(alpha);
        posX = app.game2.GameContext.roundCamera.getPositionX() + 500;
        // Spawns 500 right of the left edge and 40 to 150 below the top, the band the clamp in
        // update keeps it in.
        posY = app.game2.GameContext.roundCamera.getPositionY() + Engine.randomInt(40, 150);
    }
    
    @Override
    public final void update() {
        if (!hidden) {
            if (!launched) {
                sprite.setCenter(posX, posY);
                // Moves at 80 percent of the flyer's motion. A flyer move of 10 gives 8, so the
                // hazard falls back 2 a frame relative to the flyer.
                setMove(app.game2.GameContext.flyer.getMoveX() * 0.8f, app.game2.GameContext.flyer.getMoveY() * 0.8f);
                // The top clamp applies only while -flyer.getY() exceeds 500. The 150 bottom clamp
                // applies whenever the top one does not fire.
                if (posY < app.game2.GameContext.roundCamera.getPositionY() + 40 && -app.game2.GameContext.flyer.getY() > 500) posY = app.game2.GameContext.roundCamera.getPositionY() + 40;
                else if (posY > app.game2.GameContext.roundCamera.getPositionY() + 150) posY = app.game2.GameContext.roundCamera.getPositionY() + 150;
                // No contact counts while Entity.getActionState() returns 4.
                if (sprite.intersects(app.game2.GameContext.striker.getSprite()) && app.game.Entity.getActionState() != 4) {
                    active = true;
                    launched = true;
                    // scaleX restarts at 0 so the display grows from nothing.
                    scaleX = 0;
                    app.game.TouchInput.state = 3;
                    // maxStreak only rises: lane 2 after lane 3 leaves it at 3.
                    if (lane > app.game.TouchInput.maxStreak) app.game.TouchInput.maxStreak = lane;
                    if (lane == 1) Engine.playSound(app.game2.ServiceRegistry.bell1Sound, Config.soundVolume);
                    else if (lane == 2) Engine.playSound(app.game2.ServiceRegistry.bell2Sound, Config.soundVolume);
                    else if (lane == 3) Engine.playSound(app.game2.ServiceRegistry.bell3Sound, Config.soundVolume);
                }
                super.move();
                // Setting hidden retires it: update and draw then do nothing until selectLane.
                if (posX < app.game2.GameContext.roundCamera.getPositionX() - 50) hidden = true;
            } else if (active) {
                // Grow in, hold, then shrink and fade out
                if (frameCount < 10) scaleX += 0.1f;
                else if (frameCount > 70 && frameCount < 80) scaleX += 0.08f;
                else if (frameCount >= 80) {
                    if (scaleX != 0) {
                        scaleX -= 0.2f;
                        alpha -= 25;
                        if (scaleX < 0) {
                            scaleX = 0;
                            hidden = true;
                        }
                        currentSprite.setTint(alpha);
                    }
                }
                frameCount++;
            }
        }
    }
}
