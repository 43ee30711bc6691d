/*
 * Only passes the Nancy sheet path and variant 2 to Striker's constructor.
 */
package app.game;

/**
 * The second striker (variant 2): Striker's states and weapon poses on its own sheet, with its own
 * voice.
 */
public final class StrikerActor extends Striker {

	public StrikerActor() {
		super("BeatItFly/Character/Striker/Nancy.png", 2);
	}
}
