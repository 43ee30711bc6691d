/*
 * Builds the Taishan badge, worth 15 points; slot 1 unlocks once forestDistance reaches 3000 and
 * is saved under MAXFORESTDIS.
 */
package achievement;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class TaishanAchievement extends Achievement
{
	public TaishanAchievement ()
	{
		this.icon       = new Quad( ServiceRegistry.badge2, 0, 0, 64, 64 );
		this.title      = "Taishan";
		this.goalText   = "Distance over 3000 in Forest stage";
		this.unlockText = "fly over 3000!";
		this.points     = 15;
		
		this.unlocked   = false;
	}
}
