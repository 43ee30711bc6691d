/*
 * Builds the Rich badge, worth 20 points; slot 13 unlocks when gold exceeds 999, so it needs at
 * least 1000.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class RichAchievement extends Achievement
{
	public RichAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge14, 0, 0, 64, 64 );
		this.title      = "Rich";
		this.goalText   = "Earn 999 gold";
		this.unlockText = "save 999 gold!";
		this.points     = 20;
		
		this.unlocked   = false;
	}
}
