/*
 * Pairs an AmmoHud owner with a package-visible state that starts at 0.
 */
package app.game;

public final class ScreenRef {
	
	private AmmoHud owner;
	
	int state;
	
	public ScreenRef(AmmoHud owner) {
		this.owner = owner;
		state = 0;
	}
}
