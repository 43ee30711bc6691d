/*
 * Holds per-channel playback fields plus a static pool array and its count.
 */
package game.hummingbird.core;

final class AudioChannel
{
    static AudioChannel[] pool = null;

    static int poolCount = 0;
    
    public SoundEffect effect;

    public float speed;
    
    public boolean looping;
}
