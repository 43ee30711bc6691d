/*
 * Runs a short dialog where the player picks one of two characters and then either skips or starts
 * track 1. onEnter resets the screen at x 400 and starts a slide toward x 0. Each update reads the
 * buttons only when no slide motion is pending, then advances the bubble and character animations,
 * moves the screen and its widgets, and recomputes text alpha. The chosen side is kept in choice
 * and also written to the game progress. restorePositions stores where the characters ended up and
 * slides the dialog back out to x 400.
 */
package app.screen;

import android.graphics.Typeface;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.ColorRgba;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TextLabel;

public final class IntroDialogScreen extends FadeScreen {
	private Quad background;
	private TextLabel questionLabel;
	private TextLabel friendNameLabel;
	private SlidePanel leftCharacter;
	private SlidePanel rightCharacter;
	private FadeSprite leftBubble;
	private FadeSprite rightBubble;
	private DragHandle choiceOneButton;
	private DragHandle choiceTwoButton;
	private DragHandle skipButton;
	private DragHandle goButton;
	private TextLabel leftSpeech;
	private TextLabel rightSpeech;
	/**
	 * Offsets from posX and posY; move adds them to the screen position while a slide runs.
	 */
	private float leftCharX;
	private float leftCharY;
	private float rightCharX;
	private float rightCharY;
	private float leftBubbleX;
	private float leftBubbleY;
	private float rightBubbleX;
	private float rightBubbleY;
	/**
	 * 0 means no pick, 1 the left character, 2 the right one. The go button is drawn and accepted
	 * only when this is not 0.
	 */
	private int choice;
	boolean skipped;

	public IntroDialogScreen() {
		reset();

		background = new Quad(ServiceRegistry.blankTexture, 0, 0, 2, 2);

		questionLabel = new TextLabel("And who will be", 36, 1.0F, 1.0F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
		questionLabel.setHalfScale();
		friendNameLabel = new TextLabel("Bill ?", 36, 1.0F, 1.0F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
		friendNameLabel.setHalfScale();
		leftCharacter = new SlidePanel(ServiceRegistry.aboutPortrait3, 195, -135, 104, -165);
		rightCharacter = new SlidePanel(ServiceRegistry.aboutPortrait4, 205, -135, 298, -185);

		leftBubble = new FadeSprite();
		rightBubble = new FadeSprite();
		rightBubble.flash();

		choiceOneButton = new DragHandle(ServiceRegistry.noneButton, ((int) posX) + 100, ((int) posY) + 120);
		choiceTwoButton = new DragHandle(ServiceRegistry.noneButton, ((int) posX) + 300, ((int) posY) + 200);

		skipButton = new DragHandle(ServiceRegistry.opButton1, ((int) posX) + 18, ((int) posY) + 222); //skip
		skipButton.setBaseScale(0.5F);
		skipButton.setSize(0.8F, 0.8F);

		goButton = new DragHandle(ServiceRegistry.opButton2, ((int) posX) + 380, ((int) posY) + 136); //go
		goButton.setBaseScale(0.6F);
		goButton.setSize(0.8F, 0.8F);

		leftSpeech = new TextLabel("Is he so cool\nlike me?", 27, 0.88F, 1.1F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
		leftSpeech.setHalfScale();
		rightSpeech = new TextLabel("I hate you!", 27, 1.0F, 1.1F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
		rightSpeech.setHalfScale();
		leftCharX = 104;
		leftCharY = 75;
		rightCharX = 298;
		rightCharY = 55;
		leftBubbleX = 70;
		leftBubbleY = 95;
		rightBubbleX = 330;
		rightBubbleY = 95;
		posX = 400;
		posY = -240;
		choice = 0;

		skipped = false;
	}

	private void refreshTexts() {
		// The backdrop is half as opaque as the screen, so alpha 255 gives a tint of 127. Only the
		// chosen side's speech line is visible, and its alpha follows its bubble so the text fades
		// with it. Choice 0 hides both lines.
		background.setTint((int) (alpha * 0.5F));
		friendNameLabel.setColor(alpha);
		questionLabel.setColor(alpha);

		if(choice == 0) {
			leftSpeech.setColor(0);
			rightSpeech.setColor(0);
		}
		else if(choice == 1) {
			leftSpeech.setColor(leftBubble.getAlpha());
			rightSpeech.setColor(0);
		}
		else if(choice == 2) {
			leftSpeech.setColor(0);
			rightSpeech.setColor(rightBubble.getAlpha());
		}
	}

	@Override
	public final void resetScreen() {
		// draw and update do nothing while hidden is set, and only onEnter or restorePositions
		// clear it. posX 400 is the point from which onEnter slides the dialog in.
		hidden = true;
		super.resetScreen();
		posX = 400;
		posY = -240;
		choice = 0;
		alpha = 255;
		skipped = false;

		// A label whose current() is null is rebuilt with its default text. onEnter replaces
		// friendNameLabel's text anyway.
		if(friendNameLabel.current() == null) {
			friendNameLabel = new TextLabel("Bill ?", 36, 1.0F, 1.0F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
			friendNameLabel.setHalfScale();
		}

		if(questionLabel.current() == null) {
			questionLabel = new TextLabel("And who will be", 36, 1.0F, 1.0F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
			questionLabel.setHalfScale();
		}

		if(leftSpeech.current() == null) {
			leftSpeech = new TextLabel("Is he so cool\nlike me?", 27, 0.88F, 1.1F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
			leftSpeech.setHalfScale();
		}

		if(rightSpeech.current() == null) {
			rightSpeech = new TextLabel("I hate you!", 27, 1.0F, 1.1F, new ColorRgba((byte) 0), Typeface.MONOSPACE);
			rightSpeech.setHalfScale();
		}

		refreshTexts();
	}

	@Override
	public final void draw() {
		if(!hidden) {
			background.setTransform(posX, posY, 0, 200, 120);
			questionLabel.drawAt(posX + 90, posY + 16);
			friendNameLabel.drawAt(posX + 248, posY + 16);
			leftCharacter.draw();
			rightCharacter.draw();
			leftBubble.draw();
			rightBubble.draw();

			if(choice == 1)
				leftSpeech.drawAt((posX + leftBubbleX) - 41, (posY + leftBubbleY) - 25);
			else if(choice == 2)
				rightSpeech.drawAt((posX + rightBubbleX) - 38, (posY + rightBubbleY) - 25);

			skipButton.animate();

			if(choice != 0)
				goButton.animate();
		}
	}

	@Override
	protected final void move() {
		// Counts down the slide frames, then stops the motion
		if(delay > 0)
			delay--;
		else if(delay == 0) {
			// Runs once when the countdown reaches 0. Motion is zeroed and delay becomes -1, so
			// this branch does not fire again.
			velocityX = 0;
			velocityY = 0;
			moveX = 0;
			moveY = 0;
			delay = -1;
		}

		moveX = moveX + velocityX;
		moveY = moveY + velocityY;
		setPosition((posX + moveX) - (velocityX / 2), (posY + moveY) - (velocityY / 2));
		// Children are repositioned only while delay is 0 or more, that is, during a slide. From
		// the frame delay turns -1 onward they keep their last place.
		if(delay >= 0) {
			leftCharacter.setPosition(posX + leftCharX, posY + leftCharY);
			leftBubble.setPosition(posX + leftBubbleX, posY + leftBubbleY);
			rightCharacter.setPosition(posX + rightCharX, posY + rightCharY);
			rightBubble.setPosition(posX + rightBubbleX, posY + rightBubbleY);
			choiceOneButton.setCenter(posX + 100, posY + 120);
			choiceTwoButton.setCenter(posX + 300, posY + 120);
			skipButton.setCenter(posX + 18, posY + 222);
			goButton.setCenter(posX + 380, posY + 136);
		}
	}

	@Override
	public final void update() {
		if(!hidden) {
			// Taps during a slide are ignored. move clears moveX when the countdown ends.
			if(this.moveX == 0) {
				// The chosen character shrinks and its bubble fades in, while the other grows and
				// its bubble fades out. Choice two sits in an else branch, so choice one wins if
				// both register in the same frame.
				if(choiceOneButton.handleTouch()) {
					leftCharacter.shrink();
					leftBubble.fadeIn();
					rightCharacter.expand();
					rightBubble.fadeOut();
					choice = 1;
					GameManager.getProgress().setLastBeatCharId(choice);
					Engine.playSound(ServiceRegistry.selectSound, Config.soundVolume);
				}
				else if(choiceTwoButton.handleTouch()) {
					leftCharacter.expand();
					leftBubble.fadeOut();
					rightCharacter.shrink();
					rightBubble.fadeIn();
					choice = 2;
					GameManager.getProgress().setLastBeatCharId(choice);
					Engine.playSound(ServiceRegistry.selectSound, Config.soundVolume);
				}

				// Skip is tested before go, so a frame that touches both only sets skipped.
				if(skipButton.handleTouch()) {
					skipped = true;
					Engine.playSound(ServiceRegistry.backSound, Config.soundVolume);
				}
				else if((goButton.handleTouch()) && (choice != 0)) {
					Engine.getCamera().setPosition(0, 0);
					GameManager.setSceneState(2);
					GameManager.setSelectedTrack(1);
					Engine.playSound(ServiceRegistry.confirmSound, Config.soundVolume);
				}
			}

			// Animations advance before refreshTexts, so the text alpha matches this frame's
			// bubble alpha.
			leftBubble.update();
			rightBubble.update();
			leftCharacter.update();
			rightCharacter.update();
			move();
			refreshTexts();
		}
	}

	@Override
	public final void onEnter() {
		resetScreen();
		// Offsets go back to their defaults because restorePositions may have overwritten them.
		leftCharX = 104;
		leftCharY = 75;
		rightCharX = 298;
		rightCharY = 55;
		leftCharacter.resetPose();
		leftBubble.resetFade();
		rightCharacter.resetPose();
		rightBubble.resetFade();
		moveTo(0, -240, 40);
		hidden = false;
		// StringBuilder.append turns the stored name N into "N?".
		friendNameLabel.setText(new StringBuilder().append(GameManager.getProgress().getLastBeatUser()).toString() + "?", 1.0F);
	}

	public final void restorePositions() {
		leftCharX = leftCharacter.getX();
		// Adding 240 turns an absolute y into an offset from posY -240. The left character built
		// at y -165 gives 75, its default leftCharY, and the right one at -185 gives 55. X is
		// taken as is, which equals the offset while posX is 0.
		leftCharY = leftCharacter.getY() + 240;
		rightCharX = rightCharacter.getX();
		rightCharY = rightCharacter.getY() + 240;
		moveTo(400, -240, 40);
		hidden = false;
	}
}
