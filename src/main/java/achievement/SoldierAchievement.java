/*
 * Builds the Soldier badge, worth 10 points; slot 3 is the lowest beatTimes tier and unlocks when
 * beatTimes reaches 50.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class SoldierAchievement extends Achievement
{
	public SoldierAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge4, 0, 0, 64, 64 );
		this.title      = "Soldier";
		this.goalText   = "hit 50 times";
		this.unlockText = "swing 50 times!";
		this.points     = 10;
		
		this.unlocked   = false;
	}
}
