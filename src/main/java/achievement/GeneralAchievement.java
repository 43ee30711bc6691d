/*
 * Builds the General badge, worth 30 points; slot 5 is the highest beatTimes tier, at 1000, above
 * Soldier and Lieutenant.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class GeneralAchievement extends Achievement
{
	public GeneralAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge6, 0, 0, 64, 64 );
		this.title      = "General";
		this.goalText   = "hit 1000 times";
		this.unlockText = "swing 1000 times!";
		this.points     = 30;
		
		this.unlocked   = false;
	}
}
