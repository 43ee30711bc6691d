/*
 * Holds a float minimum and maximum, starting at -32760 and 32760; setRange replaces both without
 * checking their order, and only the maximum has a getter.
 */
package game.hummingbird.graphics;

public final class ValueRange
{   
    private float maxValue;
    private float minValue;
    private Services owner;

    public ValueRange(Services services)
    {
        owner = services;
        minValue = -32760F;
        maxValue = 32760F;
    }

    public final float getMaxValue()
    {
        return maxValue;
    }

    public final void setRange(float min, float max)
    {
        minValue = min;
        maxValue = max;
    }
}
