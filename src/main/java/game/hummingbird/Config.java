/*
 * Static settings shared by engine and game: a fixed 400 by 240 design space, screen size and
 * frame skip that change at run time, save and analytics keys, and a char code table for the
 * bitmap font filled by the static initializer.
 */
package game.hummingbird;

/**
 * Engine and game settings shared by the engine and the game.
 */
public final class Config
{
    // Design size: the projection is set up in these units
    public static final float designWidth = 400f;
    public static final float designHeight = 240f;

    // Screen size in pixels, set from the display
    public static int screenWidth = 400;
    public static int screenHeight = 240;

    // Game updates per drawn frame (at least 1)
    public static int frameSkip = 1;

    // Vertical offset of the game camera's start position: PatternShooter starts at
    // 83 - 4 * screenOffset, just past the stages' floor (-208 to -221)
    public static float screenOffset = 73f;

    // Prefix of the save data key
    public static String keyPrefix = "HbEngine";

    public static String deviceId = null;

    // Audio group the music joins (Bgm channel 0)
    public static final int audioGroup = 0;

    // Volume of the sound effects
    public static final float soundVolume = 1f;

    // Analytics parameter keys
    public static final String hourKey = "hour";
    public static final String hourParamKey = "hour";
    public static final String hourParam = "hour";
    public static final String profileKey = "profile";

    // Char code drawn from each cell of the 10x10 bitmap font grid: ' ' to '~' row by row
    public static final int[][] glyphMap = new int[10][];

    static
    {
        for (int j = 0; j < glyphMap.length; j++)
        {
            // Rows 0 to 8 get 10 cells each; row 9 gets 127 - 122 = 5, codes 122 to 126, so the 95
            // cells run from ' ' and end at '~'.
            int n = Math.min(10, 127 - (32 + j * 10));
            glyphMap[j] = new int[Math.max(n, 0)];
            for (int k = 0; k < glyphMap[j].length; k++)
            {
                glyphMap[j][k] = 32 + j * 10 + k;
            }
        }
    }
}
