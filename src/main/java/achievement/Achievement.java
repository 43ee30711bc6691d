/*
 * Subclasses assign the protected fields and the final getters, which subclasses cannot override,
 * give read-only access; getName and getTitle both return title, getDescription returns goalText,
 * getReward returns points, and no getter exposes unlockText.
 */
package achievement;

import game.hummingbird.graphics.Quad;

/**
 * Base of the fifteen achievements: each subclass fills these fields in its constructor.
 * AchievementManager sets unlocked; the achievement boards read the getters.
 */
public abstract class Achievement
{
	protected Quad    icon;
	protected String  title;
	protected String  goalText;
	protected String  unlockText;
	protected int     points;
	protected boolean unlocked;
	
	public final Quad getIcon ()
	{
		return this.icon;
	}
	
	public final String getTitle ()
	{
		return this.title;
	}
	
	public final String getName ()
	{
		return this.title;
	}
	
	public final String getDescription ()
	{
		return this.goalText;
	}
	
	public final int getReward ()
	{
		return this.points;
	}
	
	public final boolean isAchieved ()
	{
		return this.unlocked;
	}
}
