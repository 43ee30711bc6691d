/*
 * Spawns and runs a pool of 16 PipeSprite objects around the round camera. The constructor places
 * up to two sprites near the view at once; update spawns up to two more every eighth frame and
 * then steps or removes each pooled sprite, and draw walks the same list. Sprites are taken with
 * advance, walks go from rewind until getCurrent returns null, and hidden sprites are removed only
 * during update.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import app.scene.PipeSprite;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.CircularList;

public final class ParticleSpawner extends Enemy
{
    /**
     * Spawns happen on frames where frameCount % spawnInterval == 1, e.g. frames 1, 9 and 17 with
     * the value 8.
     */
    private int spawnInterval;
    private int spawnRangeX;
    private int spawnRangeY;
    private int baseLimit;
    private int alphaMax;
    /**
     * Multiplies the spawn speeds and is passed with damping to each sprite's applyScaledDamping
     * on every update.
     */
    private float speedScale;
    private float damping;
    private CircularList pool;
    
    public ParticleSpawner() {
        this.spawnInterval = 8;
        this.spawnRangeX = 120;
        this.spawnRangeY = 160;
        this.baseLimit = 210;
        this.alphaMax = 255;
        this.speedScale = 1.0f;
        this.damping = 0.9f;
        // All 16 sprites are allocated once; spawns reuse them through the pool instead of
        // creating new ones.
        final PipeSprite[] array = new PipeSprite[16];
        for (int i = 0; i < 16; ++i) {
            array[i] = new PipeSprite();
        }
        this.pool = new CircularList(array);
        // These replace the 120 and 160 set above and are the ranges every spawn uses.
        this.spawnRangeX = 270;
        this.spawnRangeY = 90;
        // The initial spawn runs only while -minY lies strictly between scoreStep and scoreLimit.
        // It uses half the spawn range and a slower speed (-0.25) than the spawns in update (-0.4).
        if (-GameContext.roundCamera.getPositionY() <= GameConstants.scoreStep || -GameContext.roundCamera.getPositionY() >= GameConstants.scoreLimit) {
            return;
        }
        // Spawns use the pool's free entries two at most at a time: 16 minus getVisitedCount,
        // capped at 2, so a count of 15 leaves room for 1 and 16 for none.
        int count = 16 - this.pool.getVisitedCount();
        if (count > 2) {
            count = 2;
        }
        for (int j = 0; j < count; ++j) {
            // Half ranges here: x from positionX - 135 to right + 135 and y from positionY - 45 to
            // bottom + 45, with no test against the view.
            final int x = (int)Engine.randomFloat(GameContext.roundCamera.getPositionX() - this.spawnRangeX / 2, GameContext.roundCamera.getRight() + this.spawnRangeX / 2);
            final int y = (int)Engine.randomFloat(GameContext.roundCamera.getPositionY() - this.spawnRangeY / 2, GameContext.roundCamera.getBottom() + this.spawnRangeY / 2);
            final PipeSprite pipeSprite = (PipeSprite)this.pool.advance();
            pipeSprite.setHidden(false);
            // Each sprite gets a texture from Engine.randomInt(1, 4), variant 220 and scale 1.2,
            // and is anchored at the camera's current position.
            pipeSprite.setTexture(Engine.randomInt(1, 4));
            pipeSprite.setVariant(220);
            pipeSprite.setScale(1.2f, 1.2f);
            pipeSprite.setTargetPosition(x, y);
            pipeSprite.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            pipeSprite.setMove(-0.25f * this.speedScale, 0.0f);
        }
    }
    
    @Override
    public final void draw() {
        // Draws every active sprite. Finished sprites are removed in update, not here.
        if (!this.pool.isAtStart()) {
            this.pool.rewind();
            while (this.pool.getCurrent() != null) {
                ((PipeSprite)this.pool.currentValue()).draw();
                this.pool.moveNext();
            }
        }
    }
    
    @Override
    public final void update() {
        // Unlike the constructor, this gate also needs the camera to have moved, and tests -bottom
        // against scoreStep and -screenY against scoreLimit.
        if (GameManager.getFrameCount() % this.spawnInterval == 1L && GameContext.roundCamera.isMoved() && -GameContext.roundCamera.getBottom() > GameConstants.scoreStep && -GameContext.roundCamera.getScreenY() < GameConstants.scoreLimit) {
            int count = 16 - this.pool.getVisitedCount();
            if (count > 2) {
                count = 2;
            }
            for (int i = 0; i < count; ++i) {
                // Full ranges here: x from positionX - 270 to right + 270 and y from positionY -
                // 90 to bottom + 90.
                final int x = (int)Engine.randomFloat(GameContext.roundCamera.getPositionX() - this.spawnRangeX, GameContext.roundCamera.getRight() + this.spawnRangeX);
                final int y = (int)Engine.randomFloat(GameContext.roundCamera.getPositionY() - this.spawnRangeY, GameContext.roundCamera.getBottom() + this.spawnRangeY);
                // Only spawn outside the visible area.
                if (x >= GameContext.roundCamera.getRight() || x <= GameContext.roundCamera.getPositionX() - this.spawnRangeX + 0.0f || y >= GameContext.roundCamera.getBottom() || y <= GameContext.roundCamera.getPositionY() - this.spawnRangeY + 36.0f) {
                    // Rejected candidates are skipped, not retried, so a spawn tick can add fewer
                    // than count sprites, or none.
                    final PipeSprite pipeSprite = (PipeSprite)this.pool.advance();
                    pipeSprite.setHidden(false);
                    pipeSprite.setTexture(Engine.randomInt(1, 4));
                    pipeSprite.setVariant(220);
                    pipeSprite.setScale(1.2f, 1.2f);
                    pipeSprite.setTargetPosition(x, y);
                    pipeSprite.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
                    // Horizontal speed -0.4 times speedScale, faster than the constructor's -0.25.
                    pipeSprite.setMove(-0.4f * this.speedScale, 0.0f);
                }
            }
        }
        if (!this.pool.isAtStart()) {
            this.pool.rewind();
            while (this.pool.getCurrent() != null) {
                // A sprite that hides itself during its own update stays listed until the next
                // update removes it.
                if (((PipeSprite)this.pool.currentValue()).isHidden()) {
                    this.pool.removeCurrent();
                }
                else {
                    ((PipeSprite)this.pool.currentValue()).applyScaledDamping(this.speedScale, this.damping);
                    ((PipeSprite)this.pool.currentValue()).update();
                }
                // After removeCurrent there may be no current entry; moveNext is then skipped and
                // the while test ends the walk.
                if (this.pool.getCurrent() != null) {
                    this.pool.moveNext();
                }
            }
        }
    }
}
