package app.game;

import app.entity.EnemySpawner;
import app.entity.GameFrame;

/**
 * Each method calls enemySpawner first and gameFrame second. Both are created in the constructor.
 */
public final class ModulePair
{

    public final void init()
    {
        enemySpawner.reset();

        gameFrame.reset();
    }

    public final void update()
    {
        enemySpawner.update();

        gameFrame.update();
    }

    public final void render()
    {
        enemySpawner.draw();

        gameFrame.render();
    }

    private EnemySpawner enemySpawner;
    private GameFrame gameFrame;


    public ModulePair()
    {
        enemySpawner = new EnemySpawner();
        gameFrame = new GameFrame();
    }

}
