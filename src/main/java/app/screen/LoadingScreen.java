package app.screen;

import app.game2.*;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.*;
import java.util.HashMap;
import java.util.Map;

/**
 * Loading page that starts the game-start task once, waits for it and a minimum frame count, then
 * switches to gameplay.
 */
public final class LoadingScreen extends FadeScreen
{
	private Quad primarySpinner;
	private Quad secondarySpinner;
	private Quad activeSpinner;

	private int tipIndex;
	private TipText tipProvider;
	private int frameCounter;
	private FontRenderer font;

	boolean gameStarting;
	private boolean loadStarted;
	private boolean gameStarted;

	public LoadingScreen()
	{
		this.primarySpinner = new Quad(ServiceRegistry.loadingFrame1, 0.0f, 0.0f, 128.0f, 128.0f);
		this.primarySpinner.setAnchor(64.0f, 64.0f);
		this.secondarySpinner = new Quad(ServiceRegistry.loadingFrame2, 0.0f, 0.0f, 128.0f, 128.0f);
		this.secondarySpinner.setAnchor(64.0f, 64.0f);
		this.activeSpinner = null;

		// A tip is chosen at random here, and resetScreen rolls a new one.
		this.tipIndex = Engine.randomInt(0, 24);
		this.tipProvider = new TipText();
		this.frameCounter = 0;

		this.font = ServiceRegistry.fontWhite;

		this.gameStarting = false;
		this.loadStarted = false;

		this.alpha = 255;
		this.posX = 278.0f;
		this.posY = 213.0f;

		this.moveX = 0.6f;

		// scale grows by 0.1 per frame in update while waiting, reaching 1.0 after 10 frames.
		this.scale = 0.0;
	}

	private void applyAlpha()
	{
		this.primarySpinner.setTint(this.alpha);
		this.secondarySpinner.setTint(this.alpha);
	}

	/**
	 * Runs on the loader thread once the round is built; update() then starts play.
	 */
	static void onAssetsLoaded(LoadingScreen owner)
	{
		owner.gameStarting = true;
	}

	// A camera move is still running
	private boolean isTransitionActive()
	{
		return Engine.getCamera().getSpeed() != 0.0f;
	}

	@Override
	public final void resetScreen()
	{
		this.gameStarting = false;
		this.loadStarted = false;
		this.gameStarted = false;

		this.alpha = 255;
		this.posX = 150.0f;
		this.applyAlpha();

		this.tipIndex = Engine.randomInt(0, 24);
		this.frameCounter = 0;

		this.scale = 0.0;

		this.posX = 278.0f;
		this.posY = 213.0f;
	}

	@Override
	public final void draw()
	{
		this.font.setScale(0.26f);
		this.font.setSpacing(-27.0f);
		this.font.drawTextColored(Engine.getCamera().getPositionX() + this.posX - 238.0f, Engine.getCamera().getPositionY() + this.posY - 146.0f, "Tips:\n" + this.tipProvider.getTip(this.tipIndex), this.alpha);

		this.font.setScale(0.32f);
		this.font.setSpacing(-25.0f);
		this.font.drawTextColored(Engine.getCamera().getPositionX() + this.posX + 27.0f, Engine.getCamera().getPositionY() + this.posY, "LOADING...", this.alpha);

		// update the loading spinner
		if (this.activeSpinner != null)
		{
			// activeSpinner is null until update assigns one. For character types other than 1 and 2
			// it keeps its previous value, which is null on the first load.
			this.activeSpinner.setUniformTransform(Engine.getCamera().getPositionX() + this.posX, Engine.getCamera().getPositionY() + this.posY, (float) this.scale, 0.36f);
		}
	}

	@Override
	public final void update()
	{
		// check if we should finish the loading screen
		if (this.gameStarted && !this.isTransitionActive())
		{
			// This check comes before the start block below, so the scene switch happens at the
			// earliest one frame after gameStarted is set, and only once no transition is active.
			ServiceRegistry.menuMusic.stop();

			// start the selected stage's background music
			if (GameManager.getSelectedTrack() == 1)
			{
				if (!ServiceRegistry.cityMusic.isPlaying())
				{
					// The isPlaying guards keep the stage track from restarting if this block runs
					// on more than one frame. Tracks other than 1 to 4 get no stage music.
					ServiceRegistry.cityMusic.play();
				}
			}
			else if (GameManager.getSelectedTrack() == 2)
			{
				if (!ServiceRegistry.forestMusic.isPlaying())
				{
					ServiceRegistry.forestMusic.play();
				}
			}
			else if (GameManager.getSelectedTrack() == 3)
			{
				if (!ServiceRegistry.beachMusic.isPlaying())
				{
					ServiceRegistry.beachMusic.play();
				}
			}
			else if (GameManager.getSelectedTrack() == 4)
			{
				if (!ServiceRegistry.xmasMusic.isPlaying())
				{
					ServiceRegistry.xmasMusic.play();
				}
			}

			// switch to gameplay and force garbage collect
			GameManager.setSceneState(5);
			System.gc();
		}

		// apply the current alpha to the spinners
		this.applyAlpha();

		// start loading content
		if (!this.loadStarted)
		{
			if (GameManager.getProgress().getCharId() == 1)
			{
				this.activeSpinner = this.primarySpinner;
			}
			else if (GameManager.getProgress().getCharId() == 2)
			{
				this.activeSpinner = this.secondarySpinner;
			}

			AssetLoader action = new AssetLoader(this);
			// loadStarted makes the fade and the background task start only once per reset.
			GameManager.setFadeState(3);
			Engine.runTask(action);
			this.loadStarted = true;
		}

		// run the start game actions
		if (this.gameStarting && this.frameCounter >= 10)
		{
			// Starting waits for gameStarting and at least 10 counted frames, so the screen shows
			// for at least 10 frames even if loading finishes sooner.
			Engine.finishLoading();
			this.gameStarting = false;
			gameStarted = true;

			// log the game start event
			Map<String, String> flurryParams = new HashMap<String, String>();
			flurryParams.put(Config.profileKey, GameManager.getProgress().getUserName());
			flurryParams.put(GameManager.getProgress().getLevel() + "", GameManager.getProgress().getExp() + "");
			flurryParams.put(GameManager.getProgress().getHitTimes() + "", GameManager.getProgress().getGold() + "");
			com.flurry.android.FlurryAgent.logEvent("StartGame", flurryParams);
		}
		else
		{
			// While waiting, the position is pinned to 278, 213 every frame, overriding any
			// movement.
			this.posX = 278.0f;
			this.posY = 213.0f;
			this.scale += 0.1f;
			this.frameCounter++;
		}
	}
}
