/*
 * Fades a text label in, then counts its number up from 0 to a distance target. start() resets the
 * state, takes the flyer's x minus 220, converts it with Actor.toMetres, and divides it by
 * duration to get the per-call step. update() raises alpha until it reaches 255. Only then does it
 * add step to shown, play a tick every fifth frame and rewrite text as the integer part of shown.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import app.game.Actor;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;

public final class CountUpLabel extends FadePanel {
	private FontRenderer font;
	private StringBuilder text;
	private float target;
	private float shown;
	private float step;

	public CountUpLabel() {
		this.reset();

		this.font = ServiceRegistry.fontHobo;
        this.text = new StringBuilder("00000");
		this.shown = 0.0F;
		this.step = 0.0F;
		this.alpha = 0;
	}

	private void applyAlpha() {
		this.font.setAlpha(this.alpha);
	}

	@Override
	public final void resetState() {
		// After a reset the label reads "0" instead of the constructor's "00000".
		this.text.setLength(0);
		this.text.append(0);

		this.shown = 0.0F;
		this.target = 0.0F;
		this.step = 0.0F;

		this.alpha = 0;
		this.applyAlpha();
	}

    @Override
	public final void start(float x, float y, int duration) {
		this.resetState();

        this.target = Actor.toMetres(GameContext.flyer.getX() - 220.0F);
		// For example, a target of 300 with a duration of 60 gives a step of 5, so the count needs
		// 60 calls after the fade ends.
		this.step = this.target / duration;

		this.hidden = false;
		this.setPosition(x, y);
	}

	@Override
	public final void draw() {
		if (!this.hidden) {
            this.font.setScale(1.0F);
            this.font.setSpacing(-25.0F);
			this.font.drawText(this.posX, this.posY, this.text);
		}
	}

	@Override
	public final void update() {
		if (!this.hidden) {
			if (this.alpha < 255) {
				this.alpha += 8.666667F;
			} else {
                this.alpha = 255;
            }

            this.applyAlpha();

            // While the fade is still running, the text stays at "0" from resetState().
            if (this.alpha == 255) {
                if (this.shown < this.target) {
                    this.shown += this.step;

                    // Tick sound on every fifth frame while counting.
                    if (GameManager.getFrameCount() % 5L == 0L) {
                        Engine.playSound(ServiceRegistry.endSfx1Short,
                                Config.soundVolume);
                    }
                } else {
                    this.shown = this.target;
                }

                this.text.setLength(0);
                this.text.append((int) this.shown);
            }
		}
	}
}
