/*
 * Builds the Diamond badge, worth 30 points; slot 12 unlocks when messagesSent reaches 50, the top
 * of three message tiers.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class DiamondAchievement extends Achievement
{
	public DiamondAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge13, 0, 0, 64, 64 );
		this.title      = "Diamond";
		this.goalText   = "Send 50 messages to your friends";
		this.unlockText = "success sent 50 messages!";
		this.points     = 30;
		
		this.unlocked   = false;
	}
}
