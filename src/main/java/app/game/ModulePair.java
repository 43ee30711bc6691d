package app.game;

import app.entity.EnemySpawner;
import app.entity.GameFrame;

/**
 * Each method calls stageA first and stageB second. Both are created in the constructor.
 */
public final class ModulePair
{

    public final void init()
    {
        stageA.reset();

        stageB.setupView();
    }

    public final void pause()
    {
        stageA.update();

        stageB.updateCards();
    }

    public final void resume()
    {
        stageA.draw();

        stageB.flushQueues();
    }

    private EnemySpawner stageA;
    private GameFrame stageB;


    public ModulePair()
    {
        stageA = new EnemySpawner();
        stageB = new GameFrame();
    }

}
