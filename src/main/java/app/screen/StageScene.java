/*
 * Plays a level-up popup. onEnter rolls up to three stat rises (power, skill, luck), writes each
 * rise to the game progress and stacks the granted rows into the first free of three slots. update
 * then runs a reveal timed by frameCounter: the title fades in from frame 1, and slots 0, 1 and 2
 * light from frames 50, 91 and 131, each with a sound and a popup burst. After frame 175
 * everything fades out, and the last step sets finished and ResultScreen.popupClosed. draw places
 * the quads and bars around camera-relative positions fixed in onEnter.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;

public final class StageScene extends FadeScreen {

    private Quad background;
    private PopupAnimation firstRowBar;
    private PopupAnimation secondRowBar;
    private PopupAnimation thirdRowBar;
    private PopupAnimation fourthRowBar;
    private Quad firstRowSprite;
    private Quad secondRowSprite;
    private Quad thirdRowSprite;
    private Quad titleSprite;
    // Which row type (1..3) is shown in each of the three slots, 0 if empty
    private int[] rowStates;
    /**
     * Screen Y of the power, skill and luck row sprites. onEnter sets each granted row to the
     * camera Y plus its slot's offset, while a row that was not granted keeps its home value and a
     * tint of 0.
     */
    private float rowYA, rowYB, rowYC;
    private float rowTintA, rowTintB, rowTintC;
    /**
     * Set by onEnter's rolls. They decide which free slot a later row takes.
     */
    private boolean hasFirstRow, hasSecondRow, hasThirdRow;
    /**
     * Counts update calls since onEnter; every reveal time below is measured against it.
     */
    private int frameCounter;
    private int spriteLimitA = 50, spriteLimitB = 40, spriteLimitC = 40;
    private float homeX = 200, homeY = 110;
    /**
     * Slot offsets below the camera: slot 0 at 150, slot 1 at 175, slot 2 at 200.
     */
    private float rowY1 = 150, rowY2 = 175, rowY3 = 200;
    private boolean fadingOut;

    public StageScene()
    {
        reset();

        // draw scales this 2×2 white quad by 210 from just past the camera corner. update tints it
        // at half the title alpha, so 127 when alpha is 255.
        background = new Quad(ServiceRegistry.whiteBlock, 0, 0, 2, 2);

        titleSprite = new Quad(ServiceRegistry.levelUpRegion0, 0, 0, 256, 64);
        titleSprite.setAnchor(128, 32);

        firstRowSprite = new Quad(ServiceRegistry.levelUpRegion1, 0, 0, 256, 64);
        firstRowSprite.setAnchor(128, 32);

        secondRowSprite = new Quad(ServiceRegistry.levelUpRegion2, 0, 0, 256, 64);
        secondRowSprite.setAnchor(128, 32);

        thirdRowSprite = new Quad(ServiceRegistry.levelUpRegion3, 0, 0, 256, 64);
        thirdRowSprite.setAnchor(128, 32);

        // Four shared popup animations. firstRowBar bursts at the title and the others at the
        // power, skill and luck rows. All four are rendered and updated on every running frame,
        // spawned or not.
        firstRowBar = ServiceRegistry.rocketStarPopup2;
        secondRowBar = ServiceRegistry.pRectPopup;
        thirdRowBar = ServiceRegistry.iceExplodePopup;
        fourthRowBar = ServiceRegistry.snowBreakPopup;

        rowStates = new int[3];
        rowStates[0] = 0;
        rowStates[1] = 0;
        rowStates[2] = 0;

        frameCounter = 0;

        posX = homeX;
        posY = homeY;
        rowYA = rowY1;
        rowYB = rowY2;
        rowYC = rowY3;

        alpha = 0;

        rowTintA = 0;
        rowTintB = 0;
        rowTintC = 0;

        hasFirstRow = false;
        hasThirdRow = false;
        hasSecondRow = false;

        fadingOut = true;
    }

    /**
     * Restores the constructed state. fadingOut stays true with alpha 0, so an update before onEnter
     * ends the popup at once and raises popupClosed.
     */
    @Override
    public final void resetScreen()
    {
        reset();

        super.resetScreen();

        rowStates[0] = 0;
        rowStates[1] = 0;
        rowStates[2] = 0;

        frameCounter = 0;

        posX = homeX;
        posY = homeY;
        rowYA = rowY1;
        rowYB = rowY2;
        rowYC = rowY3;

        alpha = 0;

        rowTintA = 0;
        rowTintB = 0;
        rowTintC = 0;

        hasFirstRow = false;
        hasThirdRow = false;
        hasSecondRow = false;

        fadingOut = true;
    }

    @Override
    public final void draw()
    {
        if (!finished)
        {
            background.setPositionScaled(GameContext.roundCamera.getPositionX() - 2, GameContext.roundCamera.getPositionY() - 2, 210);

            firstRowBar.render();
            secondRowBar.render();
            thirdRowBar.render();
            fourthRowBar.render();

            titleSprite.setPositionScaled(posX, posY, 0.5f);

            firstRowSprite.setPositionScaled(posX, rowYA, 0.5f);

            secondRowSprite.setPositionScaled(posX, rowYB, 0.5f);

            thirdRowSprite.setPositionScaled(posX, rowYC, 0.5f);
        }
    }

    @Override
    public final void update()
    {
        if (!finished)
        {
            // During the fade out, alpha falls by 8 per update from 255 (247, 239, …) to -1 on the
            // 32nd update. That step clamps it to 0, finishes the popup and raises popupClosed.
            // The row tints fall alongside but are only clamped.
            if (fadingOut)
            {
                alpha -= 8;
                rowTintA -= 8;
                rowTintB -= 8;
                rowTintC -= 8;

                if (alpha < 0) {
                    alpha = 0;
                    finished = true;
                    ResultScreen.popupClosed = true;
                }

                if (rowTintA < 0) rowTintA = 0;
                if (rowTintB < 0) rowTintB = 0;
                if (rowTintC < 0) rowTintC = 0;
            }
            else
            {
                // The title fades in from frame 1, reaching 256 at frame 32, which is clamped to
                // 255. The alpha != 255 guard then stops further steps, so firstRowBar spawns only
                // once. The level-up sound at frame 31 plays one step before that.
                if ((frameCounter > 0) && (alpha != 255))
                {
                    alpha += 8;

                    if (alpha > 255) {
                        alpha = 255;
                        firstRowBar.spawn(posX, posY);
                    }

                    if (frameCounter == 31) Engine.playSound(ServiceRegistry.levelUpSound, Config.soundVolume);
                }

                // Slot 0 lights whichever row type it holds, starting at frame 50. Its tint
                // reaches 255 at frame 81, where the power-up sound also plays, and that row's bar
                // spawns once at the row's Y.
                if (frameCounter >= 50)
                {
                    if ((rowStates[0] == 1) && (rowTintA != 255))
                    {
                        rowTintA += 8;

                        if (rowTintA > 255) {
                            rowTintA = 255;
                            secondRowBar.spawn(posX, rowYA);
                        }
                    }
                    else if ((rowStates[0] == 2) && (rowTintB != 255))
                    {
                        rowTintB += 8;

                        if (rowTintB > 255) {
                            rowTintB = 255;
                            thirdRowBar.spawn(posX, rowYB);
                        }
                    }
                    else if ((rowStates[0] == 3) && (rowTintC != 255))
                    {
                        rowTintC += 8;

                        if (rowTintC > 255) {
                            rowTintC = 255;
                            fourthRowBar.spawn(posX, rowYC);
                        }
                    }

                    if (frameCounter == 81 && rowStates[0] > 0) Engine.playSound(ServiceRegistry.powerUpSound, Config.soundVolume);
                }

                // Slot 1 can hold only skill or luck, so only those tints are tried here. Starting
                // at frame 91, it completes at frame 122, one frame after the sound at 121.
                if (frameCounter > 90)
                {
                    if ((rowStates[1] == 2) && (rowTintB != 255))
                    {
                        rowTintB += 8;

                        if (rowTintB > 255) {
                            rowTintB = 255;
                            thirdRowBar.spawn(posX, rowYB);
                        }
                    }
                    else if ((rowStates[1] == 3) && (rowTintC != 255))
                    {
                        rowTintC += 8;

                        if (rowTintC > 255) {
                            rowTintC = 255;
                            fourthRowBar.spawn(posX, rowYC);
                        }
                    }

                    if (frameCounter == 121 && rowStates[1] > 0) Engine.playSound(ServiceRegistry.powerUpSound, Config.soundVolume);
                }

                // Slot 2 only ever holds luck. It starts at frame 131 and completes at 162, and
                // the sound plays at 161.
                if (frameCounter > 130)
                {
                    if ((rowStates[2] == 3) && (rowTintC != 255))
                    {
                        rowTintC += 8;

                        if (rowTintC > 255) {
                            rowTintC = 255;
                            fourthRowBar.spawn(posX, rowYC);
                        }
                    }

                    if (frameCounter == 161 && rowStates[2] > 0) Engine.playSound(ServiceRegistry.powerUpSound, Config.soundVolume);
                }

                // From frame 176 the fade out begins. By then the last slot has already finished
                // at 162.
                if (frameCounter > 175)
                {
                    fadingOut = true;
                }

                frameCounter++;
            }

            // Tints are pushed on every running update, including during the fade out, so draw
            // always shows the current values.
            background.setTint((int)(alpha * 0.5f));

            titleSprite.setTint(alpha);

            firstRowSprite.setTint((int)rowTintA);

            secondRowSprite.setTint((int)rowTintB);

            thirdRowSprite.setTint((int)rowTintC);

            firstRowBar.update();
            secondRowBar.update();
            thirdRowBar.update();
            fourthRowBar.update();
        }
    }

    @Override
    public final void onEnter()
    {
        // resetScreen clears the slots, tints and flags before the rolls, so nothing from an
        // earlier popup carries over. The popup is then placed 200, 110 from the camera.
        resetScreen();
        posX = GameContext.roundCamera.getPositionX() + homeX;
        posY = GameContext.roundCamera.getPositionY() + homeY;
        frameCounter = 0;

        // Power is raised by one when a draw from randomInt(0, 100) is below 75 and power is under
        // 10. Power can only go in slot 0. Each onEnter call rolls again and raises the stored
        // stats again.
        if ((Engine.randomInt(0, 100) < 75) && (GameManager.getProgress().getPower() < 10))
        {
            hasFirstRow = true;
            GameManager.getProgress().setPower(GameManager.getProgress().getPower() + 1);
            rowYA = GameContext.roundCamera.getPositionY() + rowY1;
            rowStates[0] = 1;
        }


        // Skill takes the first free slot: slot 0 when power missed, otherwise slot 1. For
        // example, if power fails and skill passes, skill sits at camera Y + 150 and lights from
        // frame 50.
        if ((Engine.randomInt(0, 100) < 64) && (GameManager.getProgress().getSkill() < 10))
        {
            hasSecondRow = true;
            GameManager.getProgress().setSkill(GameManager.getProgress().getSkill() + 1);

            if (!hasFirstRow) {
                rowYB = GameContext.roundCamera.getPositionY() + rowY1;
                rowStates[0] = 2;
            }
            else {
                rowYB = GameContext.roundCamera.getPositionY() + rowY2;
                rowStates[1] = 2;
            }
        }

        // Luck is capped at 3. It takes slot 2 when both other rows were granted, slot 0 when
        // neither was, and slot 1 otherwise.
        if ((Engine.randomInt(0, 100) < 30) && (GameManager.getProgress().getLuck() < 3))
        {
            hasThirdRow = true;
            GameManager.getProgress().setLuck(GameManager.getProgress().getLuck() + 1);

            if (hasFirstRow && hasSecondRow) {
                rowYC = GameContext.roundCamera.getPositionY() + rowY3;
                rowStates[2] = 3;
            }
            else if (!hasFirstRow && !hasSecondRow) {
                rowYC = GameContext.roundCamera.getPositionY() + rowY1;
                rowStates[0] = 3;
            }
            else {
                rowYC = GameContext.roundCamera.getPositionY() + rowY2;
                rowStates[1] = 3;
            }
        }

        // Cleared last so the reveal starts on the next update with frameCounter at 0.
        finished = false;
        fadingOut = false;
    }
}
