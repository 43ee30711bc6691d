package app.screen;

import app.game2.ServiceRegistry;
import app.game.Balance;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;

/**
 * Fades in the deaths icon and counter, then starts a popup and plays a sound once. It runs only
 * while hidden is false.
 */
public final class FadeInMarkerA extends FadePanel {
	private FontRenderer font;
	private Quad frame;
	private StringBuilder counter;
	private PopupAnimation sound;
	private boolean done;

	public FadeInMarkerA() {
		this.reset();

        this.font = ServiceRegistry.fontCoin;
		this.frame = new Quad(ServiceRegistry.itemIcon5, 0.0F, 0.0F, 64.0F, 64.0F);
		this.frame.setAnchor(32.0F, 32.0F);

        this.counter = new StringBuilder("00000");
        this.sound = ServiceRegistry.blueStarPopup;
		this.alpha = 0;
		this.done = false;
	}

	@Override
	public final void resetState() {
		super.reset();

        this.counter.setLength(0);
        this.counter.append(0);

		this.alpha = 0;

		this.done = false;
	}

	/**
	 * The duration argument is ignored. This only resets the fade and places the marker.
	 */
	@Override
	public final void start(float x, float y, int duration) {
		this.resetState();

		this.hidden = false;
		this.setPosition(x, y);
	}

	@Override
	public final void draw() {
		if (!this.hidden) {
			this.frame.setPositionScaled(this.posX, this.posY, 0.5F);
			this.font.drawTextColored(this.posX + 15.0F, this.posY - 8.0F,
                    this.counter, this.alpha);

			if (this.done) {
				this.sound.render();
			}
		}
	}

	/**
	 * Runs the fade logic, while draw() does the drawing. Alpha climbs by about 8.67 per call
	 * and reaches 255 in roughly 30 calls.
	 */
	@Override
	public final void update() {
		if (!this.hidden) {
			if (this.alpha < 255) {
				this.alpha += 8.666667F;
			} else if (!this.done) {
                // The done flag limits the popup start and the sound to once per start().
                this.alpha = 255;
                this.done = true;
				this.sound.spawn(this.posX, this.posY);

                Engine.playSound(ServiceRegistry.endSfx2,
                        Config.soundVolume);
			}

            this.frame.setTint(this.alpha);

            // During the fade the counter reads 0. After it, the counter is rebuilt from
            // Balance.blueBirdHits on every call, so later changes show.
            if (this.alpha == 255) {
                this.counter.setLength(0);
                this.counter.append("x");
                this.counter.append(Balance.blueBirdHits);

                this.sound.update();
            }
		}
	}
}
