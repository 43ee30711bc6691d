/*
 * Abstract StatsAction base for moving objects that carry a sprite, an animator, a velocity and a
 * timer, plus two numeric helpers. toMetres turns a raw distance into 3% of it, and computeScore
 * turns a value into points. launch turns a strength and an angle in degrees into a move vector
 * through setMove, scaled by height and scale2, then sets the vertical speed and a timer of 8.
 */
package app.game;

import app.game2.GameContext;
import game.hummingbird.shape.Shape;

public abstract class Actor extends StatsAction {

    protected int timer;
    protected float scale2;
    protected double velocity;
    Animator animator;
    protected Shape sprite;

    /**
     * Holds the truncated 4.5% intermediate from the last computeScore call and is overwritten by
     * each call.
     */
    private int cachedScore = 0;

    /** Returns 3% of the input, truncated; 0 for non-positive input. */
    public static int toMetres(float input) {
        return (int)(input > 0 ? 0.03f * input : 0);
    }

    public final Shape getSprite() {
        return sprite;
    }

    public final void setVelocity(double v) {
        this.velocity = v;
    }

    /**
     * Throws this actor into the air.
     * @param strength  launch power
     * @param angle     launch direction in degrees
     * @param height    scale factor of the launch
     */
    public final void launch(float strength, float angle, float height) {
        float heightAdjust;
        // The guard keeps the divisor 2×height away from zero; at or below it, the current move
        // adds nothing. Worked: height 50 makes the factor 200*height/100 equal 100, so angle 0
        // gives launchX 0 and launchY (adjust + strength) × 100.
        if (height > 0.0001) {
            heightAdjust = ((Math.abs(moveX) + Math.abs(moveY)) * 2.0f * scale2)
                         / (200.0f * height / 100.0f);
        } else {
            heightAdjust = 0;
        }
        float launchX = (float)((heightAdjust + strength) * Math.sin((angle / 180.0f) * 3.1415927f));
        float launchY = (float)((heightAdjust + strength) * Math.cos((angle / 180.0f) * 3.1415927f));
        float scaledX = launchX * (200.0f * height / 100.0f);
        float scaledY = launchY * (200.0f * height / 100.0f);
        // While either HUD effect runs, X is divided by 1.1 and Y by 0.9 instead of both by 2,
        // which gives a stronger launch; Y is negated in both branches.
        if (GameContext.hud.getEffects().flashRunning || GameContext.hud.getEffects().trailRunning) {
            this.setMove(scaledX / 1.1f / scale2, -scaledY / 0.9f / scale2);
        } else {
            this.setMove(scaledX / 2.0f    / scale2, -scaledY / 2.0f  / scale2);
        }
        this.setVerticalSpeed(0.12f);
        this.timer = 8;
    }

    /**
     * Computes points from the value; the intermediate value is kept in cachedScore.
     */
    public final int computeScore(float value) {
        // Worked: value 1000 gives cachedScore 45, then 45 × 45^0.25 ≈ 116.5 truncates to 116, and
        // 116 / 4 = 29.
        cachedScore = (int)(value > 0 ? 0.045f * value : 0);
        int result = (int)(cachedScore * Math.pow(cachedScore, 0.25));
        return result / 4;
    }

    @Override
    public void draw() {}

    public void setTimer(int t) { this.timer = t; }

    public void onStart() {}

    public final Animator getAnimator() { return animator; }
    public final int getTimer()         { return timer; }
}
