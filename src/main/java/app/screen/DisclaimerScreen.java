/*
 * Runs the title menu: a background, a rotating cloudSprite, a faster-spinning cursorSprite, a
 * pulsing logo and three buttons whose highlighted image takes turns. Each running update checks
 * touches and routes the touched button into one child panel by setting pendingState, then updates
 * that panel, and draw renders the same panel after the menu. On the first running update, if the
 * saved "Disclaimer" value was not positive, a DisclaimerDialog is posted to the UI thread, and
 * button touches are ignored while accepted is false. While finished is true, set by resetScreen
 * or setActive(true), both update and draw do nothing.
 */
package app.screen;

import achievement.AchievementManager;
import app.game2.GameManager;
import app.game2.IntroScene;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Title menu behind the one-time disclaimer: three pulsing buttons open the stageSelect, saveSlots
 * or infoPage, chosen by pendingState.
 */
public final class DisclaimerScreen extends FadeScreen {

    private String disclaimerText = "Our game will read your phone's contacts list only for you to select a friend from it as opponent in game, and send MMS message to him/her for you if you choose to.\n\nOur game will NOT send or store any of your private information(including but not limited to, Phone's contacts, phone numbers, messages, etc), and will NOT send any MMS without your approval. Also our game will not share your game status to any social network without your approval.\n\nWe will not collect any of your private information. All information collected from our game is anonymous and will never have any information identifying you.\n\nHowever, if any private information lose happened, we should not be held responsible if it's not been proven otherwise.\n\nIf you accept the above disclaimer, hit \"Accept\" to continue game. Otherwise, hit \"Decline\" to leave.\n\n";

    private Quad backgroundSprite;
    private Quad logoSprite;
    private Quad cloudSprite;
    private Quad cursorSprite;
    private DragHandle playButton;
    private DragHandle loadButton;
    private DragHandle infoButton;
    private AchievementManager achievements;
    private StageSelectScreen stageSelect;
    private SaveSlotScreen saveSlots;
    private MainMenuScreen2 infoPage;
    /**
     * Advances once per running update and drives both the 90-frame highlight cycle and the
     * 30-frame logo pulse; only the constructor and resetScreen set it back to 0.
     */
    private int frameCounter;
    /**
     * -1 shows no panel; 200 drives stageSelect, 201 saveSlots, 202 infoPage.
     */
    private int pendingState;
    /**
     * True until the first running update posts the dialog. It is cleared before posting and
     * resetScreen leaves it alone, so the dialog is queued at most once per screen instance.
     */
    private boolean dialogPending;
    /**
     * Gates every button touch in update. It is set from the saved flag in the constructor and is
     * package-visible, so other code in app.screen can change it.
     */
    boolean accepted;

    public DisclaimerScreen()
    {
        reset();

        backgroundSprite = new Quad(ServiceRegistry.openPage, 0, 0, 800, 960);
        backgroundSprite.setAnchor(0, 480);

        logoSprite = new Quad(ServiceRegistry.title, 0, 0, 512, 256);
        logoSprite.setAnchor(256, 128);

        cloudSprite = new Quad(ServiceRegistry.ray, 0, 0, 512, 512);
        cloudSprite.setAnchor(256, 256);
        cloudSprite.setMeshCount(8);

        cursorSprite = new Quad(ServiceRegistry.flyMan, 0, 0, 32, 32);
        cursorSprite.setAnchor(16, 16);

        // The buttons share one row at x 50 for info, 252 for play and 350 for load. update swaps
        // their images at these same x values.
        playButton = new DragHandle(ServiceRegistry.buttonPlay, 252, 192);
        playButton.setBaseScale(0.5f);

        loadButton = new DragHandle(ServiceRegistry.buttonLoad, 350, 192);
        loadButton.setBaseScale(0.5f);

        infoButton = new DragHandle(ServiceRegistry.buttonAd, 50, 192);
        infoButton.setBaseScale(0.5f);

        achievements = new AchievementManager();
        stageSelect = new StageSelectScreen();
        saveSlots = new SaveSlotScreen();
        infoPage = new MainMenuScreen2();
        frameCounter = 0;
        // Starts above the pulse ceiling; the first update clamps it to 0.5.
        scale = 0.6f;
        pendingState = -1;

        // The disclaimer dialog is only shown until it has been accepted once
        if (Engine.getSavedInt("Kapow", "Disclaimer") > 0)
        {
            dialogPending = false;
            accepted = true;
        }
        else
        {
            dialogPending = true;
            accepted = false;
        }
    }

    /**
     * finished is set before super.resetScreen and the child panels are reset too; pendingState -1
     * stops any panel from updating or drawing.
     */
    @Override
    public final void resetScreen()
    {
        finished = true;

        super.resetScreen();

        stageSelect.resetScreen();
        saveSlots.resetScreen();
        infoPage.resetScreen();

        frameCounter = 0;
        scale = 0.6f;
        pendingState = -1;
    }

    /**
     * false keeps the title running; true stops it like resetScreen does.
     */
    public final void setActive(boolean active)
    {
        finished = active;
    }

    @Override
    public final void draw()
    {
        if (!finished)
        {
            backgroundSprite.setPositionScaled(0, 0, 0.5f);

            // rotation rises by 0.003 per update, so the cloud turns slowly and the cursor, at
            // nearly the same centre, turns 15 times as fast, 0.045 per update.
            cloudSprite.setUniformTransform(246, -2, rotation, 1.2f);

            cursorSprite.setUniformTransform(246, 14, rotation * 15.0f, 0.5f);

            // update keeps scale between 0.47 and 0.5, which makes the logo pulse.
            logoSprite.setPositionScaled(202, 72, (float)scale);

            playButton.animate();
            loadButton.animate();
            infoButton.animate();

            // Only the panel picked by pendingState is drawn.
            if (pendingState == 200) stageSelect.draw();
            else if (pendingState == 201) saveSlots.draw();
            else if (pendingState == 202) infoPage.draw();
        }
    }

    @Override
    public final void update()
    {
        if (!finished)
        {
            // Touches count only after the intro passes menuStart, with no modal layer open and
            // the disclaimer accepted. At most one button acts per frame, in the order play,
            // load, info.
            if ((IntroScene.getFrame() > IntroScene.menuStart) && ((int)Engine.getCamera().getSpeed() == 0) && accepted)
            {
                if (playButton.handleTouch())
                {
                    // The last-used slot is loaded first, so the level and play time checked below
                    // are read after that load.
                    GameManager.getProgress().loadPlayer(GameManager.getProgress().loadLastSlot());

                    // A saved stage with progress resumes with elapsed ticks restored as savedTime
                    // × 60, e.g. 90 becomes 5400; otherwise saveSlots is started with true.
                    if ((GameManager.getProgress().loadLastSlot() > 0) && (GameManager.getProgress().getLevel() > 0))
                    {
                        GameManager.setElapsedTicks(GameManager.getProgress().getPlayTime() * 60L);

                        stageSelect.onEnter();

                        pendingState = 200;
                    }
                    else
                    {
                        saveSlots.startWithName(true);
                        pendingState = 201;
                    }

                    // The click sound plays once, whichever branch was taken.
                    Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                }
                else if (loadButton.handleTouch())
                {
                    // Load opens saveSlots with false instead of play's true, and it does not load
                    // a player first.
                    saveSlots.startWithName(false);
                    pendingState = 201;
                    Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                }
                else if (infoButton.handleTouch())
                {
                    // infoPage is prepared with onEnter before pendingState lets update and draw
                    // reach it.
                    infoPage.onEnter();
                    pendingState = 202;
                    Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                }
            }

            // Every 30 frames the alternate image moves from info to play to load, a 90-frame
            // cycle; e.g. frame 45 highlights play.
            if (((frameCounter % 90)/30) == 0)
            {
                // All three images and sizes are set again on every frame, not only when the phase
                // changes. frameCounter stays non-negative until it wraps, so the quotient is 0, 1
                // or 2.
                infoButton.setImage(ServiceRegistry.buttonAdL, 50);
                playButton.setImage(ServiceRegistry.buttonPlay, 252);
                loadButton.setImage(ServiceRegistry.buttonLoad, 350);
                playButton.setSize(0.8f, 0.8f);
                loadButton.setSize(0.8f, 0.8f);
                infoButton.setSize(0.8f, 0.8f);
            }
            else if (((frameCounter % 90)/30) == 1)
            {
                infoButton.setImage(ServiceRegistry.buttonAd, 50);
                playButton.setImage(ServiceRegistry.buttonPlayL, 252);
                loadButton.setImage(ServiceRegistry.buttonLoad, 350);
                playButton.setSize(0.8f, 0.8f);
                loadButton.setSize(0.8f, 0.8f);
                infoButton.setSize(0.8f, 0.8f);
            }
            else if (((frameCounter % 90)/30) == 2)
            {
                infoButton.setImage(ServiceRegistry.buttonAd, 50);
                playButton.setImage(ServiceRegistry.buttonPlay, 252);
                loadButton.setImage(ServiceRegistry.buttonLoadL, 350);
                playButton.setSize(0.8f, 0.8f);
                loadButton.setSize(0.8f, 0.8f);
                infoButton.setSize(0.8f, 0.8f);
            }

            // The pulse works in 30-frame halves. Frames 0–14 add 0.002 and frames 15–29 subtract
            // it, so from 0.5 fifteen steps reach 0.47 and fifteen more return to 0.5, with each
            // end held by its clamp.
            if ((frameCounter % 30) < 15)
            {
                scale += 0.002f;
                if (scale > 0.5f) scale = 0.5f;
            }
            else
            {
                scale -= 0.002f;
                if (scale < 0.47f) scale = 0.47f;
            }

            // rotation grows without a bound, and draw uses it directly as the angle.
            rotation += 0.003f;

            frameCounter++;

            // A panel chosen this frame gets its first update in the same frame, right after its
            // setup call above.
            if (pendingState == 200) stageSelect.update();
            else if (pendingState == 201) saveSlots.update();
            else if (pendingState == 202) infoPage.update();

            // This check is not gated by the intro or the camera, so the dialog is posted from the
            // first running update even before the menu accepts touches.
            if (dialogPending)
            {
                dialogPending = false;
                // Activity.runOnUiThread hands the dialog from the game loop to Android's UI
                // thread. The dialog receives this screen.
                Engine.getActivity().runOnUiThread(new DisclaimerDialog(this));
            }
        }
    }
}
