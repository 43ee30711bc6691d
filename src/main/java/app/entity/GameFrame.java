/*
 * Coordinates one round's world objects. reset re-seeds the PatternSpawner's origin and grid cell
 * from the player's position, resets five actor pools and respawns the lane hazard held in
 * CardSlot. update advances the spawner and, in state 104, may pick a lane for the hazard before
 * updating it. render walks four of the pools, drawing each entry or its current child, then draws
 * the hazard in state 104. lastMetres keeps the previous frame's distance so that update can
 * detect crossings.
 */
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
    private int lastMetres;

    public GameFrame() {
        spawner = new PatternSpawner();
        cardSlot = new CardSlot();
    }

    public final void reset() {
        // originX comes from randomInt(150, 450). The column and row are the player's offset from
        // the origin divided by 460 and truncated, so player x 1300 with origin 300 gives column
        // 2.
        spawner.originX = Engine.randomInt(150, 450);
        spawner.spawnedColumn = (int) ((GameContext.flyer.getX() - spawner.originX) / 460f);
        spawner.spawnedRow = (int) ((GameContext.flyer.getY() - spawner.originY) / 460f);
        Pools.cellPool.reset();
        Pools.smallCoinPool.reset();
        Pools.bigCoinPool.reset();
        Pools.bubblePool.reset();
        Pools.flyPool.reset();
        cardSlot.store.respawn();
        // Zeroing lastMetres lets a new round cross the 3000 mark again.
        lastMetres = 0;
    }

    public final void update() {
        spawner.update();
        CardSlot slot = this.cardSlot;
        if (GameContext.state == 104) {
            // A lane is chosen only on track 4, once the hazard is done and -y exceeds 500. The
            // frame whose distance passes 3000, 5000 or 8000 maps to lanes 1 to 3; any other frame
            // picks none.
            int metres = Actor.toMetres(GameContext.flyer.getX() - 220f);
            if (GameManager.getSelectedTrack() == 4 && slot.view.isHidden() && -GameContext.flyer.getY() > 500f) {
                // Example: lastMetres 2990 and metres 3005 pick lane 1. On the next frame
                // lastMetres is 3005, so lane 1 is not picked again. A jump from below 3000 to
                // past 5000 in one frame picks only lane 1, because the tests are else-if.
                if (lastMetres < 3000 && metres >= 3000) {
                    slot.store.selectLane(1);
                } else if (lastMetres < 5000 && metres >= 5000) {
                    slot.store.selectLane(2);
                } else if (lastMetres < 8000 && metres >= 8000) {
                    slot.store.selectLane(3);
                }
            }
            // This runs on every state-104 frame even when the lane test is skipped, so a mark
            // crossed during a skipped frame is never picked later.
            lastMetres = metres;
            slot.view.update();
        }
    }

    public final void render() {
        // Each pool is rewound and walked only when isAtStart is false, with entries cast to the
        // type that pool holds.
        if (!Pools.smallCoinPool.isAtStart()) {
            Pools.smallCoinPool.rewind();
            while (Pools.smallCoinPool.getCurrent() != null) {
                ((ChasingBird) Pools.smallCoinPool.currentValue()).draw();
                Pools.smallCoinPool.moveNext();
            }
        }
        if (!Pools.bigCoinPool.isAtStart()) {
            Pools.bigCoinPool.rewind();
            while (Pools.bigCoinPool.getCurrent() != null) {
                ((CoinPickup) Pools.bigCoinPool.currentValue()).draw();
                Pools.bigCoinPool.moveNext();
            }
        }
        if (!Pools.bubblePool.isAtStart()) {
            Pools.bubblePool.rewind();
            while (Pools.bubblePool.getCurrent() != null) {
                MenuModeController menu = (MenuModeController) Pools.bubblePool.currentValue();
                // A bubble entry, like a fly entry below, draws its current child only when it is
                // not active, its mode is nonzero and current is set.
                if (!menu.active && menu.mode != 0 && menu.current != null) {
                    menu.current.draw();
                }
                Pools.bubblePool.moveNext();
            }
        }
        if (!Pools.flyPool.isAtStart()) {
            Pools.flyPool.rewind();
            while (Pools.flyPool.getCurrent() != null) {
                BattleModeController battle = (BattleModeController) Pools.flyPool.currentValue();
                if (!battle.active && battle.mode != 0 && battle.current != null) {
                    battle.current.draw();
                }
                Pools.flyPool.moveNext();
            }
        }
        CardSlot slot = this.cardSlot;
        if (GameContext.state == 104) {
            slot.view.draw();
        }
    }
}
