package app.screen;

import android.graphics.Typeface;

import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.ColorRgba;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.FriendPicker;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TextLabel;

/**
 * Two-choice quiz page. The yes and no buttons set state to 1 or 2, and the right arrow opens the
 * friend picker only after a choice. Updating, input and drawing run only while visible is false,
 * and setting it true stops them.
 */
public final class QuizScene extends FadeScreen
{
    boolean finished;
    
    private Quad backgroundSprite, titleSprite;
    private SlidePanel sunSprite;
    private SlidingPanel cloudSprite;
    private FadeSprite leftCharacter, rightCharacter;
    private DragHandle yesButton, noButton, leftArrow, rightArrow;
    private IntroDialogScreen transitionEffect;
    private TextLabel yesLabel, noLabel;
    FriendPicker screenRecorder;
    
    /**
     * 0 means no answer yet, 1 means yes and 2 means no. The value picks which label shows and
     * whether the right arrow responds.
     */
    private int state;
    private float sunStartX, sunStartY;
    private float cloudStartX, cloudStartY;
    private float leftStartX, leftStartY, rightStartX, rightStartY;
    
    public QuizScene()
    {
        reset();
        backgroundSprite = new Quad(ServiceRegistry.blankTexture, 0.0f, 0.0f, 2.0f, 2.0f);
        titleSprite = new Quad(ServiceRegistry.charWhoYou, 0.0f, 0.0f, 256.0f, 32.0f);
        titleSprite.setAnchor(128.0f, 16.0f);
        sunSprite = new SlidePanel();
        cloudSprite = new SlidingPanel();
        leftCharacter = new FadeSprite();
        rightCharacter = new FadeSprite();
        rightCharacter.flash();
        
        yesButton = new DragHandle(ServiceRegistry.noneButton, (int)posX + 100, (int)posY + 120);
        noButton = new DragHandle(ServiceRegistry.noneButton, (int)posX + 300, (int)posY + 200);
        
        leftArrow = new DragHandle(ServiceRegistry.opButton1, (int)posX + 18, (int)posY + 222);
        leftArrow.setBaseScale(0.5f);
        leftArrow.setSize(0.8f, 0.8f);
        rightArrow = new DragHandle(ServiceRegistry.opButton2, (int)posX + 382, (int)posY + 222);
        rightArrow.setBaseScale(0.5f);
        rightArrow.setSize(0.8f, 0.8f);
        
        transitionEffect = new IntroDialogScreen();
        screenRecorder = new FriendPicker(Engine.getActivity());
        
        yesLabel = new TextLabel("Yes, I am!", 27, 1.0f, 1.2f, new ColorRgba((byte)0), Typeface.MONOSPACE);
        yesLabel.setHalfScale();
        noLabel = new TextLabel("Uh...\nAm I?", 27, 1.0f, 1.2f, new ColorRgba((byte)0), Typeface.MONOSPACE);
        noLabel.setHalfScale();
        
        sunStartX = 104;
        sunStartY = 56;
        cloudStartX = 298;
        cloudStartY = 68;
        leftStartX = 70;
        leftStartY = 95;
        rightStartX = 330;
        rightStartY = 95;
        
        // The page starts off to the right at x 400. onEnter slides it to x 0 over 40 frames.
        posX = 400.0f;
        posY = -240.0f;
        
        state = 0;
        finished = false;
    }
    
    private void updateLabels()
    {
        // The dim background uses half the page alpha, so alpha 255 tints it at 127.
        backgroundSprite.setTint((int)(alpha * 0.5f));
        titleSprite.setTint(alpha);
        
        // Both labels stay at colour 0 until an answer is chosen. After that, the chosen label
        // follows its character's fade alpha.
        if(state == 0) {
            yesLabel.setColor(0);
            noLabel.setColor(0);
        } else if(state == 1) {
            yesLabel.setColor(leftCharacter.getAlpha());
            noLabel.setColor(0);
        } else if(state == 2) {
            yesLabel.setColor(0);
            noLabel.setColor(rightCharacter.getAlpha());
        }
    }
    
    @Override
    public void resetScreen()
    {
        visible = true;
        super.resetScreen();

        transitionEffect.resetScreen();
        
        posX = 400.0f;
        posY = -240.0f;
        state = 0;
        alpha = 0xFF;
        finished = false;
        
        // A label whose current() is null is rebuilt with the same text and settings the
        // constructor uses.
        if(yesLabel.current() == null) {
            yesLabel = new TextLabel("Yes, I am!", 27, 1.0f, 1.2f, new ColorRgba((byte)0), Typeface.MONOSPACE);
            yesLabel.setHalfScale();
        }
        if(noLabel.current() == null) {
            noLabel = new TextLabel("Uh...\nAm I?", 27, 1.0f, 1.2f, new ColorRgba((byte)0), Typeface.MONOSPACE);
            noLabel.setHalfScale();
        }
        updateLabels();
    }
    
    @Override
    public void update()
    {
        if(!visible) {
            backgroundSprite.setTransform(posX, posY, 0.0f, 200.0f, 120.0f);
            titleSprite.setPositionScaled(posX + 200.0f, posY + 24.0f, 0.5f);
            
            sunSprite.update();
            cloudSprite.update();
            leftCharacter.update();
            rightCharacter.update();
            
            // Only the chosen answer's label is drawn, 38 left of and 25 above its character.
            if(state == 1) {
                yesLabel.drawAt(posX + leftStartX - 38.0f, posY + leftStartY - 25.0f);
            }  else if(state == 2) {
                noLabel.drawAt(posX + rightStartX - 38.0f, posY + rightStartY - 25.0f);
            }
            leftArrow.animate();
            // The right arrow animates only once an answer exists, matching the state != 0 check
            // on its touch in draw().
            if(state != 0) {
                rightArrow.animate();
            }
            
            transitionEffect.update();
        }
    }
    
    @Override
    protected void move()
    {
        // When the countdown reaches zero, all motion is cleared exactly once. delay is then
        // parked at -1 so this branch does not repeat.
        if(delay > 0) {
            delay--;
        } else if(delay == 0) {
            velocityY = velocityX = 0.0f;
            moveX = moveY = 0.0f;
            delay = -1;
        }
        
        moveX += velocityX;
        moveY += velocityY;
        
        setPosition(posX + moveX - velocityX/2.0f, posY + moveY - velocityY/2.0f);
        
        // Child sprites and buttons follow the page only while a countdown is running. Once delay
        // is -1 they keep their last positions.
        if(delay >= 0) {
            sunSprite.setPosition(posX + sunStartX, posY + sunStartY);
            leftCharacter.setPosition(posX + leftStartX, posY + leftStartY);
            cloudSprite.setPosition(posX + cloudStartX, posY + cloudStartY);
            rightCharacter.setPosition(posX + rightStartX, posY + rightStartY);
            yesButton.setCenter(posX + 100.0f, posY + 120.0f);
            noButton.setCenter(posX + 300.0f, posY + 120.0f);
            leftArrow.setCenter(posX + 18.0f, posY + 222.0f);
            rightArrow.setCenter(posX + 382.0f, posY + 222.0f);
        }
    }
    
    @Override
    public void draw()
    {
        if(!visible) {
            // Touches are handled only while there is no horizontal offset, so taps are ignored
            // mid-slide.
            if(moveX == 0.0f) {
                if(yesButton.handleTouch()) {
                    sunSprite.shrink();
                    leftCharacter.fadeIn();
                    // Shrink the cloud only when it is idle and still expanded
                    if(cloudSprite.moveFrames <= 0 && cloudSprite.scrollFrames <= 0 && cloudSprite.active) {
                        cloudSprite.moveTo(298.0f, -172.0f);
                        cloudSprite.scrollTo(0.5f, 0.5f);
                        cloudSprite.active = false;
                    }
                    rightCharacter.fadeOut();
                    state = 1;
                    // This records the player's character, 1 or 2.
                    GameManager.getProgress().setCharId(state);
                    Engine.playSound(ServiceRegistry.selectSound, Config.soundVolume);
                } else if(noButton.handleTouch()) {
                    sunSprite.expand();
                    leftCharacter.fadeOut();
                    // Expand the cloud only when it is idle and still shrunk
                    if(cloudSprite.moveFrames <= 0 && cloudSprite.scrollFrames <= 0 && !cloudSprite.active) {
                        cloudSprite.moveTo(205.0f, -135.0f);
                        cloudSprite.scrollTo(0.8f, 0.8f);
                        cloudSprite.active = true;
                    }
                    rightCharacter.fadeIn();
                    state = 2;
                    GameManager.getProgress().setCharId(state);
                    Engine.playSound(ServiceRegistry.selectSound, Config.soundVolume);
                }
                
                if(leftArrow.handleTouch()) {
                    finished = true;
                    Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                }   else if (rightArrow.handleTouch() && state != 0) {
                    //Preform check & transition
                    if(!screenRecorder.isDialogShowing()) {
                        Engine.getActivity().runOnUiThread(new CleanupTask(screenRecorder));
                        Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                    }
                }
                
                // A skipped transition puts the page back to its opening layout and answer, then
                // slides it to (0, -240). The flag is cleared first so this runs once.
                if(transitionEffect.skipped) {
                    transitionEffect.skipped = false;
                    state = 0;
                    sunStartX = 104;
                    sunStartY = 56;
                    cloudStartX = 298;
                    cloudStartY = 68;
                    sunSprite.resetPose();
                    leftCharacter.resetFade();
                    cloudSprite.resetPose();
                    rightCharacter.resetFade();
                    moveTo(0.0f, -240.0f, 40);
                    visible = false;
                    transitionEffect.restorePositions();
                }
                // On confirmation, the name and phone are saved and the sun and cloud keep their
                // current spots as new start offsets. The page then slides left to -400.
                // resetConfirmed() makes this fire only once per pick.
                if(screenRecorder.isConfirmed()) {
                    GameManager.getProgress().setLastBeatUser(screenRecorder.getSelectedName());
                    GameManager.getProgress().setFriendPhone(screenRecorder.getSelectedPhone());
                    transitionEffect.onEnter();
                    sunStartX = sunSprite.getX();
                    // Adding 240 undoes the page's -240 y. A sun at y -184 gives a start offset of
                    // 56.
                    sunStartY = 240.0f + sunSprite.getY();
                    cloudStartX = cloudSprite.getX();
                    cloudStartY = 240.0f + cloudSprite.getY();
                    moveTo(-400.0f, -240.0f, 40);
                    visible = false;
                    screenRecorder.resetConfirmed();
                }
            }
            
            //Draw
            leftCharacter.draw();
            rightCharacter.draw();
            sunSprite.draw();
            cloudSprite.draw();
            
            // Movement is applied after the sprites are drawn, so position changes show on the
            // next frame.
            move();
            updateLabels();
            transitionEffect.draw();
        }
    }
    
    @Override
    public void onEnter()
    {
        // Every entry starts from the default sun and cloud offsets, whatever a previous visit
        // left behind.
        resetScreen();
        sunStartX = 104;
        sunStartY = 56;
        cloudStartX = 298;
        cloudStartY = 68;
        sunSprite.resetPose();
        sunSprite.setPosition(posX + sunStartX, posY + sunStartY);
        leftCharacter.resetFade();
        cloudSprite.resetPose();
        cloudSprite.setPosition(posX + cloudStartX, posY + cloudStartY);
        rightCharacter.resetFade();
        moveTo(0.0f, -240.0f, 40);
        visible = false;
    }
    
    /**
     * The current sun and cloud spots are kept as start offsets, and the page slides right to x
     * 400 over 40 frames.
     */
    public void resetToStart()
    {
        sunStartX = sunSprite.getX();
        sunStartY = sunSprite.getY() + 240.0f;
        cloudStartX = cloudSprite.getX();
        cloudStartY = cloudSprite.getY() + 240.0f;
        moveTo(400.0f, -240.0f, 40);
        visible = false;
    }
}
