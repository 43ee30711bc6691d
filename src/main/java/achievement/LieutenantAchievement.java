/*
 * Builds the Lieutenant badge, worth 20 points; slot 4 is the middle beatTimes tier and unlocks
 * when beatTimes reaches 200.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class LieutenantAchievement extends Achievement
{
	public LieutenantAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge5, 0, 0, 64, 64 );
		this.title      = "Lieutenant";
		this.goalText   = "hit 200 times";
		this.unlockText = "swing 200 times!";
		this.points     = 20;
		
		this.unlocked   = false;
	}
}
