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
     * Only the intro exists at construction. The title, loading and achievement views are created
     * when loading finishes in scene state 1, and checkAchievements, drawAchievementPopup and
     * release rely on that having happened.
     */
    public GameScreens()
    {
        intro = new IntroScene();
    }

    public final void draw()
    {
        switch( GameManager.getSceneState() )
        {
        case 1: // loading
            intro.draw();
            if(intro.isReady())
            {
                // start a game
                GameManager.startSession();

                titleScreen = new DisclaimerScreen();

                loadingScreen = new LoadingScreen();
                
                achievements = new AchievementManager();
                    
                titleScreen.setActive(false);
                // In scene 3 the intro keeps running on top of the title.
                GameManager.setSceneState(3);
                ServiceRegistry.menuMusic.play();
            }
            break;
            
        case 2:
            loadingScreen.draw();
            break;
        case 3:
            intro.draw();
            // The intro has ended: the title runs alone.
            if(intro.isHidden())
            {
                GameManager.setSceneState(8);
            }
            // falls through
        case 8:
            titleScreen.draw();
            break;
        default:
            break;
        }
    }

    public final void update()
    {   
        switch( GameManager.getSceneState() )
        {
        case 1: // loading
            intro.update();
            break;
        case 2:
            loadingScreen.update();
            break;
        case 3:
            titleScreen.update();
            // The intro advances after the title.
            intro.update();
            break;
        case 8:
            titleScreen.update();
            break;
        default:
            break;
        }
    }

    public final void checkAchievements()
    {
        achievements.checkAchievements();
    }

    public final void drawAchievementPopup()
    {
        achievements.drawPopup();
    }

    public final void release()
    {
        titleScreen.resetScreen();
        titleScreen.setActive(false);
        loadingScreen.resetScreen();
    }

    private DisclaimerScreen titleScreen;
    private LoadingScreen loadingScreen;

    private AchievementManager achievements;

    private IntroScene intro;
}
