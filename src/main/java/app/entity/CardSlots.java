/*
 * Drives one DashingFlyer, one ScoreTally and one ThunderCloud as slots 1, 2 and 3. useSlot starts
 * the chosen object, plays a character-specific sound for character ids 1 and 2, and raises usage
 * counters. tick and render pass update and draw to all three in a fixed order. isReady is true
 * only when all three objects report hidden.
 */
package app.entity;

import app.game2.GameManager;
import app.game2.ServiceRegistry;
import app.game.Balance;
import achievement.AchievementManager;
import game.hummingbird.core.Engine;
import game.hummingbird.Config;

/**
 * Three slots: triggers the chosen one with its sound and counters, and updates and renders all three.
 */
public final class CardSlots {
    private DashingFlyer first;
    private ScoreTally second;
    private ThunderCloud third;

    public CardSlots() {
        first = new DashingFlyer();
        second = new ScoreTally();
        third = new ThunderCloud();
    }

    /**
     * An item other than 1, 2 or 3 does nothing. A character id other than 1 or 2 still starts and
     * counts the object, only without a sound.
     */
    public final void useSlot(int item) {
        if (item == 1) {
            first.respawn();
            if(GameManager.getProgress().getCharId() == 1){
                Engine.playSound(ServiceRegistry.jediMissile, Config.soundVolume);
            }else if(GameManager.getProgress().getCharId() == 2){
                Engine.playSound(ServiceRegistry.nancyMissile, Config.soundVolume);
            }

            // Slot 1 raises both the Balance and the AchievementManager missile counters.
            Balance.missilesUsed++;
            AchievementManager.missileUsed++;
        } else if (item == 2) {
            // Slot 2 is started with activate, not with respawn.
            second.activate();
            if(GameManager.getProgress().getCharId() == 1){
                Engine.playSound(ServiceRegistry.jediThunder, Config.soundVolume);
            }else if(GameManager.getProgress().getCharId() == 2){
                Engine.playSound(ServiceRegistry.nancyThunder, Config.soundVolume);
            }

            // Slot 2 raises both the Balance and the AchievementManager thunder counters.
            Balance.thundersUsed++;
            AchievementManager.thunderUsed++;
        } else if (item == 3) {
            third.respawn();
            if(GameManager.getProgress().getCharId() == 1){
                Engine.playSound(ServiceRegistry.jediPlane, Config.soundVolume);
            }else if(GameManager.getProgress().getCharId() == 2){
                Engine.playSound(ServiceRegistry.nancyPlane, Config.soundVolume);
            }

            // The third slot bumps only Balance.planesUsed and has no achievement counter.
            Balance.planesUsed++;
        }
    }

    public final boolean isReady() {
        return (first.isHidden() && second.isHidden() && third.isHidden());
    }

    /**
     * All three are updated on every tick, whether or not they were used.
     */
    public final void tick() {
        first.update();
        second.update();
        third.update();
    }

    public final void render() {
        first.draw();
        second.draw();
        third.draw();
    }
}
