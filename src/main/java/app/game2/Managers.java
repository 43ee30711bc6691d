/*
 * Nine public static Behavior slots shared by the whole program; nothing here assigns them, so
 * each stays null until set from outside.
 */
package app.game2;

import app.game.Behavior;

/**
 * Static holder of the nine manager groups that GameHooks starts and stops.
 */
public final class Managers {
	public static Behavior groupB;
	public static Behavior groupC;
	public static Behavior groupD;
	public static Behavior groupE;
	public static Behavior groupF;
	public static Behavior groupG;
	public static Behavior groupH;
	public static Behavior groupI;
	public static Behavior groupJ;
}
