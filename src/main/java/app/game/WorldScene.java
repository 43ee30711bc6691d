package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import app.screen.BoostPanel;
import app.screen.PauseShareScreen;
import app.screen.ResultScreen;
import game.hummingbird.graphics.Geometry;

public final class WorldScene
{

    public WorldScene()
    {
        particles = new PowerMeter();
        launcher = new Launcher();
        waves = new StatusPanel();
        sideScroller = new AmmoHud();
        levelMap = new LevelLabel();
        overlay = new PauseShareScreen();
        messageBox = new ResultScreen();
        tutorial = new BoostPanel();
    }

    public final Launcher getLauncher()
    {
        return launcher;
    }

    /**
     * Returns the AmmoHud held in sideScroller, not the StatusPanel in waves.
     */
    public final AmmoHud getWaves()
    {
        return sideScroller;
    }
    
    public final ResultScreen getMessageBox()
    {
        return messageBox;
    }
    
    public final PauseShareScreen getOverlay()
    {
        return overlay;
    }

    public final BoostPanel getTutorial()
    {
        return tutorial;
    }

    public final void updateWorld()
    {
        particles.reset();

        launcher.reset();

        waves.resetPanel();

        sideScroller.resetItems();

        // refresh the level and last beaten player labels when their text changed
        LevelLabel label = levelMap;
        // The text is compared first, so the sprite text and width are rebuilt only when the level
        // or name changes. The names come from getters that may trim them, so the trimmed form is
        // what gets compared.
        if(!label.levelText.equals("Lv" + GameManager.getProgress().getLevel() + "." + GameManager.getProgress().getUserName()))
        {
            label.levelText = "Lv" + GameManager.getProgress().getLevel() + "." + GameManager.getProgress().getUserName();
            label.levelLabel.setText(label.levelText, 1.0F);
            // The half width is kept for centering the label on its position.
            label.levelTextHalfWidth = Geometry.estimateTextWidth(label.levelText) / 2.0F;
        }
        if(!label.scoreText.equals(GameManager.getProgress().getLastBeatUser()))
        {
            label.scoreText = GameManager.getProgress().getLastBeatUser();
            label.scoreLabel.setText(label.scoreText, 1.0F);
            label.scoreTextHalfWidth = Geometry.estimateTextWidth(label.scoreText) / 2.0F;
        }

        overlay.resetScreen();

        messageBox.reset();
    }

    public final void updateHud()
    {
        levelMap.update();
        
        // In result states 107 and 108 only the result screen updates, and the HUD pieces stay
        // frozen.
        if(GameContext.state != 107 && GameContext.state != 108)
        {
            waves.update();
        
            particles.draw();

            launcher.draw();

            sideScroller.update();
            overlay.update();
        }
        else if(GameContext.state == 107 || GameContext.state == 108)   // result screen
        {
            messageBox.update();
        }
        
        if(GameManager.getSceneState() == 9)   // tutorial mode
        {
            tutorial.update();
        }
    }

    public final void drawWorld()
    {
        if(GameManager.getSceneState() != 9)
        {
            // Runs on every call while in state 106, so these fade flags and startFadeOut are set
            // again each time.
            if(GameContext.state == 106)
            {
                waves.fadeOut = true;
                sideScroller.pulsing = true;
                overlay.startFadeOut();
            }
            else if(GameContext.state == 107 || GameContext.state == 108)     // result screen
            {
                messageBox.draw();
            }
            
        }
        
        // Scenes 6 and 9 skip this block. The tutorial block below draws its own subset, without
        // the level label.
        if(GameManager.getSceneState() != 6 && GameManager.getSceneState() != 9)
        {
            particles.update();
            // Launcher.update advances the swing angle, so the swing speed follows the rate of
            // drawWorld calls.
            launcher.update();
            waves.setPosition(GameContext.roundCamera.getPositionX() + 90F, GameContext.roundCamera.getPositionY() + 6F);
            waves.draw();
            sideScroller.setPosition(GameContext.roundCamera.getPositionX() + 370F, GameContext.roundCamera.getPositionY() + 210F);
            sideScroller.draw();
            levelMap.draw();
        }
        
        if(GameManager.getSceneState() == 9)    // tutorial mode
        {
            tutorial.draw();
            waves.setPosition(GameContext.roundCamera.getPositionX() + 90F, GameContext.roundCamera.getPositionY() + 6F);
            waves.draw();
            sideScroller.setPosition(GameContext.roundCamera.getPositionX() + 370F, GameContext.roundCamera.getPositionY() + 210F);
            sideScroller.draw();
        }
        
        // Drawn last in every state so the overlay covers everything else.
        overlay.draw();
    }

    private PowerMeter particles;
    private Launcher launcher;
    private StatusPanel waves;
    private AmmoHud sideScroller;
    private LevelLabel levelMap;
    private PauseShareScreen overlay;
    private ResultScreen messageBox;
    private BoostPanel tutorial;
}
