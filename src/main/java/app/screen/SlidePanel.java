/*
 * Image that slides and scales between two poses. shrink goes to the focus point at scale 0.8, and
 * expand returns to the home point at scale 0.5, each over durationFrames frames. startMove and
 * startScale compute per-frame steps. move counts them down and applies the scale steps before
 * calling the inherited move, and draw applies the transform. Neither shrink nor expand starts
 * while a move or scale is running.
 */
package app.screen;

import app.game.Actor2;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class SlidePanel extends Actor2
{
    private Quad logo;
    // frame counters of the running move and scale
    private int moveFrames;
    private int scaleFrames;
    
    // scale velocity of image
    private float scaleVelocityX;
    private float scaleVelocityY;
    private int durationFrames;
    
    private boolean shrunk;
    // where shrink() and expand() move to
    private float focusX, focusY, homeX, homeY;
          
    public SlidePanel()
    {
        this(ServiceRegistry.aboutPortrait1, 195.0f, -135.0f, 104.0f, -184.0f);
    }

    public SlidePanel(AssetHandle texture, float focusX, float focusY, float homeX, float homeY)
    {
        moveFrames  = 0;
        scaleFrames  = 0;
        scaleVelocityY = 0.0F;
        scaleVelocityX = 0.0F;
        durationFrames = 30;
        reset();
        logo = new Quad(texture, 0f, 0f, 256f, 512f);
        // Anchored at 128, 64 on the 256 by 512 image, so scaling is centred near the top of the
        // image rather than its middle.
        logo.setAnchor(128f, 64f);
    	scaleY = 0.5f;
    	scaleX = 0.5f;
    	posX   = 400f;
    	posY   = -240f;
    	shrunk     = false;
    	hidden	   = false;       
        this.focusX = focusX;
        this.focusY = focusY;
        this.homeX = homeX;
        this.homeY = homeY;
    }
    
    // moves toward the given position over durationFrames frames
    private void startMove(float startX, float startY)
    {
        // A new move starts only when the counter is 0 or -1, and a durationFrames of 0 or less
        // becomes 1 frame.
        if (moveFrames <= 0) 
        {
            moveFrames = durationFrames;
            if (moveFrames <= 0) 
            {
            	moveFrames = 1;
            }
            
            // Example: from x 400 to focus 195 over 30 frames gives moveX of about -6.83 per
            // frame.
            this.moveX = ((startX - this.posX) / moveFrames);
            this.moveY = ((startY - this.posY) / moveFrames);
        }
    }
    
    private void startScale(float startScaleX, float startScaleY)
    {
        if (scaleFrames  <= 0) 
        {
        	scaleFrames = durationFrames;
            if (scaleFrames <= 0) 
            {
            	scaleFrames = 1;
            }
            // Example: from 0.5 to 0.8 over 30 frames gives 0.01 per frame.
            this.scaleVelocityX = ((startScaleX - this.scaleX) / scaleFrames);
            this.scaleVelocityY = ((startScaleY - this.scaleY) / scaleFrames);
        }
    }
    
    public final void resetPose()
    {
    	// Snaps back to the constructor pose but leaves the move and scale counters and moveX,
    	// moveY untouched.
    	scaleY = 0.5f;
    	scaleX = 0.5f;
    	this.scaleVelocityY = 0.0F;
    	this.scaleVelocityX = 0.0F;
    	posX   = 400f;
    	posY   = -240f;
    	shrunk     = false;
    }

    @Override
    public final void draw()
    {  
        logo.setTransform(this.posX, this.posY, 0, this.scaleX, this.scaleY);
    }

    @Override
    public final void move()
    {
        // Counters run from durationFrames down to 0, spend one call at 0 clearing the steps, then
        // rest at -1 so the clearing happens once.
        if (moveFrames  > 0)
        {
        	moveFrames -= 1;
        }
        else if (moveFrames  == 0) 
        {
            this.velocityX = 0.0f;
            this.velocityY = 0.0f;
            this.moveX = 0.0f;
            this.moveY = 0.0f;
            moveFrames  = -1;
        }
        if (scaleFrames > 0)
        {
        	scaleFrames -= 1;
            this.scaleX +=  this.scaleVelocityX;
            this.scaleY +=  this.scaleVelocityY;
        }
        else if (scaleFrames == 0)
        {
        	this.scaleVelocityX = 0.0F;
        	this.scaleVelocityY = 0.0F;
        	scaleFrames  = -1;
        }
        super.move();
    }

    @Override
    public final void update()
    {
        // update only advances the motion. draw applies the transform.
        move();
    }

    public final void shrink()
    {
        // Requires both counters at 0 or below and shrunk false, so repeated calls during or after
        // a shrink do nothing.
        if ((moveFrames  <= 0) && (scaleFrames  <= 0)) 
        {
            if (!shrunk) 
            {
                startMove(focusX, focusY);
                startScale(0.8f, 0.8f);
                shrunk = true;
            }
        }
    }
    
    public final void expand()
    {
        if ((moveFrames  <= 0) && (scaleFrames  <= 0) ) 
        {
            if (shrunk) 
            {
                // Expanding targets the home position, not the constructor position of 400, -240.
                startMove(homeX, homeY);
                startScale(0.5f, 0.5f);
            	shrunk     = false;
            }
        }
    }
}
