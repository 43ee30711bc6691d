/*
 * Plays short visual effects at world points. trigger starts an effect by id, update advances and
 * counts down the active ones once per call, and draw positions or renders them. Ids 1 to 3 and 7
 * use popup animations, ids 4 to 6 use sprite-sheet animators whose points moveEffect can change
 * while they run, id 8 covers the screen at the roundCamera, and id 9 plays one of two Flash
 * instances. Each effect has its own active flag and countdown, so several can run at once, and
 * retriggering an effect restarts its countdown.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;

public final class EffectManager extends Actor2 {
	
	/**
	 * Lengths in update calls: ids 1 to 3 last 120, and ids 4 to 8 last 60.
	 */
	private final int durationE, durationD, durationC;
	private final int durationU, durationS, durationT;
	private final int durationF, durationV;
	/**
	 * Countdowns that drop by one per update while their effect is active, and the flag clears
	 * when one reaches 0. So an effect set to 60 stays active for exactly 60 updates.
	 */
	private int timerE, timerD, shotTimerC;
	private int timerU, timerS, timerT;
	private int timerF, timerV;
	private FrameAnimator gearSprite, ringSprite, wingSprite, shieldSprite, glowSprite;
	private Flash flashEffect;
	private Flash trailEffect;
	private float ringX, ringY, gearX, gearY, wingX, wingY;
	private boolean flameActive, sparkActive, flameLit;
	private boolean ringActive, gearActive, wingActive;
	private boolean pulseActive, shieldActive, glowActive;
	public boolean flashRunning, trailRunning;
	private PopupAnimation sparkSprite, flameSprite;
	private PopupAnimation explodeSprite;
	private PopupAnimation pulseSprite;
	
	public EffectManager() {
		
		durationE = durationD = durationC = 120;
		durationU = durationS = durationT = durationF = durationV = 60;
		timerE = timerD = timerU = timerS = timerT = timerF = timerV = 0;
		// Runs first, so the posX and posY copied into the three effect points at the end are the
		// values reset leaves.
		reset();
		flameSprite = ServiceRegistry.fireExplodePopup;
		sparkSprite = ServiceRegistry.iceExplode1Popup;
		// A 32 by 32 region anchored at its centre, built for the id 1 popup. The other popups are
		// taken from ServiceRegistry.
		Quad quad = new Quad(ServiceRegistry.iceRegion, 0, 0, 32, 32);
		quad.setMeshCount(8);
		quad.setAnchor(16, 16);
		explodeSprite = new PopupAnimation("BeatItFly/ForTest/iceExplode.psi", quad);
		pulseSprite = ServiceRegistry.redFeatherPopup;
		// Each 128 by 128 animator is anchored at 64, 64, so its transform puts its centre on the
		// given point.
		gearSprite = new FrameAnimator(ServiceRegistry.iceExplodeTexture, 16, 48, 0, 0, 128, 128);
		gearSprite.setAnchor(64, 64);
		gearSprite.setMode(4);
		gearSprite.restart();
		ringSprite = new FrameAnimator(ServiceRegistry.missileExplodeTexture, 16, 60, 0, 0, 128, 128);
		ringSprite.setAnchor(64, 64);
		ringSprite.setMode(4);
		ringSprite.restart();
		wingSprite = new FrameAnimator(ServiceRegistry.blackBirdExplodeTexture, 16, 48, 0, 0, 128, 128);
		wingSprite.setAnchor(64, 64);
		wingSprite.setMode(4);
		wingSprite.restart();
		shieldSprite = new FrameAnimator(ServiceRegistry.hitPlaneBowTexture, 2, 30, 0, 0, 400, 240);
		shieldSprite.restart();
		glowSprite = new FrameAnimator(ServiceRegistry.speedLineTexture, 2, 30, 0, 0, 400, 240);
		glowSprite.restart();
		flashEffect = new Flash();
		trailEffect = new Flash();
		flameActive = sparkActive = flameLit = false;
		ringActive = gearActive = wingActive = false;
		pulseActive = shieldActive = glowActive = false;
		flashRunning = trailRunning = false;
		ringX = posX; ringY = posY;
		gearX = posX; gearY = posY;
		wingX = posX; wingY = posY;
	}
	
	/**
	 * Starts effect id at x, y, and ids outside 1 to 9 do nothing. Ids 4 to 6 rewind their
	 * animator to frame 0 at tint 255, because update pauses it at frame 15 with tint 0.
	 */
	public final void trigger(float x, float y, int id) {
		
		switch (id) {
		case 1:
			flameActive = true;
			explodeSprite.spawn(x, y);
			timerE = durationE;
			break;
		case 2:
			sparkActive = true;
			flameSprite.spawn(x, y);
			timerD = durationD;
			break;
		case 3:
			flameLit = true;
			sparkSprite.spawn(x, y);
			shotTimerC = durationC;
			break;
		case 4:
			ringActive = true;
			ringSprite.setFrame(0);
			ringSprite.setTint(255);
			ringSprite.restart();
			// Id 4 stores its point in wingX and wingY, which draw uses for ringSprite. In the
			// same way, id 5 pairs wingSprite with ringX and ringY, and id 6 pairs gearSprite with
			// gearX and gearY.
			wingX = x; wingY = y;
			timerU = durationU;
			break;
		case 5:
			gearActive = true;
			wingSprite.setFrame(0);
			wingSprite.setTint(255);
			wingSprite.restart();
			ringX = x; ringY = y;
			timerS = durationS;
			break;
		case 6:
			wingActive = true;
			gearSprite.setFrame(0);
			gearSprite.setTint(255);
			gearSprite.restart();
			gearX = x; gearY = y;
			timerT = durationT;
			break;
		case 7:
			pulseActive = true;
			// The pulse spawns 32 units to the right of the given x.
			pulseSprite.spawn(x + 32, y);
			timerF = durationF;
			break;
		case 8:
			shieldActive = true;
			shieldSprite.restart();
			timerV = durationV;
			break;
		// Has no countdown; it runs until the effect reports hidden. Progress modes other than 1
		// and 2 start nothing.
		case 9:
			if(GameManager.getProgress().charId == 1) {
				flashRunning = true;
				flashEffect.play();
			} else if(GameManager.getProgress().charId == 2) {
				trailRunning = true;
				trailEffect.play();
			}
			break;
		}
	}
	/**
	 * Moves a running id 4, 5 or 6 effect, with the same field pairing as trigger. Other ids are
	 * ignored, and the active flag is not checked.
	 */
	public final void moveEffect(float x, float y, int id) {
		switch (id) {
		case 4:
			wingX = x; wingY = y;
			break;
		case 5:
			ringX = x; ringY = y;
			break;
		case 6:
			gearX = x; gearY = y;
			break;
		}
	}
	/**
	 * Here draw does the rendering and update advances animations and timers.
	 */
	@Override
	public final void draw() {
		// Popups are drawn in the order pulse, id 2, id 3, id 1. The id 4 to 6 animators are only
		// given their transform here.
		if (pulseActive)
			pulseSprite.render();
		if (sparkActive)
			flameSprite.render();
		if (flameLit)
			sparkSprite.render();
		if (flameActive)
			explodeSprite.render();
		if (ringActive)
			ringSprite.setUniformTransform(wingX, wingY, 0.0f, 4.0f);
		if (gearActive)
			wingSprite.setUniformTransform(ringX, ringY, 5.0f, 2.5f);
		if (wingActive)
			gearSprite.setUniformTransform(gearX, gearY, 5.0f, 2.5f);
		if (shieldActive)
			shieldSprite.setPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
		// The glow is placed only while no shield is active.
		if (glowActive && !shieldActive)
			glowSprite.setPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
		// Only one Flash is drawn; when both run, the first one wins.
		if (flashRunning)
			flashEffect.draw();
		else if (trailRunning)
			trailEffect.draw();
	}
	@Override
	public final void update() {
		if (flameActive) {
			explodeSprite.update();
			timerE--;
			if (timerE <= 0)
				flameActive = false;
		}
		// Ids 2 and 3 snap to the flyer on every update, so trigger's x, y only matter for their
		// spawn.
		if (sparkActive) {
			flameSprite.setPosition(GameContext.flyer.getX(), GameContext.flyer.getY());
			flameSprite.update();
			timerD--;
			if (timerD <= 0)
				sparkActive = false;
		}
		if (flameLit) {
			sparkSprite.setPosition(GameContext.flyer.getX(), GameContext.flyer.getY());
			sparkSprite.update();
			shotTimerC--;
			if (shotTimerC <= 0)
				flameLit = false;
		}
		// At frame 15 the tint drops to 0 and playback pauses, so the effect stays invisible until
		// its 60-update countdown ends.
		if (ringActive) {
			if (ringSprite.getFrame() == 15) {
				ringSprite.setTint(0);
				ringSprite.pause();
			}
			ringSprite.update();
			timerU--;
			if (timerU <= 0)
				ringActive = false;
		}
		if (gearActive) {
			if (wingSprite.getFrame() == 15) {
				wingSprite.setTint(0);
				wingSprite.pause();
			}
			wingSprite.update();
			timerS--;
			if (timerS <= 0)
				gearActive = false;
		}
		if (wingActive) {
			if (gearSprite.getFrame() == 15) {
				gearSprite.setTint(0);
				gearSprite.pause();
			}
			gearSprite.update();
			timerT--;
			if (timerT <= 0)
				wingActive = false;
		}
		if (pulseActive) {
			pulseSprite.update();
			timerF--;
			if (timerF <= 0)
				pulseActive = false;
		}
		if (shieldActive) {
			shieldSprite.update();
			timerV--;
			if (timerV <= 0)
				shieldActive = false;
		}
		// Glow is re-evaluated every frame. It needs the flyer's moveX minus 1 to exceed
		// speedLimit, for example 21.5 gives 20.5 > 20, and the roundCamera must be following the
		// flyer.
		if ((GameContext.flyer.getMoveX() - 1) > GameConstants.speedLimit && GameContext.roundCamera.getTarget() == GameContext.flyer) {
			glowSprite.update();
			glowActive = true;
		}else{
			glowActive = false;
		}
		// For these effects, hidden set true means finished.
		if (flashRunning) {
			// Because of the else, the trail neither advances nor finishes while the flash is
			// running.
			if (flashEffect.hidden)
				flashRunning = false;
			else
				flashEffect.update();
		}
		else if (trailRunning) {
			if (trailEffect.hidden)
				trailRunning = false;
			else
				trailEffect.update();
		}
	}
	
}
