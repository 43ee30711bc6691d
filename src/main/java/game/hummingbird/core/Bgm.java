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
        
        player.setVolume(volume, volume);
    }

    /**
     * BGMを再生します。<br>
     * BGMが一時停止中の際には、初めから再生されます。
     * 
     */
    public final void play()
    {
        if (true != player.isLooping())
        {
            player.setLooping(true);
        }

        if (!player.isPlaying())
        {
            player.seekTo(0);
            player.start();
        }
    }
    
    public final void pause()
    {
        if (player.isPlaying())
        {
            player.pause();
        }
    }

    public final void suspend()
    {
        if (player.isPlaying())
        {
            player.pause();
        }
    }
    
    public final void resume()
    {
        if (!player.isPlaying())
        {
            player.start();
        }
    }
    
    public final boolean isPlaying()
    {
        return player.isPlaying();
    }
    
    final MediaPlayer getPlayer()
    {
        return player;
    }
}
