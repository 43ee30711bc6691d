package game.hummingbird.core;

final class GameSettings
{
    public int width;

    public int height;
}
