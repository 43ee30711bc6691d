package app.screen;

/**
 * Lets the result screen's leaveAction be started from a posted Runnable.
 */
final class LeaveActionRunnable implements Runnable 
{
    private ResultScreen  activity;
    
    LeaveActionRunnable(ResultScreen iResultScreen) 
    {
        this.activity = iResultScreen;
    }

    @Override
    public final void run()
    {
        this.activity.leaveAction.start();
    }
}
