package app.screen;

import game.hummingbird.graphics.FriendPicker;

/**
 * Shows the friend picker dialog; posted to the UI thread.
 */
final class CleanupTask implements Runnable {

    private FriendPicker owner;

    CleanupTask(FriendPicker owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.show();
    }
}
