/*
 * Controls one looping background track through an Android MediaPlayer. Every method checks player
 * for null, so after release() all calls do nothing and isPlaying reports false.
 */
package game.hummingbird.core;

import android.media.MediaPlayer;

public final class Bgm extends AudioSource
{
    private MediaPlayer player;
    
    private float volume = 1f;

    Bgm(MediaPlayer player, float volume)
    {
        this.player = player;
        this.volume = volume;
        this.channel = 0;
    }
    
    /**
     * Out-of-range values are clamped before use, so 1.5 becomes 1 and -0.2 becomes 0. The same
     * level is set on both stereo channels.
     */
    public final void setVolume(float volume)
    {
        if (volume < 0f)
        {
            volume = 0f;
        }
        else if (volume > 1f)
        {
            volume = 1f;
        }
        
        this.volume = volume;
        
        if (player != null)
        {
            player.setVolume(volume, volume);
        }
    }

    /**
     * BGMを再生します。<br>
     * BGMが一時停止中の際には、初めから再生されます。
     * 
     */
    public final void play()
    {
        if (player == null)
        {
            return;
        }
        if (!player.isLooping())
        {
            player.setLooping(true);
        }

        // Calling play while the track is already playing leaves its position unchanged; resume()
        // continues from the paused position instead of restarting.
        if (!player.isPlaying())
        {
            player.seekTo(0);
            player.start();
        }
    }
    
    public final void pause()
    {
        if (player != null && player.isPlaying())
        {
            player.pause();
        }
    }

    /**
     * Has the same effect as pause in this code; resume() continues from where either one stopped.
     */
    public final void suspend()
    {
        if (player != null && player.isPlaying())
        {
            player.pause();
        }
    }
    
    public final void resume()
    {
        if (player != null && !player.isPlaying())
        {
            player.start();
        }
    }
    
    public final boolean isPlaying()
    {
        return player != null && player.isPlaying();
    }

    /**
     * Pauses and rewinds; play() starts again from the beginning.
     */
    public final void stop()
    {
        pause();
        if (player != null)
        {
            player.seekTo(0);
        }
    }

    /**
     * Sets the inherited channel field, which the constructor sets to 0 for background music.
     */
    public final void attachGroup(int group)
    {
        this.channel = group;
    }

    /**
     * Frees the native player; setting it to null is what makes every later call a no-op.
     */
    final void release()
    {
        if (player != null)
        {
            player.release();
            player = null;
        }
    }
    
    final MediaPlayer getPlayer()
    {
        return player;
    }
}
