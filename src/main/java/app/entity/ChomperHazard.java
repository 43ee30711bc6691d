/*
 * A falling hazard reacts when it touches the striker's hitbox. It triggers effects 2 and 5 at the
 * flyer, sets the striker's action state and plays an explosion sound, and the TouchInput skill
 * flags choose how hard the hit lands. After the hit it turns active: draw stops rendering it,
 * while update keeps effect 5 on its position and counts hitsLeft down. The margin check in the
 * active branch hides it only once that count is spent; a second check after move hides it in
 * either state when it falls or scrolls far enough off screen. respawn restores the counter and
 * flags for reuse.
 */
package app.entity;

import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.shape.Circle;

/**
 * Hazard whose contact with the striker's hitbox knocks the player back. A shield or invincibility
 * softens the result.
 */
public final class ChomperHazard extends FallingObject {
    private AssetHandle texture;
    private FrameAnimator animation;
    /**
     * Number of active updates before the chomper counts as consumed, at one decrement per update.
     */
    private final int maxHits = 45;
    private int hitsLeft;
    private boolean consumed;
    
    public ChomperHazard() {
        reset();
    
        texture = app.game2.ServiceRegistry.birdBlackTexture;
        animation = new FrameAnimator(texture, 4, 10.0f, 0.0f, 0.0f, 64.0f, 64.0f);
        animation.setAnchor(32.0f, 32.0f);
        animation.restart();
    
        // A radius-3 hitbox, so contact needs close overlap with the striker's sprite.
        sprite = new Circle(posX, posY, 3);
        hitsLeft = maxHits;
        hidden = false;
        consumed = false;
        active = false;
    }
    
    @Override
    public final void respawn() {
        reset();
        sprite.setCenter(posX, posY);
        hitsLeft = maxHits;
        hidden = false;
        consumed = false;
        active = false;
        scale = 0;
    }
    
    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        animation.setTint(this.alpha);
    }
    
    @Override
    public final void draw() {
        if (!hidden && !active) animation.setTransform(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
    }
    
    @Override
    public final void update() {
        if (!hidden) {
            if (!active) {
                sprite.setCenter(posX, posY);
                // No contact counts while Entity.getActionState() returns 4.
                if (sprite.intersects(app.game2.GameContext.striker.getSprite()) && app.game.Entity.getActionState() != 4) {
                    // Unprotected contact costs 16 time, sets the flyer timer to 2 and pushes -1
                    // on X and +16 on Y. With both shield and invincibility set, the invincible
                    // branch runs and the shield survives.
                    if (!app.game.TouchInput.skillTwoEnabled && !app.game.TouchInput.skillNineEnabled) {
                        app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 2);
                        app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 5);
                        // Setting active ends contact testing in every branch, so each chomper
                        // lands at most one hit per respawn.
                        active = true;
                        app.game2.GameContext.striker.setActionState(16);
                        app.game2.GameContext.flyer.setTimer(2);
                        // The knockback is added to the flyer's current motion: a move of (5, -3)
                        // becomes (4, 13).
                        app.game2.GameContext.flyer.setMove(app.game2.GameContext.flyer.getMoveX() - 1.0f, app.game2.GameContext.flyer.getMoveY() + 16.0f);
                        app.game.Balance.blackBirdHits++;
                        achievement.AchievementManager.explodedTimes++;
                    } else if (!app.game.TouchInput.skillNineEnabled) {
                        // The shield absorbs one hit and is used up
                        app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 2);
                        app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 5);
                        active = true;
                        app.game2.GameContext.striker.setActionState(14);
                        app.game.Balance.blackBirdHits++;
                        achievement.AchievementManager.explodedTimes++;
                        // Once cleared, a later chomper hits unprotected unless skillNineEnabled
                        // is set or the shield is turned on again.
                        app.game.TouchInput.skillTwoEnabled = false;
                    } else if (app.game.TouchInput.skillNineEnabled) {
                        app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 2);
                        app.game2.GameContext.hud.getEffects().trigger(app.game2.GameContext.flyer.getX(), app.game2.GameContext.flyer.getY(), 5);
                        active = true;
                        app.game2.GameContext.striker.setActionState(14);
                        app.game.Balance.blackBirdHits++;
                        achievement.AchievementManager.explodedTimes++;
                    }
                    Engine.playSound(app.game2.ServiceRegistry.fireExplode, Config.soundVolume);
                }
                animation.update();
            } else if (active) {
                app.game2.GameContext.hud.getEffects().moveEffect(posX, posY, 5);
                // Counts down once per active update. From 45 it reaches zero on the 45th, and
                // consumed then stays true until respawn.
                hitsLeft--;
                if (hitsLeft <= 0) {
                    hitsLeft = 0;
                    consumed = true;
                }
                if (posX > app.game2.GameContext.roundCamera.getRight() + 460.0f || posX < app.game2.GameContext.roundCamera.getPositionX() - 42.0f || posY < app.game2.GameContext.roundCamera.getPositionY() - 460.0f || posY > app.game2.GameContext.roundCamera.getBottom() + 460.0f) {
                    // In the active branch, leaving this margin hides the chomper only after it is
                    // consumed.
                    if (consumed) hidden = true;
                }
            }
            animation.update();
            super.move();
            // This check runs in both states, so a chomper more than 460 left of the camera or
            // below its bottom is hidden even before hitsLeft runs out.
            if (posX < app.game2.GameContext.roundCamera.getPositionX() - 460.0f || posY > app.game2.GameContext.roundCamera.getBottom() + 460.0f) hidden = true;
        }
    }
}
