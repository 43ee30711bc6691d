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
public final class LoadingScreen extends PageScreen
{
	private Quad primarySpinner;
	private Quad secondarySpinner;
	private Quad activeSpinner;

	private int tipIndex;
	private TipProvider tipProvider;
	private int frameCounter;
	private FontRenderer font;

	boolean gameStarting;
	private boolean loadStarted;

	public LoadingScreen()
	{
		this.primarySpinner = new Quad(ServiceRegistry.primarySpinnerTexture, 0.0f, 0.0f, 128.0f, 128.0f);
		this.primarySpinner.setAnchor(64.0f, 64.0f);
		this.secondarySpinner = new Quad(ServiceRegistry.secondarySpinnerTexture, 0.0f, 0.0f, 128.0f, 128.0f);
		this.secondarySpinner.setAnchor(64.0f, 64.0f);
		this.activeSpinner = null;

		// A tip is chosen at random here, and resetPage rolls a new one.
		this.tipIndex = Engine.randomInt(0, 24);
		this.tipProvider = new TipProvider();
		this.frameCounter = 0;

		this.font = ServiceRegistry.textFont;

		this.gameStarting = false;
		this.loadStarted = false;

		this.alpha = 255;
		this.posX = 278.0f;
		this.posY = 213.0f;

		this.moveX = 0.6f;

		// scale grows by 0.1 per frame in draw while waiting, reaching 1.0 after 10 frames.
		this.scale = 0.0;
	}

	private void applyAlpha()
	{
		this.primarySpinner.setTint(this.alpha);
		this.secondarySpinner.setTint(this.alpha);
	}

	@Override
	public final void resetPage()
	{
		this.gameStarting = false;
		this.loadStarted = false;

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
	public final void update()
	{
		this.font.setScale(0.26f);
		this.font.setSpacing(-27.0f);
		this.font.drawTextColored(Engine.getCamera().getOffsetX() + this.posX - 238.0f, Engine.getCamera().getOffsetY() + this.posY - 146.0f, "Tips:\n" + this.tipProvider.getTip(this.tipIndex), this.alpha);

		this.font.setScale(0.32f);
		this.font.setSpacing(-25.0f);
		this.font.drawTextColored(Engine.getCamera().getOffsetX() + this.posX + 27.0f, Engine.getCamera().getOffsetY() + this.posY, "LOADING...", this.alpha);

		// update the loading spinner
		if (this.activeSpinner != null)
		{
			// activeSpinner is null until draw assigns one. For character types other than 1 and 2
			// it keeps its previous value, which is null on the first load.
			this.activeSpinner.setUniformTransform(Engine.getCamera().getOffsetX() + this.posX, Engine.getCamera().getOffsetY() + this.posY, (float) this.scale, 0.36f);
		}
	}

	@Override
	public final void draw()
	{
		// check if we should finish the gameplay transition
		if (this.leaving)
		{
			this.updateLeave();
		}

		// check if we should finish the loading screen
		if (this.gameStarted && !this.isTransitionActive())
		{
			// This check comes before the start block below, so the scene switch happens at the
			// earliest one frame after gameStarted is set, and only once no transition is active.
			ServiceRegistry.menuMusic.stop();

			// start the selected stage's background music
			if (GameManager.getSelectedTrack() == 1)
			{
				if (!ServiceRegistry.stage1Music.isPlaying())
				{
					// The isPlaying guards keep the stage track from restarting if this block runs
					// on more than one frame. Tracks other than 1 to 4 get no stage music.
					ServiceRegistry.stage1Music.play();
				}
			}
			else if (GameManager.getSelectedTrack() == 2)
			{
				if (!ServiceRegistry.stage2Music.isPlaying())
				{
					ServiceRegistry.stage2Music.play();
				}
			}
			else if (GameManager.getSelectedTrack() == 3)
			{
				if (!ServiceRegistry.stage3Music.isPlaying())
				{
					ServiceRegistry.stage3Music.play();
				}
			}
			else if (GameManager.getSelectedTrack() == 4)
			{
				if (!ServiceRegistry.stage4Music.isPlaying())
				{
					ServiceRegistry.stage4Music.play();
				}
			}

			// switch to gameplay and force garbage collect
			GameManager.setSceneState(5);
			System.gc();
		}

		// apply the current alpha to the spinners
		this.applyAlpha();

		// start loading content
		if (!this.loadStarted && !this.leaving)
		{
			if (GameManager.getProgress().getCharacterType() == 1)
			{
				this.activeSpinner = this.primarySpinner;
			}
			else if (GameManager.getProgress().getCharacterType() == 2)
			{
				this.activeSpinner = this.secondarySpinner;
			}

			GameStartCallback action = new GameStartCallback(this);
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
			flurryParams.put(Config.profileKey, GameManager.getProgress().getProfileName());
			flurryParams.put(GameManager.getProgress().getLevel() + "", GameManager.getProgress().getExperience() + "");
			flurryParams.put(GameManager.getProgress().getSessionCount() + "", GameManager.getProgress().getGold() + "");
			com.flurry.android.v.a("StartGame", flurryParams);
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
