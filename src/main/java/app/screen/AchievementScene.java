/*
 * Shows a paged achievement board over a dimmed backdrop, with back, share, reward and page
 * buttons. enter() and leave() slide the page sideways, while onEnter() pans the camera instead.
 * update() turns a stopped camera into a fade-in, and a finished fade-out or a finished slide past
 * x ±399 hides the page. Each update() handles at most one button touch, moves the page, then
 * calls layoutItems() so every sprite and button follows posX and posY. draw() renders the current
 * page's five entries and the totals from AchievementManager, and the page number and the
 * entering, sharing and finished flags carry state between these calls.
 */
package app.screen;

import android.text.format.Time;

import achievement.AchievementManager;
import app.game2.ServiceRegistry;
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
 * Achievement board with 15 entries on 3 pages of 5, plus share, reward and paging buttons. Like
 * the other pages, it works only while hidden is false.
 */
public final class AchievementScene extends FadeScreen
{
    /**
     * Package-visible flag set true when the back button is tapped, and cleared again by
     * resetScreen() and onEnter().
     */
    boolean finished;
    
    private Quad dimSprite, backdropSprite, badgeSprite;
    private DragHandle backButton, shareButton, prevPageButton, nextPageButton, rewardButton;
    private FontRenderer textFont;
    private StringBuilder textBuilder;
    private String shotName;
    
    /**
     * Current page, counted from 1 up to pageCount. Page p shows entries (p-1)*5 to p*5-1, so page
     * 2 shows indices 5 to 9.
     */
    private int page;
    private int pageCount;
    /**
     * entering records that the fade-in for this visit has already been started, so update()
     * starts it only once. sharing is true during the screenshot and share call, and it blocks
     * back, share and reward.
     */
    private boolean entering, sharing;
    /**
     * Parameter map for the analytics event, reused and cleared before each event.
     */
    private Map extras;
    /**
     * Reused to read the local hour at share time.
     */
    private Time clock;
    
    public AchievementScene()
    {
        reset();
        dimSprite = new Quad(ServiceRegistry.blankTexture, 0.0f, 0.0f, 2.0f, 2.0f);
        backdropSprite = new Quad(ServiceRegistry.badgePageBackground, 0.0f, 0.0f, 512.0f, 512.0f);
        badgeSprite = new Quad(ServiceRegistry.opButton11, 0.0f, 0.0f, 90.0f, 26.0f);
        
        // Button centres here use the same offsets that layoutItems() adds to posX and posY each
        // frame, so the two places must change together.
        backButton = new DragHandle(ServiceRegistry.opButton1, 18.0f, -18.0f);
        backButton.setBaseScale(0.5f);
        backButton.setSize(0.8f, 0.8f);
        
        shareButton = new DragHandle(ServiceRegistry.weiboRenren, 380.0f, -30.0f);
        shareButton.setBaseScale(0.5f);
        shareButton.setSize(0.8f, 0.8f);
        
        prevPageButton = new DragHandle(ServiceRegistry.opButton6, 84.0f, -29.0f);
        prevPageButton.setBaseScale(0.5f);
        
        nextPageButton = new DragHandle(ServiceRegistry.opButton7, 316.0f, -29.0f);
        nextPageButton.setBaseScale(0.5f);
        
        rewardButton = new DragHandle(ServiceRegistry.opButton8, 200.0f, -29.0f);
        rewardButton.setBaseScale(0.5f);
        
        textFont = ServiceRegistry.fontWhiteSmall;
        textBuilder = new StringBuilder("Default");
        shotName = new String("AchievementShot");
        
        page = 1;
        pageCount = 3;
        posY = 0.0f;
        posX = 0.0f;
        entering = false;
        finished = false;
        sharing = false;
        extras = new HashMap();
        clock = new Time();
    }
    
    /**
     * Copies the current alpha to every sprite, button and the font, and re-centres each button
     * from posX and posY. The dim sprite gets half alpha, so 255 gives (int)127.5 = 127.
     */
    private void layoutItems()
    {
        dimSprite.setTint((int)(alpha * 0.5f));
        backdropSprite.setTint(alpha);
        badgeSprite.setTint(alpha);
        backButton.setAlpha(alpha);
        backButton.setCenter(posX + 18.0f, posY - 18.0f);
        shareButton.setAlpha(alpha);
        shareButton.setCenter(posX + 380.0f, posY - 30.0f);
        prevPageButton.setAlpha(alpha);
        prevPageButton.setCenter(posX + 84.0f, posY - 29.0f);
        nextPageButton.setAlpha(alpha);
        nextPageButton.setCenter(posX + 316.0f, posY - 29.0f);
        rewardButton.setAlpha(alpha);
        rewardButton.setCenter(posX + 200.0f, posY - 29.0f);
        textFont.setAlpha(alpha);
    }
    
    @Override
    public void resetScreen()
    {
        // Alpha is zeroed before layoutItems() runs, so every element starts invisible at the
        // origin on page 1.
        hidden = true;
        super.resetScreen();
        posY = 0.0f;
        posX = 0.0f;
        entering = false;
        finished = false;
        sharing = false;
        
        page = 1;
        alpha = 0;
        layoutItems();
    }
    
    @Override
    public void draw()
    {
        if(!hidden) {
            // With posY at 0, the dim quad sits at y -240, the spot onEnter() pans the camera to.
            dimSprite.setTransform(posX, posY - 240.0f, 0.0f, 200.0f, 120.0f);
            backdropSprite.setTransform(posX + 72.0f, posY - 227.0f, 0.0f, 0.5f, 0.5f);
            
            //Draw the achievements of the current page
            for(int i = 0; i < 15; i ++) {
                // Integer division picks each entry's page. For i = 7, 7/5+1 = 2, so it shows only
                // on page 2, in row 7%5 = 2.
                if((i / 5 + 1) == page) {
                    AchievementManager.getAchievements()[i].getIcon().setTint(alpha);
                    // Icons step 32.5 per row while text steps by the int (i % 5) * 32. Row 2
                    // therefore puts the icon at y-134 and the title at y-132.
                    AchievementManager.getAchievements()[i].getIcon().setPositionScaled(posX + 85.0f, posY - 199.0f + (i % 5) * 32.5f, 0.5f);
                    
                    // The one builder is reused for every string drawn, so it is emptied before
                    // each.
                    textBuilder.setLength(0);
                    textBuilder.append(i + 1);
                    textBuilder.append(". "+AchievementManager.getAchievements()[i].getTitle());
                    textFont.setScale(0.28f);
                    textFont.setSpacing(-28.0f);
                    textFont.setRgba(0xFF, 0x66, 0x33, alpha);
                    textFont.drawText(posX + 120.0f, posY - 196.0f + (i % 5) * 32, textBuilder);
                    
                    textBuilder.setLength(0);
                    textBuilder.append("` x " + AchievementManager.getAchievements()[i].getReward());
                    textFont.drawText(posX + 275.0f, posY - 196.0f + (i % 5) * 32, textBuilder);
                    
                    textBuilder.setLength(0);
                    textBuilder.append(AchievementManager.getAchievements()[i].getDescription());
                    textFont.setScale(0.27f);
                    textFont.setSpacing(-28.5f);
                    textFont.setRgba(0x99, 0x99, 0x99, alpha);
                    textFont.drawText(posX + 120.0f, posY - 183.0f + (i % 5) * 32, textBuilder);
                    
                    // Only achieved entries move the badge sprite onto their row, at x+220.
                    if(AchievementManager.getAchievements()[i].isAchieved()) {
                        badgeSprite.setPositionScaled(posX + 220.0f, posY - 196.0f + (i % 5) * 32.5f, 0.5f);
                    }
                }
            }
            
            //Update total counters
            textBuilder.setLength(0);
            // Achieved count over the fixed total of 15, the same count the loop above walks.
            textBuilder.append(AchievementManager.achievedCount + "/" + 15);
            textFont.setScale(0.30f);
            textFont.setSpacing(-25.0f);
            textFont.setRgba(0xFF, 0xFF, 0xFF, alpha);
            textFont.drawText(posX + 255.0f, posY - 36.0f, textBuilder);
            
            textBuilder.setLength(0);
            textBuilder.append(AchievementManager.points + "/" + AchievementManager.maxPoints);
            textFont.drawText(posX + 126.0f, posY - 36.0f, textBuilder);
            
            prevPageButton.animate();
            nextPageButton.animate();
            rewardButton.animate();
            backButton.animate();
            shareButton.animate();
        }
    }
    
    @Override
    public void update()
    {
        if(!hidden) {
            // These checks run in order. The first fires once the camera stops on a visit that has
            // not started fading, and begins the fade-in. The second hides a started visit that
            // has faded to zero with the camera still. The third hides a page whose slide has
            // ended past x ±399, as after leave().
            if(Engine.getCamera().getSpeed() == 0.0f && !entering) {
                fadingIn = true;
                entering = true;
            } else if(alpha == 0 && Engine.getCamera().getSpeed() == 0.0f && entering) {
                hidden = true;
                entering = false;
            } else if(moveX == 0.0f && moveY == 0.0f && (posX < -399.0f || posX > 399.0f)) {
                hidden = true;
            }
            
            if(fadingIn) {
                fadeIn();
            }
            
            if(fadingOut) {
                // When fadeOut() reports the fade is done, the camera pans back to the origin over
                // 30 frames. The page is then parked at x 400 and hidden, which stops further
                // updates.
                if(!fadeOut()) {
                    Engine.getCamera().moveTo(0.0f, 0.0f, 30);
                    posX = 400.0f;
                    hidden = true;
                }
            }
            
            // Touches are read only while the page is not sliding and the camera is still. The
            // else-if chain handles at most one button per frame, in this order.
            if(moveX == 0.0f && Engine.getCamera().getSpeed() == 0.0f) {
                // Back, share and reward are ignored while sharing is true, but the page buttons
                // are not.
                if(backButton.handleTouch() && !sharing) {
                    finished = true;
                    Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                } else if(shareButton.handleTouch() && !sharing) {
                    //Generate view image
                    sharing = true;
                    // The file name is the base, a number from Engine.randomInt(1, 9), then .jpg,
                    // for example AchievementShot4.jpg.
                    shotName = "AchievementShot";
                    shotName += Engine.randomInt(1, 9);
                    shotName += ".jpg";
                    // The screen is captured at full screen size with the engine's GL context, and
                    // the share call that follows uses the saved file.
                    ScreenCapture.saveScreenshot(Config.screenWidth, Config.screenHeight, 96, shotName, Engine.getGl());
                    ShareHelper.share("#KAPOW# Oh,Yeah!\n\nDownload KAPOW at https://market.android.com/details?id=game.examplestudio.kapow&feature=search_result", "/sdcard/ExampleStudio/BTFLY/" + shotName);
                    sharing = false;
                    Engine.playSound(ServiceRegistry.pageSound, Config.soundVolume);
                    
                    // The event carries only the local hour of day, 0 to 23, under
                    // Config.hourParam.
                    extras.clear();
                    clock.setToNow();
                    extras.put(Config.hourParam, "" + clock.hour);
                    com.flurry.android.FlurryAgent.logEvent("BadgeShare", extras);
                } else if(rewardButton.handleTouch() && !sharing) {
                    fadingOut = true;
                    Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                } else if(prevPageButton.handleTouch()) {
                    // Paging wraps around. Prev from page 1 goes to pageCount (3), and next from
                    // page 3 goes back to 1.
                    page--;
                    if(page <= 0) {
                        page = pageCount;
                    }
                    Engine.playSound(ServiceRegistry.pageSound, Config.soundVolume);
                } else if(nextPageButton.handleTouch()) {
                    page++;
                    if(page > pageCount) {
                        page = 1;
                    }
                    Engine.playSound(ServiceRegistry.pageSound, Config.soundVolume);
                }
            }
            
            // Camera and page movement run before layoutItems(), so the buttons sit at this
            // frame's posX and posY.
            Engine.getCamera().update();
            move();
            layoutItems();
        }
    }
    
    @Override
    public void onEnter()
    {
        // This pans the camera to y -240 over 30 frames. Fading stays off until update() sees the
        // camera stop.
        resetScreen();
        Engine.getCamera().moveTo(0.0f, -240.0f, 30);
        fadingIn = false;
        hidden = false;
        finished = false;
        entering = false;
    }
    
    public void enter()
    {
        // Starts off to the right at x 400, fully opaque, and slides to x 0 over 40 frames.
        // Setting entering and fadingIn here stops update() from starting a second fade-in.
        posX = 400.0f;
        posY = 0.0f;
        fadingIn = true;
        hidden = false;
        entering = true;
        sharing = false;
        alpha = 0xFF;
        layoutItems();
        moveTo(0.0f, 0.0f, 40);
    }
    
    public void leave()
    {
        // Slides back to x 400 over 40 frames. Once the slide stops past x 399, update() hides the
        // page.
        moveTo(400.0f, 0.0f, 40);
        hidden = false;
    }
}
