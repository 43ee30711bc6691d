/*
 * Holds a fixed platform setting: getExitMode always returns 1, so leaving the game finishes the
 * activity.
 */
package game.hummingbird.platform.config;

/**
 * Platform settings.
 */
public final class PlatformConfig
{
	/**
	 * 1: leaving the game finishes the activity; any other value moves it to the back.
	 */
	public static int getExitMode()
	{
		return 1;
	}
}
