/*
 * Drives an on-screen power gauge: a needle sprite slides over a scale sprite, bouncing between
 * levels 100 and 0 while the game state is 102, and the gauge fades out once the state is 104 or
 * higher. level and active are static, so getRemaining and PowerMeter.active give one value shared
 * by every instance.
 */
package app.game;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;

public final class PowerMeter {

    private Quad   frameSprite;
    private Quad   bgSprite;

    private float  posX, posY;
    public  static boolean active;
    private int    alpha;

    private static int  level;
    private        int  fillSpeed = 250;
    private        int  phase;

    public static int getRemaining() { return 100 - level; }

    public PowerMeter() {
        AssetHandle bg    = ServiceRegistry.powerNeedleTexture;
        AssetHandle frame = ServiceRegistry.powerScaleTexture;
        bgSprite = new Quad(bg, bg.imageX, bg.imageY, bg.imageWidth, bg.imageHeight);
        bgSprite.setAnchor(32, 16);
        frameSprite = new Quad(frame, frame.imageX, frame.imageY, frame.imageWidth, frame.imageHeight);

        posX   = GameContext.roundCamera.getPositionX() + 330;
        posY   = GameContext.roundCamera.getPositionY() + 23;
        active = true;
        alpha  = 255;

        fillSpeed = 250;
        level     = 100;
        phase     = 0;
    }

    public final void reset() {
        posX   = GameContext.roundCamera.getPositionX() + 330;
        posY   = GameContext.roundCamera.getPositionY() + 23;
        active = true;
        alpha  = 255;
        frameSprite.setTint(alpha);
        bgSprite.setTint(alpha);

        // Unlike the constructor's fixed 250, each reset shifts the fill speed by
        // Engine.randomInt(-30, 20).
        fillSpeed = Engine.randomInt(-30, 20) + 250;
        level     = 100;
        phase     = 0;
    }

    public final void update() {
        if (!active) return;

        // Uses a fixed step of 1/60, so the speed of the needle depends on how often update is
        // called.
        final float dt = 0.016666668f;

        if (GameContext.state == 102) {
            if (phase == 0) {
                // The compound assignment truncates to int. With fillSpeed 250, each step adds
                // 4.17, so rising goes 0, 4, 8…, while falling from 100 goes 95, 90, 85…, because
                // truncation rounds toward zero.
                level += fillSpeed * dt;
                if (level > 100) { level = 100; phase = 1; }
            } else if (phase == 1) {
                level -= fillSpeed * dt;
                if (level < 0) { level = 0; phase = 0; }
            }
        } else if (GameContext.state >= 104) {
            if (alpha > 0) {
                // Only on the first fade step, while alpha is still 255, can a level under 5
                // trigger the HUD effect, so it fires at most once per fade.
                if (alpha == 255 && level < 5) {
                    GameContext.hud.getEffects().trigger(0, 0, 9);
                }
                alpha -= 10;
                // At 10 per update, the fade takes 26 updates (255 … 5, then −5 clamps to 0).
                // After that, active is false and both update and draw return at once.
                if (alpha < 0) { alpha = 0; active = false; }
                frameSprite.setTint(alpha);
                bgSprite.setTint(alpha);
            }
        }
    }

    public final void draw() {
        if (!active) return;
        frameSprite.setUniformTransform(posX, posY, 0, 0.75f);
        // The needle's y moves 0.78 per level unit, so it covers 78 units between levels 0 and
        // 100.
        bgSprite.setUniformTransform(posX + 25, posY + 14 + level * 0.78f, 0, 0.8f);
    }
}
