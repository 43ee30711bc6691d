/*
 * Builds the Birds Lover badge, worth 10 points; checkAchievements unlocks slot 6 once redBirdHit
 * reaches 25.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class BirdsLoverAchievement extends Achievement
{
	public BirdsLoverAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge7, 0, 0, 64, 64 );
		this.title      = "Birds Lover";
		this.goalText   = "kiss red bird 25 times";
		this.unlockText = "kiss red bird 25 times";
		this.points     = 10;
		
		this.unlocked   = false;
	}
}
