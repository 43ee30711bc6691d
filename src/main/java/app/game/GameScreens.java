package app.game;

import achievement.AchievementManager;
import app.game2.GameManager;
import app.game2.IntroScene;
import app.game2.ServiceRegistry;
import app.screen.DisclaimerScreen;
import app.screen.LoadingScreen;

// Screen controller
public final class GameScreens
{

    /**
     * Only the loader exists at construction. The world, HUD and achievement views are created
     * when loading finishes in scene state 1, and pause, resume and release rely on that having
     * happened.
     */
    public GameScreens()
    {
        loader = new IntroScene();
    }

    public final void update()
    {
        switch( GameManager.getSceneState() )
        {
        case 1: // loading
            loader.update();
            if(loader.isReady())
            {
                // start a game
                GameManager.startSession();

                worldView = new DisclaimerScreen();

                hudView = new LoadingScreen();
                
                scoreView = new AchievementManager();
                    
                worldView.setActive(false);
                // In scene 3 the loader keeps running on top of the world.
                GameManager.setSceneState(3);
                ServiceRegistry.menuMusic.play();
            }
            break;
            
        case 2:
            hudView.update();
            break;
        case 3:
            loader.update();
            // The intro has ended: the title runs alone.
            if(loader.isVisible())
            {
                GameManager.setSceneState(8);
            }
            // falls through
        case 8:
            worldView.update();
            break;
        default:
            break;
        }
    }

    public final void render()
    {   
        switch( GameManager.getSceneState() )
        {
        case 1: // loading
            loader.draw();
            break;
        case 2:
            hudView.draw();
            break;
        case 3:
            worldView.draw();
            // The loader advances after the world.
            loader.draw();
            break;
        case 8:
            worldView.draw();
            break;
        default:
            break;
        }
    }

    public final void resume()
    {
        scoreView.checkAchievements();
    }

    public final void pause()
    {
        scoreView.drawPopup();
    }

    public final void release()
    {
        worldView.resetScreen();
        worldView.setActive(false);
        hudView.resetScreen();
    }

    private DisclaimerScreen worldView;
    private LoadingScreen hudView;

    private AchievementManager scoreView;

    private IntroScene loader;
}
