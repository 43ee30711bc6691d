/*
 * Moves a 32x32 quad along y in a repeating cycle. update() changes a shared offset by 0.5 per
 * call, up to an amplitude of 6 and back to 0. draw() places the quad at posY minus that offset at
 * scale 0.5. Both methods skip their work while hidden, so a hidden icon keeps its offset where it
 * stopped.
 */
package app.screen;

import app.game2.ServiceRegistry;
import app.game.Actor2;
import game.hummingbird.graphics.Quad;

/**
 * Bobs an icon up to 6 units and back down while hidden is false.
 */
public final class BobbingIcon extends Actor2 {
	private Quad icon;
    private float offset;
	private final int amplitude;
    private int phase;

	public BobbingIcon() {
        this.amplitude = 6;
		this.reset();

		this.icon = new Quad(ServiceRegistry.shopButtonA, 0.0F, 0.0F, 32.0F, 32.0F);
		this.icon.setAnchor(16.0F, 16.0F);

		this.offset = 0.0F;
		this.phase = 0;
	}

	public final void restart() {
		super.reset();

        this.offset = 0.0F;
        this.phase = 0;
	}

	@Override
	public final void draw() {
		if (!this.hidden) {
			this.icon.setPositionScaled(this.posX, this.posY - this.offset, 0.5F);
		}
	}

	@Override
	public final void update() {
		if (!this.hidden) {
            // Phase 0 moves the icon up, phase 1 moves it back down.
            if (this.phase == 0) {
                this.offset += 0.5F;
                // The offset overshoots to 6.5 on the 13th rising call and is clamped back to 6,
                // so each half of the cycle takes 13 calls.
                if (this.offset > this.amplitude) {
                    this.phase = 1;
                    this.offset = this.amplitude;
                }
            } else if (this.phase == 1) {
                this.offset -= 0.5F;
                if (this.offset < 0.0F) {
                    this.phase = 0;
                    this.offset = 0.0F;
                }
            }
		}
	}
}
