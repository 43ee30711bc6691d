/*
 * Builds fifteen animations cut from one texture and switches between them by an integer code.
 * setFrame stores the code, points currentFrame at the matching animation, plays a sound for some
 * codes and rewinds the choice to index 0. update advances currentFrame and then applies per-code
 * rules that hold or loop the skill animations and zero rotation. draw, setFrame and update share
 * currentFrame and the inherited frame, rotation, position and scale fields.
 */
package app.game;

import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.core.Engine;

/**
 * Picks one of the prebuilt animations by the code passed to setFrame. draw renders the current
 * animation and update advances it.
 */
public final class JokerCharacter extends Animator {
	private FrameAnimator idleFrame;
	private FrameAnimator hurtFrame;
	private FrameAnimator runFrameA;
	private FrameAnimator runFrameB;
	private FrameAnimator jumpFrame;
	private FrameAnimator fallFrame;
	private FrameAnimator slideFrame;
	private FrameAnimator dashFrame;
	private FrameAnimator attackFrameA;
	private FrameAnimator attackFrameB;
	private FrameAnimator attackFrameC;
	private FrameAnimator skillFrameA;
	private FrameAnimator skillFrameB;
	private FrameAnimator deathFrame;
	private FrameAnimator victoryFrame;
	/**
	 * The animation that draw, update and setFrame act on; the constructor sets it to idle, and
	 * setFrame only ever assigns a built animation or keeps the old one.
	 */
	private FrameAnimator currentFrame;

	public JokerCharacter() {
		super.reset();
		// Every animation below is cut from this single texture.
		texture = Engine.loadTexture("BeatItFly/Character/Joker/Annes_HD.png");

		idleFrame = new FrameAnimator(texture, 2, 2.0f, 0.0f, 0.0f, 170.0f, 170.0f);
		idleFrame.setAnchor(170.0f / 2, 170.0f / 2);

		hurtFrame = new FrameAnimator(texture, 2, 12.0f, 680.0f, 0.0f, 170.0f, 170.0f);
		// 128 / 2 = 64 instead of 85 moves the horizontal anchor for hurt, fall, slide, dash and
		// the three attacks.
		hurtFrame.setAnchor(128.0f / 2, 170.0f / 2);

		runFrameA = new FrameAnimator(texture, 2, 12.0f, 340.0f, 0.0f, 170.0f, 170.0f);
		runFrameA.setAnchor(170.0f / 2, 170.0f / 2);
		
		// Built with the same arguments as runFrameA, so codes 3 and 4 show the same frames.
		runFrameB = new FrameAnimator(texture, 2, 12.0f, 340.0f, 0.0f, 170.0f, 170.0f);
		runFrameB.setAnchor(170.0f / 2, 170.0f / 2);

		jumpFrame = new FrameAnimator(texture, 4, 16.0f, 0.0f, 340.0f, 170.0f, 170.0f);
		jumpFrame.setAnchor(170.0f / 2, 170.0f / 2);
		
		fallFrame = new FrameAnimator(texture, 2, 12.0f, 680.0f, 340.0f, 170.0f, 170.0f);
		fallFrame.setAnchor(128.0f / 2, 170.0f / 2);

		slideFrame = new FrameAnimator(texture, 1, 1.0f, 170.0f, 170.0f, 170.0f, 170.0f);
		slideFrame.setAnchor(128.0f / 2, 170.0f / 2);

		dashFrame = new FrameAnimator(texture, 1, 1.0f, 0.0f, 170.0f, 170.0f, 170.0f);
		dashFrame.setAnchor(128.0f / 2, 170.0f / 2);

		attackFrameA = new FrameAnimator(texture, 1, 1.0f, 510.0f, 170.0f, 170.0f, 170.0f);
		attackFrameA.setAnchor(128.0f / 2, 170.0f / 2);

		attackFrameB = new FrameAnimator(texture, 1, 1.0f, 680.0f, 170.0f, 170.0f, 170.0f);
		attackFrameB.setAnchor(128.0f / 2, 170.0f / 2);

		attackFrameC = new FrameAnimator(texture, 1, 1.0f, 850.0f, 170.0f, 170.0f, 170.0f);
		attackFrameC.setAnchor(128.0f / 2, 170.0f / 2);


		skillFrameA = new FrameAnimator(texture, 3, 3.0f, 170.0f, 510.0f, 170.0f, 170.0f);
		// The skill anchors sit lower than the rest: 180 / 2 = 90 and 210 / 2 = 105, against 85.
		skillFrameA.setAnchor(170.0f / 2, 180.0f / 2);

		skillFrameB = new FrameAnimator(texture, 5, 3.0f, 680.0f, 510.0f, 170.0f, 170.0f);
		skillFrameB.setAnchor(170.0f / 2, 210.0f / 2);

		deathFrame = new FrameAnimator(texture, 2, 5.0f, 340.0f, 680.0f, 170.0f, 170.0f);
		deathFrame.setAnchor(170.0f / 2, 170.0f / 2);	

		victoryFrame = new FrameAnimator(texture, 2, 2.0f, 680.0f, 680.0f, 170.0f, 170.0f);
		victoryFrame.setAnchor(170.0f / 2, 170.0f / 2);

		// Starts on idle so draw can render before any setFrame call.
		currentFrame = idleFrame;
		currentFrame.restart();
	}

	@Override
	public final void draw() {
		// Scale is divided by 1.6 before it reaches the animation, so a scale of 1.6 becomes 1.0.
		currentFrame.setTransform(posX, posY, rotation, scaleX / 1.6f, scaleY / 1.6f);
	}

	@Override
	public final void setFrame(int frame) {
		// Stored before the switch, so update's switch sees the new code even when no case matches
		// it.
		this.frame = frame;
		

		switch (frame) {
		case 1:
			currentFrame = idleFrame;
			break;

		case 2:
			currentFrame = hurtFrame;
			break;

		case 3:
			currentFrame = runFrameA;
			break;

		case 4:
			currentFrame = runFrameB;
			break;

		case 5:
			currentFrame = deathFrame;
			break;
			
		case 6:
			currentFrame = dashFrame;
			break;

		case 7:
			currentFrame = jumpFrame;
			// The sound plays on every call with code 7, 10 or 11, repeats included.
			Engine.playSound(ServiceRegistry.jumpSound, Config.soundVolume);
			break;

		case 8:
			currentFrame = fallFrame;
			break;

		case 9:
			currentFrame = slideFrame;
			break;

		case 10:
			currentFrame = attackFrameA;
			Engine.playSound(ServiceRegistry.annesOnExploded, Config.soundVolume);

			break;

		case 11:
			currentFrame = attackFrameB;
			Engine.playSound(ServiceRegistry.annesOnFreezed, Config.soundVolume);
			break;

		case 12:
			currentFrame = attackFrameC;
			break;

		case 13:
			currentFrame = skillFrameA;
			// Rotation is zeroed here, and update keeps zeroing it each tick for codes 13 to 15.
			rotation = 0;
			
			break;
			
		case 14:
			currentFrame = skillFrameB;
			rotation = 0;
			break;

		case 15:
			currentFrame = victoryFrame;
			rotation = 0;
			break;

		// An unknown code keeps the previous animation, which is still rewound below.
		default:
			break;
		}

		// Runs for every call, so sending the same code again restarts its animation from index 0.
		currentFrame.setFrame(0);
		currentFrame.restart();
	}

	@Override
	public final void update() {
		// Advances first, so the checks below see this tick's index.
		currentFrame.update();
				
		switch (frame) {
		case 15:
			rotation = 0;
			break;

		case 13:
			// hold the skill animation on its third frame
			if (currentFrame.isPlaying()
					&& currentFrame.getFrame() == 2) {
				// Once index 2 is reached, it is pinned there and paused until the next setFrame
				// call restarts it.
				currentFrame.setFrame(2);
				currentFrame.pause();
			}
			rotation = 0;
			break;

		case 14:
			if (currentFrame.getFrame() > 0
					&& currentFrame.getFrame() == 4) {
				// Reaching index 4 sends it back to index 2, so this skill keeps cycling through
				// its later indices instead of ending.
				currentFrame.setFrame(2);
			}
			rotation = 0;
			break;

		default:
			break;
		}
	}
}
