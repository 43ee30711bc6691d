/*
 * Base for Bgm and SoundEffect, holding a channel number and a finished flag.
 */
package game.hummingbird.core;

public abstract class AudioSource
{
    int channel = 0;
    
    private boolean finished = false;

    public final boolean isFinished()
    {
        return finished;
    }
}
