/*
 * Builds the Surfer badge, worth 20 points; slot 2 unlocks once beachDistance reaches 4500 and is
 * saved under MAXBEACHDIS.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class SurferAchievement extends Achievement
{
	public SurferAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge3, 0, 0, 64, 64 );
		this.title      = "Surfer";
		this.goalText   = "distance over 4500 in beach stage";
		this.unlockText = "fly over 4500!";
		this.points     = 20;
		
		this.unlocked   = false;
	}
}
