package app.entity;

import app.game.Actor;
import app.game2.GameContext;
import app.game2.GameManager;
import game.hummingbird.core.Engine;

/**
 * Resets, updates and renders the pattern spawner, the actor pools and the lane hazard.
 */
public final class GameFrame {
    private PatternSpawner spawner;
    private CardSlot cardSlot;

    public GameFrame() {
        spawner = new PatternSpawner();
        cardSlot = new CardSlot();
    }

    public final void reset() {
        // The origin is randomized on every reset, and the column and row below are derived from
        // it, so it must be set first.
        spawner.originX = Engine.randomInt(150, 450);
        // Column and row count 460-unit cells from the origin, truncated toward zero. For example,
        // player x 1300 and origin 300 give 1000/460 = 2.17, so column 2.
        spawner.spawnedColumn = (int) ((GameContext.level.getX() - spawner.originX) / 460f);
        spawner.spawnedRow = (int) ((GameContext.level.getY() - spawner.originY) / 460f);
        // The pools are emptied so nothing from the previous run is updated after a reset.
        Pools.bulletPool.clear();
        Pools.sparkPool.clear();
        Pools.coinPool.clear();
        Pools.flyPool.clear();
        cardSlot.store.resetDrop();
    }

    public final void update() {
        spawner.update();
        CardSlot slot = this.cardSlot;
        if (GameContext.state == 104) {
            // A lane is chosen only on track 4, once the hazard is done and -y exceeds 500. Only
            // 3000, 5000 and 8000 map to lanes 1 to 3; any other value picks none.
            if (GameManager.getSelectedTrack() == 4 && slot.view.isDone() && -GameContext.level.getY() > 500f) {
                if (Actor.computeDamage(GameContext.level.getX() - 220f) == 3000) {
                    slot.store.selectLane(1);
                } else if (Actor.computeDamage(GameContext.level.getX() - 220f) == 5000) {
                    slot.store.selectLane(2);
                } else if (Actor.computeDamage(GameContext.level.getX() - 220f) == 8000) {
                    slot.store.selectLane(3);
                }
            }
            slot.view.draw();
        }
    }

    public final void render() {
        if (!Pools.sparkPool.isEmpty()) {
            Pools.sparkPool.rewind();
            while (Pools.sparkPool.currentNode() != null) {
                ((ChasingBird) Pools.sparkPool.currentValue()).update();
                Pools.sparkPool.next();
            }
        }
        if (!Pools.birdPool.isEmpty()) {
            Pools.birdPool.rewind();
            while (Pools.birdPool.currentNode() != null) {
                ((CoinPickup) Pools.birdPool.currentValue()).update();
                Pools.birdPool.next();
            }
        }
        if (!Pools.coinPool.isEmpty()) {
            Pools.coinPool.rewind();
            while (Pools.coinPool.currentNode() != null) {
                MenuModeController menu = (MenuModeController) Pools.coinPool.currentValue();
                if (!menu.active && menu.mode != 0 && menu.current != null) {
                    menu.current.update();
                }
                Pools.coinPool.next();
            }
        }
        if (!Pools.flyPool.isEmpty()) {
            Pools.flyPool.rewind();
            while (Pools.flyPool.currentNode() != null) {
                BattleModeController battle = (BattleModeController) Pools.flyPool.currentValue();
                if (!battle.active && battle.mode != 0 && battle.current != null) {
                    battle.current.update();
                }
                Pools.flyPool.next();
            }
        }
        CardSlot slot = this.cardSlot;
        if (GameContext.state == 104) {
            slot.view.update();
        }
    }
}
