package game.hummingbird.graphics;

import game.hummingbird.core.AssetHandle;

public final class FrameAnimator extends Quad 
{
	private int imageWidth;  // Texture width, taken from the asset's imageWidth.

	private int direction;
	private int mode;
	private int currentFrame;
	private int frameCount;
	
	private float elapsed;
	private float frameDuration;
	
	private boolean playing;
	
	@SuppressWarnings("unused")
	
	private FrameAnimator() 
	{
		
	}
	
	
	/**
	 * FrameAnimator constructor. Creates a frame-animated sprite whose frames are laid out in a grid on a single texture.
	 * 
	 * @param texture The AssetHandle used to create this FrameAnimator.
	 * @param frameCount Count of the animated frames. 
	 * @param fps Frames per second to display.
	 * @param x x coordinate on the screen.
	 * @param y y coordinate on the screen.  
	 * @param width Width of the entire view area. 
	 * @param height Height of the entire view area. 
	 */
	
	public FrameAnimator(AssetHandle texture, int frameCount, float fps, float x, float y, float width, float height)
	{
		super(texture, x, y, width, height);
		imageWidth = texture.imageWidth;
		elapsed = -1;
		// An fps of 0 gives an infinite duration, so update never advances a frame.
		frameDuration = 1f / fps;
		playing = false;
		this.frameCount = frameCount;
		// Mode 4 is in neither switch in update, so the frame index wraps through setFrame's
		// modulo and the animation loops.
		mode = 4;
		direction = 1;  // Can be -1
		this.setFrame(0);
	}
	
	
	/**
	 * Set the delay between frames. This is: 1 / fps. 
	 * @param fps Frame per second.
	 */
	
	public final void setFrameDuration(float fps)
	{
		frameDuration = 1f / fps;
	}

	
	/**
	 * Replace the texture used by this FrameAnimator.
	 * @param texture The new texture that will be used for this FrameAnimator
	 */
	
	@Override
	 public final void setTexture(AssetHandle texture) 
	 {
		 // Same as Quad.
		 super.setTexture(texture);
		 // Recomputed because setFrame uses imageWidth to find where frames wrap to the next row.
		 imageWidth = texture.imageWidth;
	 }

	
	/**
	 * Change the location of this FrameAnimator. Use this to modify the sprite's x, y coordinates and dimension
	 * 
	 * @param x x coordinate on the screen.
	 * @param y y coordinate on the screen
	 * @param width width of the entire view area. 
	 * @param height height of the entire view area. 
	 */
	
	@Override
	 public final void setBounds(float x, float y, float width, float height)
	 {
		 super.setBounds(x, y, width, height);
		 // Reapplied so the texture coordinates follow the new width and height.
		 setFrame(currentFrame);
	 }
	
	
	/**
	 * Start playing from the first frame, or from the last frame when bit 0 of the mode (backwards) is set.
	 */
	
	public final void restart()
	{
		playing = true;
		// The -1 sentinel makes the first update after a restart start timing from 0 without
		// adding a tick.
		elapsed = -1f;
		
		if ((mode & 1) != 0) 
		{
			direction = -1;
			setFrame(frameCount - 1);
		} 
		else 
		{
			direction = 1;
			setFrame(0);
		}
	}
	
	
	public final void setFrame(int frame)
	{
		final int columnCount = imageWidth / (int)width;
		// Negative frames wrap from the end: -1 with 5 frames becomes 4.
		frame %= frameCount;
		
		if (frame < 0) 
		{
			frame += frameCount;
		}

		currentFrame = frame;
		
		// Computes the source area on texture to display.

		float sx = frame * width + this.originX;
		float sy = this.originY;
		
		// Frames past the right edge continue on the next row. With imageWidth 256, width 64 and
		// originX 0, frame 5 becomes 1 with columnCount 4, so sx = 64 and sy moves down one row.
		if (sx > imageWidth - width) /* (right exceeds texture size) */ 
		{	
			frame -= ((int)(imageWidth - originX)) / ((int)width);	
			sx = width * (frame % columnCount);
			sy += this.height * (frame / columnCount + 1);
		}
		
		sx += .5f;						// Half-texel offset.
		sy += .5f;
		float tx  = sx + width  - 1f;
		float ty  = sy + height - 1f;
		tx /= textureWidth;
		ty /= textureHeight;
		sx /= textureWidth;
		sy /= textureHeight;	
		
		// Use different texture coordinates for each vertex
		
		mesh.corners[0].s = sx;  mesh.corners[0].t = sy;	
		mesh.corners[1].s = tx;  mesh.corners[1].t = sy;		
		mesh.corners[2].s = tx;  mesh.corners[2].t = ty;		
		mesh.corners[3].s = sx;  mesh.corners[3].t = ty;
		
		// Flip any sides if flipped previously.
		
		boolean oldFlipX = flipX;
		boolean oldFlipY = flipY;
		boolean mirror = anchorFlipped;
		
		// The flags are cleared and passed to applyFlips so the new coordinates get the same flips
		// the sprite had.
		flipX = false;  
		flipY = false;
			
		applyFlips(oldFlipX, oldFlipY, mirror);	
	}
	

	/**
	 * Pause the animation.
	 */
	
	public final void pause()
	{
		playing = false;
	}
	
	
	/**
	 * Resume the animation. 
	 */
	
	public final void resume()
	{ 
	   playing = true;
	}
	
	
	/**
	 * Update the animation by one tick of 1/60 second.
	 * Should be called before any drawing methods so that animation would appear correctly.
	 */
	
	public final void update()
	{
		if (playing) { // Only updates as long as the sprite is playing.
			
			if (elapsed == -1) // Initialize elapsed.
			{ 
				elapsed = 0;
			} 
			else 
			{ 
				elapsed += 0.016666668f;
			}

		// A loop rather than an if, so frames shorter than a tick are all caught up: at 120 fps
		// each update advances two frames.
		while (elapsed >= frameDuration) 
		{
			elapsed -= frameDuration;

			if (currentFrame + direction == frameCount) 
			{
				// This is the end of the animation.

				switch (mode) 
				{

				case 0:
				case 3:
		
					// Bit 0 selects the reverse start. Modes 0 and 3 stop at the last frame, and
					// 2, 6 and 7 bounce back.
					playing = false;
					break;

				case 2:
				case 6:
				case 7:

					direction = -direction;
					break;

				}

			} 
			else if (currentFrame + direction < 0) 
			{
				
				switch (mode) 
				{ 
					case 1:
					case 2:
					// At frame 0, modes 1 and 2 stop, and 3, 6 and 7 bounce forward.
					playing = false;
					
					break;

					case 3:
					case 6:
					case 7:
					direction = -direction;
					
					break;
				}
			}
			
			if (playing) 
			{
				// After a bounce, this step already moves in the new direction.
				setFrame(currentFrame + direction);
			}
		}
	  }	  
	}
	

	/**
	 * Sets the play mode: 0 plays once, 4 (the default) loops; bit 0 starts from the end, and 2, 6
	 * and 7 bounce.
	 */
	
	public final void setMode(int mode)
	{
		this.mode = mode;
	}
	
	
	public final void setFrameCount(int frameCount)
	{
		this.frameCount = frameCount;
	}
	
	
	/**
	 * A method that exposes 'playing'.
	 * @return the boolean value of whether it's playing
	 */
	
	public final boolean isPlaying() 
	{
		return playing;
	}

	
	/**
	 * Reset the animation: sets mode 0 and rewinds to the first frame.
	 */
	
	public final void reset() 
	{
		mode = 0;
		
		if ((mode & 1) != 0) 
		{
			direction = -1;
			setFrame(frameCount - 1);
		}
		else 
		{
			direction = 1;
			setFrame(0);
		}
	}	
	
	
	/**
	 * Gets current frame showing that should be a value between 0 and frameCount - 1
	 * @return current frame. 
	 */
	
	public final int getFrame() 
	{
		return currentFrame;
	}

}
