/*
 * Builds the Volvo badge, worth 40 points, the most of any slot; slot 14 unlocks when gold exceeds
 * 3000.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class VolvoAchievement extends Achievement
{
	public VolvoAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge15, 0, 0, 64, 64 );
		this.title      = "Volvo";
		this.goalText   = "Earn 3000 gold";
		this.unlockText = "save 3000 gold!";
		this.points     = 40;
		
		this.unlocked   = false;
	}
}
