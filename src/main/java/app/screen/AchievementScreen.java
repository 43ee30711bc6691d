/*
 * Shows an achievement board over the game view. The board has a dimmed backdrop, five achievement
 * rows per page, totals and four touch buttons. onEnter first calls resetScreen, which hides the
 * board, zeroes alpha and goes back to page one, then places the board at the camera's view. Each
 * frame, update fades the board, handles at most one button press, moves it and then re-places
 * every sprite and button from posX, posY and alpha. draw renders the current page from the shared
 * achievement list and font. update and draw both stop once hidden is set, including when a
 * fade-out finishes.
 */
package app.screen;

import android.text.format.Time;

import achievement.AchievementManager;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import com.flurry.android.FlurryAgent;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.ScreenCapture;
import game.hummingbird.graphics.ShareHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of the 15 achievements, five per page over three pages, with share, back and page
 * buttons. While hidden is true, update and draw return at once.
 */
public final class AchievementScreen extends FadeScreen {

    /**
     * Reused on each share to read the current hour for the logged event.
     */
    private Time thisTime;
    private FontRenderer font;
    /**
     * One builder is reused for every line of text drawn and is cleared with setLength(0) before
     * each line.
     */
    private StringBuilder sb;
    private DragHandle prevButton;
    private DragHandle nextButton;
    private DragHandle backButton;
    private DragHandle socialButton;

    private Quad dimSprite;
    private Quad backdropSprite;
    private Quad badge;

    /**
     * Name of the last screenshot, rebuilt on each share as AchievementShot, then
     * Engine.randomInt(1, 9), then .jpg, for example AchievementShot4.jpg.
     */
    private String filename;

    /**
     * 1-based page number; draw lists the entries whose i / 5 + 1 equals it, so page 2 shows
     * entries 5 to 9.
     */
    private int page;
    private int maxPage;

    private boolean sharing;

    /**
     * Reused parameter map for the share event; it is cleared before each event, so only the hour
     * key is sent.
     */
    private  Map<String, String> flurryParams;

    /**
     * The start positions given to the buttons equal the offsets updatePosition adds to posX and
     * posY, so they match a board placed at the origin.
     */
    public AchievementScreen() {
        reset();

        dimSprite = new Quad(ServiceRegistry.whiteBlock, 0, 0, 2f, 2f);
        backdropSprite = new Quad(ServiceRegistry.badgePageBackground, 0, 0, 512, 512);
        badge = new Quad(ServiceRegistry.opButton11, 0, 0, 90f, 26f);

        socialButton = new DragHandle(ServiceRegistry.weiboRenren, 380f, -30);
        socialButton.setBaseScale(.5f);
        socialButton.setSize(.8f,.8f);

        prevButton = new DragHandle(ServiceRegistry.opButton6, 84f, -29f);
        prevButton.setBaseScale(.5f);

        nextButton = new DragHandle(ServiceRegistry.opButton7, 316f, -29f);
        nextButton.setBaseScale(.5f);

        backButton = new DragHandle(ServiceRegistry.opButton1, 18f, -18f);
        backButton.setBaseScale(.5f);
        backButton.setSize(.8f,.8f);

        font = ServiceRegistry.fontWhite;
        sb = new StringBuilder("Default");

        filename = new String("AchievementShot");

        page = 1;
        maxPage = 3;

        posY = 0;
        posX = 0;


        sharing = false;


        flurryParams  =  new HashMap<String, String>();
        thisTime = new Time();

    }

    /**
     * Pushes the current alpha and position to every sprite and button. The dim layer gets 90% of
     * alpha, so alpha 200 gives tint 180. The buttons keep fixed offsets from posX and posY, so
     * they move with the board.
     */
    private void updatePosition() {
        dimSprite.setTint((int) (0.9f * alpha));
        backdropSprite.setTint(alpha);
        badge.setTint(alpha);

        socialButton.setAlpha(alpha);
        socialButton.setCenter(posX + 380f, posY - 30f);

        prevButton.setAlpha(alpha);
        prevButton.setCenter(posX + 84f, posY - 29f);

        nextButton.setAlpha(alpha);
        nextButton.setCenter(posX + 316f, posY - 29f);


        backButton.setAlpha(alpha);
        backButton.setCenter(posX + 18f, posY - 18f);

        font.setAlpha(alpha);
    }

    //---- Common initialization.
    @Override
    public final void resetScreen() {
        // Setting hidden to true hides the screen; onEnter clears it again after placing the
        // view.
        hidden = true;
        sharing = false;

        super.resetScreen();

        // Position, page and alpha are set after super.resetScreen(), so these are the values that
        // stand.
        posY  = 0;
        posX = 0;
        page = 1;

        // Zero alpha, pushed out by updatePosition, keeps the sprites and buttons invisible until
        // a fade-in raises it.
        alpha = 0;
        updatePosition();
    }

    @Override
    public final void draw() {
        if (hidden)
            return;

        // The dim layer is stretched by 200 by 120 and the backdrop is halved; both are placed
        // from posX and posY, so they move with the board.
        dimSprite.setTransform(posX, posY - 240f, 0, 200, 120);

        backdropSprite.setTransform(posX + 72, posY - 227f, 0, .5f, .5f);

         // Draw achievement texts.
        for (int i = 0; i < 15; i++) {
            // Integer division maps entries 0–4 to page 1, 5–9 to page 2 and 10–14 to page 3; for
            // example i = 7 gives 7 / 5 + 1 = 2. The row is i % 5, so i = 7 sits in row 2, with
            // its icon at posY - 199 + 65 and its text at posY - 196 + 64. The achievement array
            // must hold at least 15 entries.
            if (i / 5 + 1 == page) {
                AchievementManager.getAchievements()[i].getIcon().setTint(alpha);
                AchievementManager.getAchievements()[i].getIcon().setPositionScaled(
                        posX + 85, posY -199f + (i % 5)* 32.5f, .5f);

                // Draw number and name.
                sb.setLength(0);
                sb.append(i + 1);
                sb.append(". " + AchievementManager.getAchievements()[i].getName());
                // The font is shared, so scale, spacing and colour are set before each block
                // instead of relying on the previous block's settings.
                font.setScale(.28f);
                font.setSpacing(-28f);
                font.setRgba(0xFF, 102,51, alpha);
                font.drawText(
                        posX + 120, posY - 196 + (i % 5)* 32, sb);

                // Draw reward.
                sb.setLength(0);
                // The reward goes on the same row as the name, further right, with the same font
                // settings.
                sb.append("` x " + AchievementManager.getAchievements()[i].getReward());
                font.drawText(
                        posX + 275, posY - 196 + (i % 5)* 32, sb);

                // Draw achieve conditions.
                sb.setLength(0);
                sb.append(AchievementManager.getAchievements()[i].getDescription());
                // The description is drawn smaller and in grey, 13 units below the name line.
                font.setScale(.27f);
                font.setSpacing(-28.5f);
                font.setRgba(0x99, 0x99,0x99, alpha);
                font.drawText(
                        posX + 120, posY - 183 + (i % 5)* 32, sb);

                // Only achieved entries get a badge placed on their row.
                if(AchievementManager.getAchievements()[i].isAchieved()){
                    badge.setPositionScaled(posX + 220f,posY -196f + (i % 5)* 32.5f,0.5f);
                }
            }
        }

        // Draw achieved count.
        String text = ""+ AchievementManager.achievedCount+"/"+15
                   + "";
        // Achieved count against the fixed total of 15, for example 7/15, drawn in white.
        sb.setLength(0);
        sb.append(text);
        font.setScale(.3f);
        font.setSpacing(-25f);
        font.setRgba(0xFF, 0xFF, 0xFF, alpha);
        font.drawText(posX + 255f, posY -36, sb);

         // Draw achievement points and max points.
        String pointsText = ""+ AchievementManager.points+"/"+AchievementManager.maxPoints + "";
        // The points line reuses the count line's scale, spacing and white colour, at the same
        // height but further left.
        sb.setLength(0);
        sb.append(pointsText);
        font.drawText(posX + 126f, posY -36, sb);

        prevButton.animate();
        nextButton.animate();
        backButton.animate();
        socialButton.animate();
    }

    @Override
    public final void update() {
        if (hidden)
            return;

        // Fading
        if (fadingIn)
            fadeIn();

        // fadeOut returns false once the fade has finished; setting hidden then stops update and
        // draw until the next onEnter.
        if (fadingOut) {
            if (!fadeOut()) {
                hidden = true;
            }
        }

        // Buttons
        if (moveX == 0 &&
            Engine.getCamera().getSpeed() == 0f) {

            // Presses count only while the board is not sliding (moveX is 0) and the camera is
            // still. The else-if chain handles at most one button per frame, checked in the order
            // share, back, previous, next.
            if (socialButton.handleTouch() && !sharing) {
                sharing = true;

                /** Generate new filename */
                filename = "AchievementShot";
                // The new name is used to save a full-screen screenshot before sharing.
                filename+=Engine.randomInt(1, 9);
                filename+=".jpg";

                /** Save the screenshot. */
                ScreenCapture.saveScreenshot(
                        Config.screenWidth,
                        Config.screenHeight,
                        96,
                        filename,
                        Engine.getGl()
                );

                // Shares a fixed message together with the saved image's path, which is a fixed
                // directory joined with the new filename.
                ShareHelper.share("#KAPOW# Oh,Yeah!\n\nDownload KAPOW at https://market.android.com/details?id=game.examplestudio.kapow&feature=search_result", "/sdcard/ExampleStudio/BTFLY/"+filename);

                sharing = false;

                // After sharing, a click sound plays and an event is logged with the current hour
                // under Config.hourKey.
                Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                flurryParams.clear();
                thisTime.setToNow();
                flurryParams.put(Config.hourKey,""+ thisTime.hour);
                FlurryAgent.logEvent("BadgeShareInGame", flurryParams);
            }
            else if (backButton.handleTouch() && !sharing) {
                // Back only starts the fade-out; hiding happens in a later update, when fadeOut
                // reports that the fade is done.
                fadingOut = true;

                Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
            }
            else if (prevButton.handleTouch()) {
                // Pages wrap around: previous from page 1 goes to maxPage, which is 3.
                page = page - 1;
                if (page <= 0)
                    page = maxPage;

                Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
            }
            else if (nextButton.handleTouch()) {
                // Next from page 3 goes past maxPage, so it wraps back to page 1.
                page = page + 1;
                if (page > maxPage)
                    page = 1;

                Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
            }
        }

        // move() runs even when no button was pressed, and updatePosition runs after it so the
        // next draw uses the new posX and posY.
        move();

        updatePosition();
    }

    @Override
    public final void onEnter() {
        // Every entry goes back to page 1 with zero alpha.
        resetScreen();

        // The screen opens over the current view; the board is drawn upwards from posY, so posY is
        // the view's bottom edge. hidden is cleared only after reset and placement.
        posX = GameContext.roundCamera.getPositionX();
        posY = GameContext.roundCamera.getBottom();

        hidden = false;
    }
}
