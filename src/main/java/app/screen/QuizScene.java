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
 * friend picker only after a choice. Updating, input and drawing run only while hidden is false,
 * and setting it true stops them.
 */
public final class QuizScene extends FadeScreen
{
    boolean finished;
    
    private Quad backgroundSprite, titleSprite;
    private SlidePanel leftCharacter;
    private SlidingPanel rightCharacter;
    private FadeSprite leftBubble, rightBubble;
    private DragHandle yesButton, noButton, leftArrow, rightArrow;
    private IntroDialogScreen introDialog;
    private TextLabel yesLabel, noLabel;
    FriendPicker friendPicker;
    
    /**
     * 0 means no answer yet, 1 means yes and 2 means no. The value picks which label shows and
     * whether the right arrow responds.
     */
    private int state;
    private float leftCharX, leftCharY;
    private float rightCharX, rightCharY;
    private float leftBubbleX, leftBubbleY, rightBubbleX, rightBubbleY;
    
    public QuizScene()
    {
        reset();
        backgroundSprite = new Quad(ServiceRegistry.blankTexture, 0.0f, 0.0f, 2.0f, 2.0f);
        titleSprite = new Quad(ServiceRegistry.charWhoYou, 0.0f, 0.0f, 256.0f, 32.0f);
        titleSprite.setAnchor(128.0f, 16.0f);
        leftCharacter = new SlidePanel();
        rightCharacter = new SlidingPanel();
        leftBubble = new FadeSprite();
        rightBubble = new FadeSprite();
        rightBubble.flash();
        
        yesButton = new DragHandle(ServiceRegistry.noneButton, (int)posX + 100, (int)posY + 120);
        noButton = new DragHandle(ServiceRegistry.noneButton, (int)posX + 300, (int)posY + 200);
        
        leftArrow = new DragHandle(ServiceRegistry.opButton1, (int)posX + 18, (int)posY + 222);
        leftArrow.setBaseScale(0.5f);
        leftArrow.setSize(0.8f, 0.8f);
        rightArrow = new DragHandle(ServiceRegistry.opButton2, (int)posX + 382, (int)posY + 222);
        rightArrow.setBaseScale(0.5f);
        rightArrow.setSize(0.8f, 0.8f);
        
        introDialog = new IntroDialogScreen();
        friendPicker = new FriendPicker(Engine.getActivity());
        
        yesLabel = new TextLabel("Yes, I am!", 27, 1.0f, 1.2f, new ColorRgba((byte)0), Typeface.MONOSPACE);
        yesLabel.setHalfScale();
        noLabel = new TextLabel("Uh...\nAm I?", 27, 1.0f, 1.2f, new ColorRgba((byte)0), Typeface.MONOSPACE);
        noLabel.setHalfScale();
        
        leftCharX = 104;
        leftCharY = 56;
        rightCharX = 298;
        rightCharY = 68;
        leftBubbleX = 70;
        leftBubbleY = 95;
        rightBubbleX = 330;
        rightBubbleY = 95;
        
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
        // follows its bubble's fade alpha.
        if(state == 0) {
            yesLabel.setColor(0);
            noLabel.setColor(0);
        } else if(state == 1) {
            yesLabel.setColor(leftBubble.getAlpha());
            noLabel.setColor(0);
        } else if(state == 2) {
            yesLabel.setColor(0);
            noLabel.setColor(rightBubble.getAlpha());
        }
    }
    
    @Override
    public void resetScreen()
    {
        hidden = true;
        super.resetScreen();

        introDialog.resetScreen();
        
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
    public void draw()
    {
        if(!hidden) {
            backgroundSprite.setTransform(posX, posY, 0.0f, 200.0f, 120.0f);
            titleSprite.setPositionScaled(posX + 200.0f, posY + 24.0f, 0.5f);
            
            leftCharacter.draw();
            rightCharacter.draw();
            leftBubble.draw();
            rightBubble.draw();
            
            // Only the chosen answer's label is drawn, 38 left of and 25 above its bubble.
            if(state == 1) {
                yesLabel.drawAt(posX + leftBubbleX - 38.0f, posY + leftBubbleY - 25.0f);
            }  else if(state == 2) {
                noLabel.drawAt(posX + rightBubbleX - 38.0f, posY + rightBubbleY - 25.0f);
            }
            leftArrow.animate();
            // The right arrow animates only once an answer exists, matching the state != 0 check
            // on its touch in update().
            if(state != 0) {
                rightArrow.animate();
            }
            
            introDialog.draw();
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
            leftCharacter.setPosition(posX + leftCharX, posY + leftCharY);
            leftBubble.setPosition(posX + leftBubbleX, posY + leftBubbleY);
            rightCharacter.setPosition(posX + rightCharX, posY + rightCharY);
            rightBubble.setPosition(posX + rightBubbleX, posY + rightBubbleY);
            yesButton.setCenter(posX + 100.0f, posY + 120.0f);
            noButton.setCenter(posX + 300.0f, posY + 120.0f);
            leftArrow.setCenter(posX + 18.0f, posY + 222.0f);
            rightArrow.setCenter(posX + 382.0f, posY + 222.0f);
        }
    }
    
    @Override
    public void update()
    {
        if(!hidden) {
            // Touches are handled only while there is no horizontal offset, so taps are ignored
            // mid-slide.
            if(moveX == 0.0f) {
                if(yesButton.handleTouch()) {
                    leftCharacter.shrink();
                    leftBubble.fadeIn();
                    // Shrink the right character only when it is idle and still expanded
                    if(rightCharacter.moveFrames <= 0 && rightCharacter.scrollFrames <= 0 && rightCharacter.active) {
                        rightCharacter.moveTo(298.0f, -172.0f);
                        rightCharacter.scrollTo(0.5f, 0.5f);
                        rightCharacter.active = false;
                    }
                    rightBubble.fadeOut();
                    state = 1;
                    // This records the player's character, 1 or 2.
                    GameManager.getProgress().setCharId(state);
                    Engine.playSound(ServiceRegistry.selectSound, Config.soundVolume);
                } else if(noButton.handleTouch()) {
                    leftCharacter.expand();
                    leftBubble.fadeOut();
                    // Expand the right character only when it is idle and still shrunk
                    if(rightCharacter.moveFrames <= 0 && rightCharacter.scrollFrames <= 0 && !rightCharacter.active) {
                        rightCharacter.moveTo(205.0f, -135.0f);
                        rightCharacter.scrollTo(0.8f, 0.8f);
                        rightCharacter.active = true;
                    }
                    rightBubble.fadeIn();
                    state = 2;
                    GameManager.getProgress().setCharId(state);
                    Engine.playSound(ServiceRegistry.selectSound, Config.soundVolume);
                }
                
                if(leftArrow.handleTouch()) {
                    finished = true;
                    Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                }   else if (rightArrow.handleTouch() && state != 0) {
                    //Preform check & transition
                    if(!friendPicker.isDialogShowing()) {
                        Engine.getActivity().runOnUiThread(new CleanupTask(friendPicker));
                        Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
                    }
                }
                
                // A skipped transition puts the page back to its opening layout and answer, then
                // slides it to (0, -240). The flag is cleared first so this runs once.
                if(introDialog.skipped) {
                    introDialog.skipped = false;
                    state = 0;
                    leftCharX = 104;
                    leftCharY = 56;
                    rightCharX = 298;
                    rightCharY = 68;
                    leftCharacter.resetPose();
                    leftBubble.resetFade();
                    rightCharacter.resetPose();
                    rightBubble.resetFade();
                    moveTo(0.0f, -240.0f, 40);
                    hidden = false;
                    introDialog.restorePositions();
                }
                // On confirmation, the name and phone are saved and the two characters keep their
                // current spots as new start offsets. The page then slides left to -400.
                // resetConfirmed() makes this fire only once per pick.
                if(friendPicker.isConfirmed()) {
                    GameManager.getProgress().setLastBeatUser(friendPicker.getSelectedName());
                    GameManager.getProgress().setFriendPhone(friendPicker.getSelectedPhone());
                    introDialog.onEnter();
                    leftCharX = leftCharacter.getX();
                    // Adding 240 undoes the page's -240 y. A left character at y -184 gives a start
                    // offset of 56.
                    leftCharY = 240.0f + leftCharacter.getY();
                    rightCharX = rightCharacter.getX();
                    rightCharY = 240.0f + rightCharacter.getY();
                    moveTo(-400.0f, -240.0f, 40);
                    hidden = false;
                    friendPicker.resetConfirmed();
                }
            }
            
            //Update
            leftBubble.update();
            rightBubble.update();
            leftCharacter.update();
            rightCharacter.update();
            
            // Movement is applied after the sprites are updated, so position changes show on the
            // next frame.
            move();
            updateLabels();
            introDialog.update();
        }
    }
    
    @Override
    public void onEnter()
    {
        // Every entry starts from the default character offsets, whatever a previous visit
        // left behind.
        resetScreen();
        leftCharX = 104;
        leftCharY = 56;
        rightCharX = 298;
        rightCharY = 68;
        leftCharacter.resetPose();
        leftCharacter.setPosition(posX + leftCharX, posY + leftCharY);
        leftBubble.resetFade();
        rightCharacter.resetPose();
        rightCharacter.setPosition(posX + rightCharX, posY + rightCharY);
        rightBubble.resetFade();
        moveTo(0.0f, -240.0f, 40);
        hidden = false;
    }
    
    /**
     * The current character spots are kept as start offsets, and the page slides right to x
     * 400 over 40 frames.
     */
    public void resetToStart()
    {
        leftCharX = leftCharacter.getX();
        leftCharY = leftCharacter.getY() + 240.0f;
        rightCharX = rightCharacter.getX();
        rightCharY = rightCharacter.getY() + 240.0f;
        moveTo(400.0f, -240.0f, 40);
        hidden = false;
    }
}
