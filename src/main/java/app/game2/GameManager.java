/*
 * Keeps the app-wide scene number and audio fade in static fields, while one instance drives each
 * frame: update advances the counters and the fade, handles the back key, runs entry steps on a
 * scene change, then updates either the screens or the round's objects, and render draws the same
 * set in matching order. Achievement checks and the achievement popup run in every scene except
 * intro and quitting.
 */
package app.game2;

import com.android.vending.billing.KapowPurchaseCheckout;

import app.game.GameScreens;
import app.game.PlayerSave;
import game.hummingbird.Config;
import game.hummingbird.core.Bgm;
import game.hummingbird.core.Engine;
import game.hummingbird.core.HbeActivity;
import game.hummingbird.core.Sprite;

/**
 * Runs the game one scene at a time. OnMain builds it once and calls update() and render() every
 * frame. Scene states: 1 intro, 3 intro fading over the title, 8 title, 2 loading, 5 play, 6 pause,
 * 9 help, 7 next round, 0 quitting.
 */
public final class GameManager {

	/**
	 * The game's own checkout: setFadeState(n) buys coin pack n.
	 */
	public static KapowPurchaseCheckout purchaseCheckout;
	/**
	 * Volume factor of the music the fade state is driving, 0 to 1.
	 */
	public static float musicScale;

	private static PlayerSave progress;
	/**
	 * Chooses the stage music for the fade: 1 city, 2 forest, 3 beach, 4 Christmas; any other
	 * value gives no track.
	 */
	private static int selectedTrack = 1;
	private static int sceneState = 1;
	private static long frameCount;
	/**
	 * Counted alongside frameCount every update but, unlike it, can be set back by
	 * setElapsedTicks.
	 */
	private static long elapsedTicks;
	/**
	 * 0 leaves every volume untouched.
	 */
	private static int fadeState;

	private GameScreens screens;
	private int lastState;

	public GameManager() {
		// What the intro draws and plays before it loads anything itself.
		ServiceRegistry.introAnimationTexture = Engine.loadTexture("BeatItFly/GameUI/Intro/introAnimation.png");
		ServiceRegistry.introBackground = Engine.loadTexture("BeatItFly/GameUI/Intro/introBackground.png");
		ServiceRegistry.blankTexture = Engine.loadTexture("BeatItFly/GameUI/Intro/blank.png");
		ServiceRegistry.progressBarTexture = Engine.loadTexture("BeatItFly/GameUI/Intro/progressBar.png");
		ServiceRegistry.introSound = Engine.loadSound("Audio/Sound/intro.ogg");

		// These fields are static and outlive an instance, so building a new manager starts them
		// over.
		progress = null;
		selectedTrack = 1;
		frameCount = 0;
		elapsedTicks = 0;
		fadeState = 0;
		musicScale = 1.0f;
		sceneState = 1;
		lastState = 1;
		purchaseCheckout = new KapowPurchaseCheckout();
		screens = new GameScreens();
	}

	/**
	 * The current profile. Null until startSession().
	 */
	public static PlayerSave getProgress() {
		return progress;
	}

	/**
	 * Opens the save and loads the menu music and the interface sounds. Called on the intro's load
	 * frame and again when the intro reports ready, so a second call changes nothing.
	 */
	public static void startSession() {
		// Two separate checks: the save and the sounds are created independently, the sounds keyed
		// on menuMusic alone.
		if (progress == null) {
			progress = new PlayerSave();
		}
		if (ServiceRegistry.menuMusic == null) {
			ServiceRegistry.menuMusic = Engine.loadMusic("Audio/Music/Menu.ogg");
			ServiceRegistry.menuMusic.attachGroup(Config.audioGroup);
			ServiceRegistry.clickSound = Engine.loadSound("Audio/Sound/Menu/Click.ogg");
			ServiceRegistry.selectSound = Engine.loadSound("Audio/Sound/Menu/Select.ogg");
			ServiceRegistry.confirmSound = Engine.loadSound("Audio/Sound/Menu/Confirm.ogg");
			ServiceRegistry.backSound = Engine.loadSound("Audio/Sound/Menu/Back.ogg");
			ServiceRegistry.startSound = Engine.loadSound("Audio/Sound/Menu/Start.ogg");
			ServiceRegistry.pageSound = Engine.loadSound("Audio/Sound/Menu/Page.ogg");
			ServiceRegistry.openSound = Engine.loadSound("Audio/Sound/Menu/Open.ogg");
		}
	}

	public static int getSelectedTrack() {
		return selectedTrack;
	}

	public static void setSelectedTrack(int track) {
		selectedTrack = track;
	}

	public static int getSceneState() {
		return sceneState;
	}

	public static void setSceneState(int state) {
		sceneState = state;
	}

	public static long getFrameCount() {
		return frameCount;
	}

	/**
	 * Play time in ticks, 60 a second.
	 */
	public static long getElapsedTicks() {
		return elapsedTicks;
	}

	public static void setElapsedTicks(long ticks) {
		elapsedTicks = ticks;
	}

	/**
	 * 1 holds the stage music at full volume, 2 brings the menu music back in, 3 fades the playing
	 * music out (loading, result).
	 */
	public static void setFadeState(int state) {
		fadeState = state;
	}

	/**
	 * The logic pass: the screens, actors and HUD advance here, and render() draws them.
	 */
	public final void update() {
		++frameCount;
		++elapsedTicks;
		updateFade();

		if (HbeActivity.isBackKeyPressed()) {
			// The flag is cleared first so one press is handled once, not on every frame.
			HbeActivity.clearBackKeyPressed();
			onBackKey();
		}

		// Entry steps of the state that was set since the last frame. The title reached from the
		// intro (3) is already running and is not reset. Only the title resets the loading screen
		// for the next stage: the title's reset reloads the save slots into the profile, which
		// loading a stage (2) must keep. The round registered its own camera; the menus get a
		// plain one back.
		if (sceneState != lastState) {
			if (sceneState == 8 && lastState != 3) {
				Engine.register(new Sprite());
				screens.release();
			} else if (sceneState == 7) {
				GameContext.release();
				sceneState = 5;
			}
			lastState = sceneState;
		}

		switch (sceneState) {
		case 1:
		case 2:
		case 3:
		case 8:
			screens.update();
			break;
		case 5:
			GameContext.roundCamera.update();
			GameContext.backdrop.update();
			GameContext.world.update();
			GameContext.spawners.update();
			GameContext.lowClouds.update();
			GameContext.flyer.update();
			GameContext.striker.update();
			GameContext.hud.update();
			GameContext.hudScene.updateHud();
			break;
		case 6:
		case 9:
			// Pause and help update only the HUD, while render still draws the whole round,
			// frozen.
			GameContext.hudScene.updateHud();
			break;
		default:
			break;
		}
		if (sceneState != 1 && sceneState != 0) {
			screens.checkAchievements();
		}
	}

	/**
	 * The draw pass, after OnMain has cleared the screen.
	 */
	public final void render() {
		switch (sceneState) {
		case 1:
		case 2:
		case 3:
		case 8:
			screens.draw();
			break;
		case 5:
		case 6:
		case 9:
			GameContext.backdrop.draw();
			GameContext.world.draw();
			GameContext.spawners.render();
			GameContext.lowClouds.draw();
			GameContext.flyer.draw();
			GameContext.striker.draw();
			GameContext.hud.draw();
			GameContext.hudScene.drawHud();
			break;
		default:
			break;
		}
		if (sceneState != 1 && sceneState != 0) {
			screens.drawAchievementPopup();
		}
	}

	/**
	 * The back key: in play, pause or help it asks "Back To Menu ?"; on the title it shows the exit
	 * ad, whose dismiss quits.
	 */
	private void onBackKey() {
		if (sceneState == 5 || sceneState == 6 || sceneState == 9) {
			// Android dialogs must be created on the UI thread, so the request is posted there
			// rather than shown from the game loop.
			Engine.getActivity().runOnUiThread(new BackMenuDialogRunnable(this));
		} else if (sceneState == 3 || sceneState == 8) {
			Engine.getActivity().runOnUiThread(new ShowAdRunnable(this));
		}
	}

	private static void updateFade() {
		Bgm music = null;
		if (fadeState == 1) {
			musicScale = 1.0f;
			music = trackMusic();
		} else if (fadeState == 2) {
			musicScale += 0.02f;
			if (musicScale > 1.0f) {
				musicScale = 1.0f;
			}
			music = ServiceRegistry.menuMusic;
		} else if (fadeState == 3) {
			// Example: from 1.0, falling 0.02 per frame reaches 0 after 50 frames, about 0.8 s at
			// 60 ticks a second; state 2 climbs back the same way, and state 1 rewrites full
			// volume every frame.
			musicScale -= 0.02f;
			if (musicScale < 0) {
				musicScale = 0;
			}
			// While the stage music fades, the menu music is lowered too if it is still playing.
			if (ServiceRegistry.menuMusic != null && ServiceRegistry.menuMusic.isPlaying()) {
				ServiceRegistry.menuMusic.setVolume(musicScale);
			}
			music = trackMusic();
		}
		// trackMusic returns null for a track outside 1 to 4, and menuMusic is null before
		// startSession, so the volume is set only when a track exists.
		if (music != null) {
			music.setVolume(musicScale);
		}
	}

	private static Bgm trackMusic() {
		switch (selectedTrack) {
		case 1:
			return ServiceRegistry.cityMusic;
		case 2:
			return ServiceRegistry.forestMusic;
		case 3:
			return ServiceRegistry.beachMusic;
		case 4:
			return ServiceRegistry.xmasMusic;
		default:
			return null;
		}
	}
}
