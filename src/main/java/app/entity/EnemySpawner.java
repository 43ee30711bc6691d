/*
 * Makes a spawn decision once per 300-unit segment of the flyer's x and places either a sparse
 * actor or a track-specific actor ahead of the flyer. Only that one current actor is then updated,
 * faded and drawn until it reports hidden. The odds come from the striker's luck. A separate
 * scatter actor is updated and drawn every frame regardless.
 */
package app.entity;

import app.game.Actor;
import app.game2.GameContext;
import app.game2.GameManager;
import game.hummingbird.core.Engine;

public final class EnemySpawner {

    /**
     * Each actor is created once and reused; onReset runs before it becomes current.
     */
    private ArrowShot sparseSpawner = new ArrowShot();
    private HomingBird lineSpawner = new HomingBird();
    private HomingShot arcSpawner = new HomingShot();
    private RandomBoxPickup diveSpawner = new RandomBoxPickup();
    private HomingCard scatterSpawner = new HomingCard();
    private BombCard swarmSpawner = new BombCard();

    /**
     * The single actor being run; it is only used while active is true.
     */
    private ActorBase current = null;
    private boolean active = false;
    /**
     * Segment index, (x + 450) / 300, at which the last decision was made.
     */
    private int lastSegment = 0;
    private int alpha = 255;
    
    /**
     * Read at construction, so GameContext.striker must already exist when this object is created.
     */
    private float difficulty = GameContext.striker.getLuck();
    private float baseChance;
    private float chanceRange;

    public EnemySpawner() {
        // Luck is turned into a fraction of 25 and capped: luck 10 gives 0.4, luck 25 gives 1.0,
        // and luck 26 or more gives 0.9.
        difficulty = difficulty / 25.0f > 1 ? 0.9f : difficulty / 25.0f;

        baseChance = 15;
        // Widens the track-actor band with difficulty; for example, difficulty 0.4 gives 21.
        chanceRange = 15 * (difficulty + 1);
    }

    public final void reset() {
        sparseSpawner.onReset();
        lineSpawner.onReset();
        arcSpawner.onReset();
        scatterSpawner.onReset();
        diveSpawner.onReset();
        swarmSpawner.onReset();

        // Luck is read again so that a change between rounds affects the odds.
        difficulty = GameContext.striker.getLuck();

        difficulty = difficulty / 25.0f > 1 ? 0.9f : difficulty / 25.0f;

        baseChance = 15;
        chanceRange = 15 * (difficulty + 1);
    }

    public final void update() {
        // A new spawn decision is made once per 300-unit segment ahead of the player
        if (!active && lastSegment != (int)(GameContext.flyer.getX() + 450) / 300) {
            // Early in the run, every new segment spawns the track actor without a roll.
            if (Actor.toMetres(GameContext.flyer.getX() - 220) < 300) {
                active = true;
                alpha = 255;

                if (GameManager.getSelectedTrack() == 1) {
                    arcSpawner.onReset();
                    current = arcSpawner;
                }
                else if (GameManager.getSelectedTrack() == 2) {
                    lineSpawner.onReset();
                    current = lineSpawner;
                }
                else if (GameManager.getSelectedTrack() == 3) {
                    diveSpawner.onReset();
                    current = diveSpawner;
                }
                else if (GameManager.getSelectedTrack() == 4) {
                    swarmSpawner.onReset();
                    current = swarmSpawner;
                }

                // Below 160 the actor is placed about 300 ahead of the flyer with a jitter from
                // randomInt(-30, 30); otherwise about 600 ahead with randomInt(-40, 40).
                if (Actor.toMetres(GameContext.flyer.getX() - 220) < 160) {
                    current.setPosition(GameContext.flyer.getX() + 300 + Engine.randomInt(-30, 30), 0);
                }
                else {
                    current.setPosition(GameContext.flyer.getX() + 600 + Engine.randomInt(-40, 40), 0);
                }
            }
            else {
                // With baseChance 15 and chanceRange 21, a roll of 1–14 spawns the sparse actor,
                // 15–36 the track actor, and 37–100 nothing for this segment.
                int roll = Engine.randomInt(1, 100);

                active = true;
                alpha = 255;

                if (roll < baseChance) {
                    sparseSpawner.onReset();
                    current = sparseSpawner;
                    current.setPosition(GameContext.flyer.getX() + 450, 0);
                }
                else if (roll <= baseChance + chanceRange) {
                    if (GameManager.getSelectedTrack() == 1) {
                        arcSpawner.onReset();
                        current = arcSpawner;
                    }
                    else if (GameManager.getSelectedTrack() == 2) {
                        lineSpawner.onReset();
                        current = lineSpawner;
                    }
                    else if (GameManager.getSelectedTrack() == 3) {
                        diveSpawner.onReset();
                        current = diveSpawner;
                    }
                    else if (GameManager.getSelectedTrack() == 4) {
                        swarmSpawner.onReset();
                        current = swarmSpawner;
                    }
    
                    current.setPosition(GameContext.flyer.getX() + 450 + Engine.randomInt(-30, 30), 0);
                }
                else active = false;
            }

            // Recorded even when nothing spawned, so each segment gets only one roll.
            lastSegment = (int)(GameContext.flyer.getX() + 450) / 300;
        }

        if (active) {
            // Entity logic lives in update and transforms in draw.
            current.update();

            // At state 106 or above, the actor fades out by 8 per frame, taking 32 frames from 255
            // to 0; otherwise it fades back in to 255.
            if (GameContext.state >= 106) {
                alpha -= 8;
                if (alpha < 0) alpha = 0;
            }
            else {
                alpha += 8;
                if (alpha > 255) alpha = 255;
            }

            current.setAlpha(alpha);

            // A hidden actor frees the slot, so the next segment change can spawn another.
            if (current.isHidden()) active = false;
        }

        scatterSpawner.update();
    }

    public final void draw() {
        if (active) current.draw();

        scatterSpawner.draw();
    }
}
