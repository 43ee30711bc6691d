/*
 * Sound effect source that starts on channel 1, unlike Bgm's 0, and carries an index field.
 */
package game.hummingbird.core;

public final class SoundEffect extends AudioSource
{
    int index;

    SoundEffect()
    {
        channel = 1;
    }
}
