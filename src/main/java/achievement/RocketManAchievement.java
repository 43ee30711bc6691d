/*
 * Builds the Rocket Man badge, worth 10 points; slot 9 unlocks once missileUsed reaches 40 and is
 * saved under MISSLEUSED.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class RocketManAchievement extends Achievement
{
	public RocketManAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge10, 0, 0, 64, 64 );
		this.title      = "Rocket Man";
		this.goalText   = "use item  missile for 40 times";
		this.unlockText = "use missle 40 times!";  
		this.points     = 10;
		
		this.unlocked   = false;
	}
}
