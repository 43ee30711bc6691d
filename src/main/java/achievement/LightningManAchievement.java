/*
 * Builds the Lightning man badge, worth 10 points; slot 7 unlocks once thunderUsed reaches 50 and
 * is saved under THUNDERUSED.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class LightningManAchievement extends Achievement
{
	public LightningManAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge8, 0, 0, 64, 64 );
		this.title      = "Lightning man";
		this.goalText   = "use item thunder for 50 times";
		this.unlockText = "summon thunder 50 times!";
		this.points     = 10;
		
		this.unlocked   = false;
	}
}
