/*
 * Holds one RGBA colour as four public float channels that callers write directly, packs it into
 * one int, and compares or copies it channel by channel.
 */
package game.hummingbird.graphics;

public final class ColorRgba
    implements Cloneable
{   
    public float red;
    public float green;
    public float blue;
    public float alpha;

    public ColorRgba()
    {
    }

    /**
     * Sets every channel to 255 whatever the argument; the no-argument constructor leaves all four
     * at 0.
     */
    public ColorRgba(byte byte0)
    {
        red = 255F;
        green = 255F;
        blue = 255F;
        alpha = 255F;
    }

    /**
     * Each channel times 255, truncated, takes one byte, red highest: red 1, green 0.5, blue 0,
     * alpha 1 gives (255 << 24) + (127 << 16) + 255.
     */
    public final int toRgba()
    {
        return ((int)(red * 255F) << 24) + ((int)(green * 255F) << 16) + ((int)(blue * 255F) << 8) + (int)(alpha * 255F);
    }

    public final Object clone()
    {
        ColorRgba colorrgba = null;
        try
        {
            colorrgba = (ColorRgba)super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            clonenotsupportedexception.printStackTrace();
        }
        return colorrgba;
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof ColorRgba)) return false;
        ColorRgba colorrgba = (ColorRgba)obj;
        return colorrgba.red == red && colorrgba.green == green && colorrgba.blue == blue && colorrgba.alpha == alpha;
    }
}
