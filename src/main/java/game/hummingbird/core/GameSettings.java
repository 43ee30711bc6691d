/*
 * Holds a width and a height in public fields, also readable through getters.
 */
package game.hummingbird.core;

final class GameSettings
{
    public int width;

    public int height;

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }
}
