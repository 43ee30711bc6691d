/*
 * Builds the Jade badge, worth 20 points; slot 11 unlocks once messagesSent reaches 10, between
 * the Pearl and Diamond tiers.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class JadeAchievement extends Achievement
{
	public JadeAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge12, 0, 0, 64, 64 );
		this.title      = "Jade";
		this.goalText   = "send 10 messages to your friends";
		this.unlockText = "success sent 10 messages!";
		this.points     = 20;
		
		this.unlocked   = false;
	}
}
