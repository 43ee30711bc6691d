/*
 * Builds the Ice Man badge, worth 10 points; slot 8 unlocks once freezeTimes reaches 30, and the
 * popup shows unlockText.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class IceManAchievement extends Achievement
{
	public IceManAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge9, 0, 0, 64, 64 );
		this.title      = "Ice Man";
		this.goalText   = "Be frozen for 30 times";
		this.unlockText = "kiss blue bird 30 times!";
		this.points     = 10;
		
		this.unlocked   = false;
	}
}
