/*
 * Runnable that starts the owning result screen's leaveAction on whatever thread it is run.
 */
package app.screen;

final class LeaveActionRunnable implements Runnable 
{
    private ResultScreen  owner;
    
    LeaveActionRunnable(ResultScreen iResultScreen) 
    {
        this.owner = iResultScreen;
    }

    @Override
    public final void run()
    {
        this.owner.leaveAction.start();
    }
}
