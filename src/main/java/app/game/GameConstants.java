/*
 * Shared tuning values and fixed integer tables. EffectManager's glow check reads speedLimit.
 * speedLimit, scoreStep and scoreLimit are not final and can change at runtime. Each ladder table
 * holds ascending values with no repeats, and final fixes only the array reference, so the
 * elements can still be written.
 */
package app.game;

public final class GameConstants {

	public static float speedLimit = 20; // 속도 효과 임계값
	
	public static int scoreStep = 750, scoreLimit = 30000;

	/**
	 * The tables range from 3 to 10 entries, so callers cannot assume a fixed length.
	 */
	public static final int [] ladderA = new int[] {1, 2, 3, 4, 8, 9, 10, 11, 13, 14};
	public static final int [] ladderB = new int[] {1, 3, 4, 7, 8, 10, 12, 13, 14};
	public static final int [] ladderC = new int[] {1, 2, 5, 6, 9, 10, 13, 14, 15};
	public static final int [] ladderD = new int[] {1, 2, 3, 8, 10, 11, 13, 14, 16};
	public static final int [] ladderE = new int[] {1, 2, 3, 4, 5, 6, 12, 15, 18, 20};
	public static final int [] ladderF = new int[] {1, 2, 3, 4, 5, 6, 16, 20};
	public static final int [] ladderG = new int[] {1, 2, 3, 4, 5, 6, 17, 20};
	public static final int [] ladderH = new int[] {1, 2, 3, 4, 5, 6, 11, 14, 18, 19};
	public static final int [] ladderI = new int[] {14, 18, 19};
	public static final int [] ladderJ = new int[] {14, 17, 18};
	public static final int [] ladderK = new int[] {14, 17, 19};
	public static final int [] ladderL = new int[] {17, 18, 19};
	public static final int [] ladderM = new int[] {7, 8, 9, 10, 15, 19};
	public static final int [] ladderN = new int[] {7, 8, 9, 10, 16, 20};
	public static final int [] ladderO = new int[] {7, 8, 9, 10, 17, 21};
	public static final int [] ladderP = new int[] {7, 8, 9, 10, 11, 12, 13, 14, 21};
	
}
