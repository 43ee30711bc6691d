package app.game;

import app.game2.GameContext;

public final class SceneController {
	
	private ParticleSpawner display;
	
	public SceneController() {
		display = new ParticleSpawner();
	}
	public final void update() {
		display.update();
	}
	/**
	 * The track's front layers (world.finish) are drawn here, before the spawner draws.
	 */
	public final void draw() {
		GameContext.world.finish();
		display.draw();
	}
	
}
