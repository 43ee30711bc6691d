/*
 * Runs a fading overlay with four purchase option buttons and a close button over the round
 * camera. showAt() resets the state through resetScreen(), unhides the overlay and centres the
 * buttons relative to the given point. Each update() advances the fade flags inherited from
 * FadeScreen, pushes the current alpha to every quad and button through applyScale(), then checks
 * touches. Touching the close button starts a fade-out, which hides the overlay once fadeOut()
 * returns false. Touching an option passes 1 to 4 to GameManager.purchaseCheckout.setFadeState.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * A dimmed overlay with four option buttons and a close button. It is shown while hidden is
 * false.
 */
public final class SelectionMenuScreen extends FadeScreen {
    private Quad background;
    private Quad panel;
    private DragHandle optionA;
    private DragHandle optionB;
    private DragHandle optionC;
    private DragHandle optionD;
    private DragHandle closeButton;

	public SelectionMenuScreen() {
		this.reset();

		// A 2x2 block that draw() stretches over the view through setTransform.
		this.background = new Quad(ServiceRegistry.whiteBlock, 0.0F, 0.0F, 2.0F,
				2.0F);
		this.panel = new Quad(ServiceRegistry.getCoinsBanner, 0.0F, 0.0F, 512.0F, 128.0F);

		// These constructor positions apply only until showAt() re-centres every button.
		this.optionA = new DragHandle(ServiceRegistry.buyCoinButton,
				90.0F, 142.0F);
        this.optionA.setBaseScale(0.5F);
        this.optionA.setSize(0.8F, 0.8F);

		this.optionB = new DragHandle(ServiceRegistry.buyCoinButton,
                155.0F, 142.0F);
        this.optionB.setBaseScale(0.5F);
        this.optionB.setSize(0.8F, 0.8F);

		this.optionC = new DragHandle(ServiceRegistry.buyCoinButton,
                220.0F, 142.0F);
        this.optionC.setBaseScale(0.5F);
        this.optionC.setSize(0.8F, 0.8F);

		this.optionD = new DragHandle(ServiceRegistry.buyCoinButton,
                285.0F, 142.0F);
        this.optionD.setBaseScale(0.5F);
        this.optionD.setSize(0.8F, 0.8F);

		this.closeButton = new DragHandle(ServiceRegistry.shopButtonSmall,
                18.0F, 222.0F);
        this.closeButton.setBaseScale(0.5F);
        this.closeButton.setSize(0.8F, 0.8F);

        this.alpha = 0;

		// Starts fully transparent, since alpha was just set to 0.
		this.applyScale();
	}

	private void applyScale() {
		// The backdrop follows alpha at 80 percent, so full opacity of 255 gives a tint of 204 and
		// content behind it stays partly visible.
		this.background.setTint((int) (this.alpha * 0.8F));
		this.panel.setTint(this.alpha);

        this.closeButton.setAlpha(this.alpha);
        this.optionA.setAlpha(this.alpha);
        this.optionB.setAlpha(this.alpha);
        this.optionC.setAlpha(this.alpha);
        this.optionD.setAlpha(this.alpha);
	}

	@Override
	public final void resetScreen() {
		// Both base resets run before alpha is zeroed and pushed to every element, so a reopened
		// overlay starts transparent.
		super.reset();
		super.resetScreen();

		alpha = 0;
		this.applyScale();
	}

	@Override
	public final void draw() {
		if (!this.hidden) {
			this.background.setTransform(GameContext.roundCamera.getPositionX(),
					GameContext.roundCamera.getPositionY(), 0.0F, 210.0F, 130.0F);

			this.panel.setPositionScaled(GameContext.roundCamera.getPositionX()
					+ 42.0F, GameContext.roundCamera.getPositionY() + 64.0F, 0.625F);

            this.optionA.animate();
            this.optionB.animate();
            this.optionC.animate();
            this.optionD.animate();

            this.closeButton.animate();
		}
	}

	@Override
	public final void showAt(float x, float y) {
		this.resetScreen();

		this.hidden = false;

        // Offsets are relative to x and y; for example, x = 10 puts optionA's centre at 81.
        this.optionA.setCenter(71.0F + x, 164.0F + y);
        this.optionB.setCenter(152.0F + x, 164.0F + y);
        this.optionC.setCenter(234.0F + x, 164.0F + y);
        this.optionD.setCenter(312.0F + x, 164.0F + y);

        this.closeButton.setCenter(192.0F + x, 216.0F + y);
	}

	@Override
	public final void update() {
		if (!this.hidden) {
            if (this.fadingIn) {
                this.fadeIn();
            }

            if (this.fadingOut) {
                // fadeOut() returning false ends the fade-out, and the overlay hides on that same
                // call.
                if (!this.fadeOut()) {
                    this.hidden = true;
                }
            }

			// Applied after the fade step, so this frame's alpha reaches every element before
			// anything is drawn.
			this.applyScale();

			// Only the first touched button, in the order close, A, B, C, D, is handled. Touches
			// are still polled during a fade-out but are ignored.
			if (this.closeButton.handleTouch() && !this.fadingOut) {
                this.fadingOut = true;
				// The fade-out starts from full opacity, even if a fade-in had not finished.
				alpha = 255;
			} else if (this.optionA.handleTouch() && !this.fadingOut) {
                GameManager.purchaseCheckout.setFadeState(1);
			} else if (this.optionB.handleTouch() && !this.fadingOut) {
                GameManager.purchaseCheckout.setFadeState(2);
			} else if (this.optionC.handleTouch() && !this.fadingOut) {
                GameManager.purchaseCheckout.setFadeState(3);
            } else if (this.optionD.handleTouch() && !this.fadingOut) {
                GameManager.purchaseCheckout.setFadeState(4);
			}
		}
	}
}
