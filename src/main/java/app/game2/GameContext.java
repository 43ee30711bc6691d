package app.game2;

import app.game.Balance;
import app.game.GameServices;
import app.game.LayerHolder;
import app.game.ModulePair;
import app.game.PatternShooter;
import app.game.Player2;
import app.game.PlayerShip;
import app.game.SceneController;
import app.game.Stage;
import app.game.WorldScene;
import game.hummingbird.graphics.TouchInput;

/**
 * Static state shared across the game. The constructor sets state 1 and replaces roundCamera.
 */
public final class GameContext {	
	public static int state;
	public static PatternShooter roundCamera;
	public static WorldScene hudScene;
	public static SceneController lowClouds;
	
	public static Stage world;
	public static LayerHolder backdrop;
	public static ModulePair spawners;
	public static GameServices hud;
	
	public static PlayerShip flyer;
	public static Player2 striker;

	public GameContext() {
		state = 1;
		roundCamera = new PatternShooter();
	}
	
	public static void release() {
		// flyer, striker, world, spawners and hudScene must already be set, or release fails
		// part-way.
		GameContext.state = 100;
		roundCamera.reset();
		Balance.reset();
		flyer.onStart();
		striker.restart();
		world.start();
		spawners.init();
		hudScene.resetHud();
		TouchInput.resetPhases();
		// Ticks / 60, for example 3600 gives 60. It is stored before saveGame so the save includes
		// it.
		GameManager.getProgress().setPlayTime(
				GameManager.getElapsedTicks() / 60L);
		GameManager.getProgress().saveGame();		
	}
}
