/*
 * Animates one achievement banner. show places it at the camera's bottom centre and restarts the
 * slide, update moves it on each call, and draw renders the frame, badge and text while it is not
 * hidden. A new show replaces whatever banner was showing.
 */
package achievement;

import app.game.Actor2;
import app.game2.ServiceRegistry;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;

/**
 * Slides up from the bottom of the camera's area, holds, then slides back out. Here hidden is
 * false while showing, true once finished.
 */
public final class AchievementPopup extends Actor2
{
	private Quad                 icon;
	private Achievement          achievement;
	private FontRenderer         font;
	private StringBuilder        text;
	
	/**
	 * slideProgress is the phase timer, and slideOffset is that value capped at 52 (80 * 0.65),
	 * the distance subtracted from the camera bottom.
	 */
	private float                slideOffset;
	private float                slideProgress;
	private boolean              holding;
	
	public AchievementPopup ()
	{
		this.reset();
		this.icon          = new Quad( ServiceRegistry.achievement, 0, 0, 256, 80 );
		// An anchor of 128, half the 256 width, centres the frame horizontally on posX.
		this.icon.setAnchor( 256 / 2, 0 );
		
		this.achievement   = null;
		this.font          = ServiceRegistry.fontWhiteSmall;
		this.text          = new StringBuilder( 32 );
		this.slideOffset   = 0;
		this.slideProgress = 0;
		this.holding       = false;
	}

	public final void show ( Achievement achievement )
	{
		this.posY        = 0xffff;
		this.posX        = 0xffff;
		this.hidden     = true;
		
		this.holding     = false;
		this.achievement = null;
		this.slideOffset = 0;
		
		// Zeroing progress here restarts the slide-in even if an earlier banner was mid-animation.
		this.slideProgress = 0;
		this.hidden       = false;
		
		this.posX = Engine.getCamera().getPositionX() + Engine.getCamera().getDefaultWidth() / 2.0f;
		this.posY = Engine.getCamera().getBottom();
		
		this.achievement = achievement;
	}
	
	@Override
	public final void draw ()
	{
		if( !this.hidden )
		{
			// At scale 0.64 the 256 by 80 frame draws at about 164 by 51, close to the 52 offset
			// cap.
			this.icon.setPositionScaled( this.posX, this.posY, 0.64f );
			
			this.achievement.icon.setTint       ( this.alpha  );
			this.achievement.icon.setPositionScaled( this.posX - 39 * 2,
					this.posY + 35 / 2.0f, 0.5f );
			
			this.font.setScale( 0.28f );
			this.font.setSpacing( -29 );
			this.font.setRgba( 255, 255, 255, 255 );
			
			// The builder is cleared and refilled every frame, so the text always matches the
			// current achievement.
			this.text.setLength( 0 );
			this.text.append( this.achievement.unlockText   + "\n" );
			this.text.append( "you get " + this.achievement.points  + " hearts!!!" );
			this.font.drawText( this.posX - 41, this.posY + 20, this.text );
		}
	}
	
	@Override
	public final void update ()
	{
		if( !this.hidden )
		{
			// slide in until progress reaches 300, then slide back out
			if( !this.holding )
			{
				// Progress climbs by 2 per call and reaches 300 after 150 calls; the offset hits
				// its cap at progress 52, so the banner rises over 26 calls and then holds.
				this.slideProgress += 2;
				this.slideOffset = this.slideProgress;
				
				if ( ( this.slideProgress ) < 300 )
				{
					if( ( this.slideOffset ) > ( 80 * 0.65f ) )
						this.slideOffset = ( 80 * 0.65f );
				}
				else
				{
					this.slideOffset = ( 80 * 0.65f );
					this.holding = true;
				}
			}
			else
			{
				// Counting back down from 300 keeps the offset at 52 until progress drops below
				// that, then lowers it; at 0, after another 150 calls, the popup hides.
				this.slideProgress -= 2;
				this.slideOffset = this.slideProgress;
				
				if( ( this.slideProgress ) > 0 )
				{
					if( ( this.slideOffset ) > ( 80 * 0.65f ) )
						this.slideOffset = ( 80 * 0.65f );
				}
				else
				{
					this.slideOffset   = 0;
					this.slideProgress = 0;
					this.hidden       = true;
				}
			}
			
			this.posX = Engine.getCamera().getPositionX()  + Engine.getCamera().getDefaultWidth()  / 2.0f;
			this.posY = Engine.getCamera().getBottom() - this.slideOffset;
		}
	}
}
