/*
 * Creates every HUD piece for a round, the gauge, panels, labels, pause overlay, result screen and
 * tutorial, and drives them each frame. resetHud restores them at the start of a round. updateHud
 * and drawHud choose which pieces run from GameContext.state and the scene state in GameManager.
 * The HUD pieces are moved to fixed offsets from the round camera on each update, so they follow
 * the view.
 */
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
        powerMeter = new PowerMeter();
        launcher = new Launcher();
        statusPanel = new StatusPanel();
        ammoHud = new AmmoHud();
        levelLabel = new LevelLabel();
        overlay = new PauseShareScreen();
        resultScreen = new ResultScreen();
        tutorial = new BoostPanel();
    }

    public final Launcher getLauncher()
    {
        return launcher;
    }

    /**
     * Returns the AmmoHud, not the StatusPanel.
     */
    public final AmmoHud getAmmoHud()
    {
        return ammoHud;
    }
    
    public final ResultScreen getResultScreen()
    {
        return resultScreen;
    }
    
    public final PauseShareScreen getOverlay()
    {
        return overlay;
    }

    public final BoostPanel getTutorial()
    {
        return tutorial;
    }

    /**
     * Uses the full reset of the Launcher, so its swing speed goes back to 180.
     */
    public final void resetHud()
    {
        powerMeter.reset();

        launcher.reset();

        statusPanel.resetPanel();

        ammoHud.resetItems();

        // refresh the level and last beaten player labels when their text changed
        LevelLabel label = levelLabel;
        // The label text is built from the capped level and the truncated user name, for example
        // "Lv3.Ace". setText and the width estimate run only when that text differs from the last
        // one.
        if(!label.levelText.equals("Lv" + GameManager.getProgress().getLevel() + "." + GameManager.getProgress().getUserName()))
        {
            label.levelText = "Lv" + GameManager.getProgress().getLevel() + "." + GameManager.getProgress().getUserName();
            label.levelLabel.setText(label.levelText, 1.0F);
            label.levelTextHalfWidth = Geometry.estimateTextWidth(label.levelText) / 2.0F;
        }
        if(!label.scoreText.equals(GameManager.getProgress().getLastBeatUser()))
        {
            // getLastBeatUser may shorten the stored name as a side effect, so the label shows the
            // shortened text.
            label.scoreText = GameManager.getProgress().getLastBeatUser();
            label.scoreLabel.setText(label.scoreText, 1.0F);
            label.scoreTextHalfWidth = Geometry.estimateTextWidth(label.scoreText) / 2.0F;
        }

        overlay.resetScreen();

        resultScreen.reset();
    }

    public final void drawHud()
    {
        // The level label is drawn in every state, including the result states.
        levelLabel.draw();
        
        // In result states 107 and 108 only the result screen draws, and the HUD pieces are not
        // drawn.
        if(GameContext.state != 107 && GameContext.state != 108)
        {
            statusPanel.draw();
        
            powerMeter.draw();

            launcher.draw();

            ammoHud.draw();
            overlay.draw();
        }
        else if(GameContext.state == 107 || GameContext.state == 108)   // result screen
        {
            resultScreen.draw();
        }
        
        if(GameManager.getSceneState() == 9)   // tutorial mode
        {
            tutorial.draw();
        }
    }

    public final void updateHud()
    {
        if(GameManager.getSceneState() != 9)
        {
            // State 106 only sets the fade flags and starts the overlay fade. The pieces fade
            // through their own update calls below.
            if(GameContext.state == 106)
            {
                statusPanel.fadeOut = true;
                ammoHud.pulsing = true;
                overlay.startFadeOut();
            }
            else if(GameContext.state == 107 || GameContext.state == 108)     // result screen
            {
                resultScreen.update();
            }
            
        }
        
        // Scenes 6 and 9 skip this block. The tutorial block below updates its own subset, without
        // the level label.
        if(GameManager.getSceneState() != 6 && GameManager.getSceneState() != 9)
        {
            // In scene 6 only the state branch above and overlay.update run. The gauge, panels and
            // level label are not advanced.
            powerMeter.update();
            // Launcher.update advances the swing angle, so the swing speed follows the rate of
            // updateHud calls.
            launcher.update();
            // The panel is moved to 90 right and 6 down from the camera before it updates, and the
            // ammo HUD to 370 right and 210 down, so both stay fixed on screen as the camera
            // moves.
            statusPanel.setPosition(GameContext.roundCamera.getPositionX() + 90F, GameContext.roundCamera.getPositionY() + 6F);
            statusPanel.update();
            ammoHud.setPosition(GameContext.roundCamera.getPositionX() + 370F, GameContext.roundCamera.getPositionY() + 210F);
            ammoHud.update();
            levelLabel.update();
        }
        
        // In tutorial mode the state branch at the top is skipped, so state 106 fades and the
        // result screen do not update here.
        if(GameManager.getSceneState() == 9)    // tutorial mode
        {
            tutorial.update();
            statusPanel.setPosition(GameContext.roundCamera.getPositionX() + 90F, GameContext.roundCamera.getPositionY() + 6F);
            statusPanel.update();
            ammoHud.setPosition(GameContext.roundCamera.getPositionX() + 370F, GameContext.roundCamera.getPositionY() + 210F);
            ammoHud.update();
        }
        
        // Updated last in every state.
        overlay.update();
    }

    private PowerMeter powerMeter;
    private Launcher launcher;
    private StatusPanel statusPanel;
    private AmmoHud ammoHud;
    private LevelLabel levelLabel;
    private PauseShareScreen overlay;
    private ResultScreen resultScreen;
    private BoostPanel tutorial;
}
