/*
 * Two states are driven by the attacking flag. While it is false, update moves the enemy along
 * with the flyer and draw renders it. On reaching the flyer the enemy switches state, snaps onto
 * the flyer, fires HUD effects 4 and 2, and applies the kick unless GameContext.state is 106.
 * While attacking, draw renders nothing, and update keeps effect 4 on the enemy and counts timer
 * down until it hides. respawn is the only way back to the chase state.
 */
package app.entity;

import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;

/**
 * Enemy that enters from the left edge at the player's height, closes in at 2 a frame faster than
 * the flyer, and kicks the player on reaching it.
 */
public final class DashingFlyer extends ActorBase {
    private int timer;
    /**
     * Number of updates the attack effect lasts after the kick before the enemy hides.
     */
    private final int maxTime = 60;
    private FrameAnimator flyerAnimation;
    private boolean attacking;
    
    public DashingFlyer() {
        reset();
        flyerAnimation = new FrameAnimator(app.game2.ServiceRegistry.missileTexture, 2, 10, 0, 0, 96, 48);
        flyerAnimation.setAnchor(48, 24);
        flyerAnimation.restart();
        // Starts in the attacking state with timer at 0, so an update before respawn retires it at
        // once.
        attacking = true;
    }
    
    @Override
    public final void draw() {
        if (!hidden && !attacking) flyerAnimation.setPositionScaled(posX, posY, 0.64f);
    }
    
    @Override
    public final void update() {
        if (!hidden) {
            if (!attacking) {
                flyerAnimation.update();
                setY(app.game2.GameContext.flyer.getY());
                // Each frame the enemy moves at the flyer's X speed plus 2 with no vertical
                // motion, so the gap to the flyer closes by about 2 a frame.
                setMove(app.game2.GameContext.flyer.getMoveX() + 2, 0);
                super.move();
                // A 3-wide window between 51 and 48 behind the flyer sets the striker's action
                // state to 14. Moving 2 a frame, the enemy lands inside it for one or two frames.
                if (posX > app.game2.GameContext.flyer.getX() - 51 && posX < app.game2.GameContext.flyer.getX() - 48) app.game2.GameContext.striker.setActionState(14);
                if (posX > app.game2.GameContext.flyer.getX() - 24) {
                    attacking = true;
                    app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 4);
                    setPosition(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY());
                    app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 2);
                    if (app.game2.GameContext.state != 106) {
                        app.game2.GameContext.flyer.setTimer(2);
                        // There are three kick strengths: 1.5 times the base when moveY is below
                        // -0.1 and -getY() is under 300; 1.1 times when moveY is below -0.5 and
                        // rotation is in (48, 90]; otherwise 1 times. With speedLimit 10 the base
                        // is 12, so the strong kick subtracts 18 from moveY and adds 1.5 to moveX.
                        if (app.game2.GameContext.flyer.getMoveY() < -0.1f && -app.game2.GameContext.flyer.getY() < 300) {
                            app.game2.GameContext.flyer.setMove(app.game2.GameContext.flyer.getMoveX() + 1.5f, app.game2.GameContext.flyer.getMoveY() - ((app.game.GameConstants.speedLimit + 2) * 1.5f));
                            app.game2.GameContext.hud.getNotices().show(4);
                        } else if (app.game2.GameContext.flyer.getMoveY() < -0.5f && app.game2.GameContext.flyer.getRotation() > 48 && app.game2.GameContext.flyer.getRotation() <= 90) {
                            app.game2.GameContext.flyer.setMove(app.game2.GameContext.flyer.getMoveX() + 1.1f, app.game2.GameContext.flyer.getMoveY() - ((app.game.GameConstants.speedLimit + 2) * 1.1f));
                            app.game2.GameContext.hud.getNotices().show(1);
                        } else app.game2.GameContext.flyer.setMove(app.game2.GameContext.flyer.getMoveX() + 1, app.game2.GameContext.flyer.getMoveY() - (app.game.GameConstants.speedLimit + 2));
                        Engine.playSound(app.game2.ServiceRegistry.missileFly, Config.soundVolume);
                    }
                }
            } else if (attacking) {
                app.game2.GameContext.hud.getEffects().moveEffect(posX, posY, 4);
                // timer starts at maxTime, so hidden is set on the 60th attacking update.
                timer--;
                if (timer <= 0) hidden = true;
            }
        }
    }
    
    public final void respawn() {
        attacking = false;
        hidden = false;
        timer = maxTime;
        // Places the enemy at the camera's X and the flyer's Y, and plays the missile explode
        // sound as it enters.
        setPosition(app.game2.GameContext.roundCamera.getPositionX(), app.game2.GameContext.flyer.getY());
        Engine.playSound(app.game2.ServiceRegistry.missileExplodeSound, Config.soundVolume);
    }
}
