/*
 * Runnable that SaveData.load posts to the UI thread to show a short toast about unusable save
 * data.
 */
package game.hummingbird.core;

import android.widget.Toast;

final class InvalidSaveToast implements Runnable
{
    private SaveData owner;

    InvalidSaveToast(SaveData owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        Toast.makeText(Engine.getActivity(), "Invalid Save Data!", Toast.LENGTH_SHORT).show();
    }
}
