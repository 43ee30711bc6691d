package app.screen;

/**
 * Runs the owner's screenRecorder cleanUp on whichever thread runs this task.
 */
final class CleanupTask implements Runnable {

    private QuizScene owner;

    CleanupTask(QuizScene owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.screenRecorder.cleanUp();
    }
}
