/*
 * Pops up a badge with a counter that fades in from alpha 0. Once fully opaque, it fires a
 * one-time flash and sound, then shows "x" followed by Balance.missilesUsed each frame.
 */
package app.screen;

import app.game.Balance;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;

public final class ScoreScene extends FadePanel
{ 
    private FontRenderer scoreFont;
    private Quad badgeSprite;
    private StringBuilder digits;
    private PopupAnimation flashEffect;
    
    /**
     * Set once the fade-in completes, and from then on the flash effect is rendered.
     */
    private boolean unlocked;
    
    public ScoreScene()
    {
        reset();
        scoreFont = ServiceRegistry.fontHobo;
        badgeSprite = new Quad(ServiceRegistry.itemIcon0, 0.0f, 0.0f, 64.0f, 64.0f);
        badgeSprite.setAnchor(32.0f, 32.0f);
        digits = new StringBuilder("00000");
        // The popup held in ServiceRegistry, so this is the same object other holders of that
        // field use.
        flashEffect = ServiceRegistry.rocketStarPopup;
        
        alpha = 0;
        unlocked = false;
    }
    
    @Override
    public void resetState()
    {
        reset();
        digits.setLength(0);
        digits.append(0);
        alpha = 0;
        unlocked = false;
    }
    
    @Override
    public void start(float x, float y, int score)
    {
        // Clears the state first, so every start fades in again from alpha 0 showing "0".
        resetState();
        hidden = false;
        setPosition(x, y);
    }
    
    @Override
    public void draw()
    {
        if(!hidden) {
            badgeSprite.setPositionScaled(posX, posY, 0.5f);
            // Until the fade ends, the text shows whatever resetState() left, which is "0".
            scoreFont.drawTextColored(posX + 15.0f, posY - 8.0f, digits, alpha);
            if(unlocked) {
                flashEffect.render();
            }
        }
    }
    
    @Override
    public void update()
    {
        if(!hidden) {
            // Alpha rises by 26/3, about 8.7 per frame, so the fade takes roughly 30 frames. On
            // the frame after alpha reaches 255, the else branch clamps it and fires the flash and
            // sound, and only once.
            if(alpha < 0xFF) {
                alpha += 26.0f/3.0f;
            } else if(!unlocked) {
                alpha = 0xFF;
                unlocked = true;
                flashEffect.spawn(posX, posY);
                Engine.playSound(ServiceRegistry.endSfx6, Config.soundVolume);
            }
            
            badgeSprite.setTint(alpha);
            // The counter text and flash update only at exactly 255, which holds after the clamp
            // above.
            if(alpha == 0xFF) {
                digits.setLength(0);
                digits.append("x");
                digits.append(Balance.missilesUsed);
                
                flashEffect.update();
            }
        }
    }
}
