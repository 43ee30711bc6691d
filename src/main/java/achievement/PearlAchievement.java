/*
 * Builds the Pearl badge, worth 10 points; slot 10 unlocks on the first message, when messagesSent
 * rises above zero.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class PearlAchievement extends Achievement
{
	public PearlAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge11, 0, 0, 64, 64 );
		this.title      = "Pearl";
		this.goalText   = "send a message to your friend";
		this.unlockText = "first time sent message!";
		this.points     = 10;
		
		this.unlocked   = false;
	}
}
