/*
 * Packs and unpacks 32-bit colours laid out as R, G, B, A from the high byte to the low byte.
 */
package game.hummingbird.core;

public final class ColorUtil
{
    public static final int replaceLowByte(int im, int c)
    {
        // Keeps the top 24 bits and replaces the alpha byte, so 0x11223344 with c = 0x1FF gives
        // 0x112233FF.
        return im & 0xffffff00 | c & 0xff;
    }

    public static final int packRgba(int r, int g, int b, int a)
    {
        // Each component must be in 0 to 255, or it spills into the neighbouring byte.
        return r << 24 | g << 16 | b << 8 | a;
    }
    
    // 描画色
    private static float[] rgba = new float[4];
    
    /**
     * Returns one shared array, so each call overwrites the previous result and callers must copy
     * any values they keep. For example, 0xFF8000FF gives 1, about 0.502, 0 and 1.
     */
    public static final float[] unpackColor(int col)
    {
        rgba[0] = (col >>> 24) / 255f;
        rgba[1] = ((col >>> 16) & 0xff) / 255f;
        rgba[2] = ((col >>> 8) & 0xff) / 255f;
        rgba[3] = (col & 0xff) / 255f;
        
        return rgba;
    }
}
