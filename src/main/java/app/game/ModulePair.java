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

        stageB.reset();
    }

    public final void pause()
    {
        stageA.update();

        stageB.update();
    }

    public final void resume()
    {
        stageA.draw();

        stageB.render();
    }

    private EnemySpawner stageA;
    private GameFrame stageB;


    public ModulePair()
    {
        stageA = new EnemySpawner();
        stageB = new GameFrame();
    }

}
