/*
 * Builds the City Hunter badge, worth 10 points; slot 0 unlocks when cityDistance reaches 1600 and
 * is saved under MAXCITYDIS.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class CityHunterAchievement extends Achievement
{
	public CityHunterAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge1, 0, 0, 64, 64 );
		this.title      = "City Hunter";
		this.goalText   = "Distance over 1600 in City stage";
		this.unlockText = "fly over 1600!";
		this.points     = 10;
		
		this.unlocked   = false;
	}
}
