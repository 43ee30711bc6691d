/*
 * Tweens a sprite panel. moveTo and scrollTo each split the remaining distance to a target
 * position or scale into 30 equal per-frame steps. move() counts those frames down, adds the scale
 * step, and clears the steps once a counter reaches zero, then calls the parent's move.
 */
package app.screen;

import app.game2.ServiceRegistry;

public final class SlidingPanel extends app.game.Actor2{
	
	private game.hummingbird.graphics.Quad sprite;
	int scrollFrames = 0;
	int moveFrames = 0;
	private float scrollDeltaX = 0;
	private float scrollDeltaY = 0;
	private int moveDuration = 30;
	boolean active;
	
	/**
	 * Starts scaled to half size at (400, -240), inactive and with hidden cleared.
	 */
	public SlidingPanel(){
		
		reset();
		sprite = new game.hummingbird.graphics.Quad(ServiceRegistry.aboutPortrait2, 0f, 0f, 256f, 512f);
		sprite.setAnchor(128f,64f);
		
		scaleX = 0.5f;
		scaleY = 0.5f;
		posX = 400;
		posY = -240;
		active = false;
		hidden = false;
		
	}

	/**
	 * The frame counters are left as they are, so a scroll still counting keeps adding its step to
	 * the restored scale.
	 */
	public final void resetPose(){
		
		scaleX = 0.5f;
		scaleY = 0.5f;
		scrollDeltaX = 0;
		scrollDeltaY = 0;
		posX = 400;
		posY = -240;
		active = false;
		
	}
	
	@Override
	public final void draw(){
		
		sprite.setTransform(posX, posY, 0, scaleX, scaleY);
		
	}
	
	public final void moveTo(float x, float y){
		
		if(moveFrames <= 0)
		{
			moveFrames = 30;
			if(moveFrames <= 0)
			{
				moveFrames = 1;
			}
			// Example: moving from posX 400 to x 100 gives moveX = -10 per frame. A call made
			// while a move is still counting is ignored.
			moveX = (x-posX)/moveFrames;
			moveY = (y-posY)/moveFrames;
		}
		
	}
	
	@Override
	public final void move(){
		
		if(moveFrames > 0)
		{
			moveFrames--;
		}
		else if(moveFrames == 0)//disable motion if move exceeded total movement time
		{
			velocityX = 0;
			velocityY = 0;
			moveX = 0;
			moveY = 0;
			// Setting -1 makes this clean-up run once per move. Because moveFrames starts at 0,
			// the first move() call also clears any step.
			moveFrames = -1;
		}

		if(scrollFrames > 0)
		{
			scrollFrames--;
			scaleX += scrollDeltaX;
			scaleY += scrollDeltaY;
		}
		else if(scrollFrames == 0)//disable scrolling
		{
			scrollDeltaX = 0;
			scrollDeltaY = 0;
			scrollFrames = -1;
		}
		
		super.move();
		
	}
	
	public final void scrollTo(float maxX, float maxY){
		
		if(scrollFrames <= 0)
		{
			scrollFrames = 30;
			if(scrollFrames <= 0)
			{
				scrollFrames = 1;
			}
			scrollDeltaX = (maxX-scaleX)/scrollFrames;
			scrollDeltaY = (maxY-scaleY)/scrollFrames;
		}
		
	}
	
	@Override
	public final void update(){

        // Motion advances once for each update call.
        move();
	}

}
