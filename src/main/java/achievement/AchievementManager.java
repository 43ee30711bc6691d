/*
 * Tracks fifteen achievements against counters that gameplay code raises through public static
 * fields, and unlocks each one once its threshold is met. The first instance builds the shared
 * static array, reloads the counters from the save store, silently unlocks what the restored
 * counts already earn and totals the points; later instances reuse that state. checkAchievements
 * must run every frame. It tests the thresholds, shows a popup for each new unlock, writes the
 * triggering counter back, republishes points as the unlock level and advances the popup, which
 * drawPopup then renders.
 */
package achievement;

import app.game2.GameManager;

public final class AchievementManager
{
	
	/**
	 * Static, so every manager shares the same unlocked flags; a non-null array is what marks the
	 * statics as already loaded.
	 */
	private static Achievement[]     achievements;     
	/**
	 * checkAchievements reads the counters below on each call, and several achievements can share
	 * one counter: beatTimes drives slots 3, 4 and 5.
	 */
	public  static int               cityDistance   = 0;     
	public  static int               forestDistance = 0;     
	public  static int               beachDistance  = 0;     
	public  static int               beatTimes      = 0;  
	public  static int               missileUsed    = 0;   
	public  static int               redBirdHit     = 0;
	public  static int               thunderUsed    = 0;
	public  static int               freezeTimes    = 0;
	public  static int               explodedTimes  = 0;
	public  static int               messagesSent   = 0;
	public  static int               gold           = 0;
	
	/**
	 * achievedCount and points only grow, on unlock. maxPoints is the sum over all fifteen slots,
	 * which is 265 with the values set in the achievement classes.
	 */
	public  static int               achievedCount  = 0;     
	public  static int               points         = 0;      
	public  static int               maxPoints      = 0;     
	/**
	 * Each instance has its own popup, so each manager animates and draws its own banner even
	 * though the achievement state is shared.
	 */
	private AchievementPopup         popup;
	// while true, unlocks are recorded silently (no popup, no counting)
	private boolean initializing = true;									
	/**
	 * The first manager resets every static field and restores them from the save; a later one
	 * shares them and only gets its own popup.
	 */
	public AchievementManager ()
	{
		if( achievements != null )
		{
			this.popup        = new AchievementPopup();
			this.initializing = false;
			return;
		}
		
		cityDistance    = 0;
		forestDistance  = 0;
		beachDistance   = 0;
		beatTimes       = 0;
		missileUsed     = 0;
		redBirdHit      = 0;
		thunderUsed     = 0;
		freezeTimes     = 0;
		explodedTimes   = 0;
		messagesSent    = 0;
		gold            = 0;
		achievedCount   = 0;
		points          = 0;
		maxPoints       = 0;
		
		// Slot indices are fixed because checkAchievements addresses each achievement by index, so
		// reordering this array changes which threshold unlocks which badge.
		achievements    = new Achievement[ 15 ];
		achievements[0] = new CityHunterAchievement(); 
		achievements[1] = new TaishanAchievement();     
		achievements[2] = new SurferAchievement();        
		achievements[3] = new SoldierAchievement();       
		achievements[4] = new LieutenantAchievement();    
		achievements[5] = new GeneralAchievement();     
		achievements[6] = new BirdsLoverAchievement();    
		achievements[7] = new LightningManAchievement();
		achievements[8] = new IceManAchievement();        
		achievements[9] = new RocketManAchievement();  
		achievements[10] = new PearlAchievement();              
		achievements[11] = new JadeAchievement(); 
		achievements[12] = new DiamondAchievement();                 
		achievements[13] = new RichAchievement(); 
		achievements[14] = new VolvoAchievement();
		 
		// Created before checkAchievements below, which calls popup.update at its end and would
		// throw on a null popup.
		this.popup      = new AchievementPopup();
		
		// Restores saved counters from the KapowAchieve preferences. An unlock writes its counter
		// back and PlayerSave.saveGame writes them all, so the stored value is the last saved count.
		cityDistance    = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "MAXCITYDIS" );
		forestDistance  = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "MAXFORESTDIS" );
		beachDistance   = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "MAXBEACHDIS" );
		beatTimes       = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "MAXBEATIMES" );
		missileUsed     = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "MISSLEUSED" );
		redBirdHit      = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "RBIRDHIT");
		thunderUsed     = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "THUNDERUSED" );
		freezeTimes     = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "FREEZEDTIMES" );
		explodedTimes   = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "EXPLODEDTIMES" );
		messagesSent    = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "MMSENDTIMES" );	
		gold            = GameManager.getProgress().getSaveStore
				().getIntOrZero( "KapowAchieve", "MAXGOLD" );
		
		// Runs with initializing still true, so restored counters set the unlocked flags without
		// popups, counting or save writes; for example, a saved beatTimes of 250 unlocks slots 3
		// and 4 but not 5.
		checkAchievements();   
		
		// Counts after the silent check because that check skipped its own counting; counting in
		// both places would count each restored unlock twice. maxPoints is summed over every slot,
		// unlocked or not.
		for( int index = 0; index < 15; index++ )
		{
			if( achievements[ index ].unlocked )
			{
				achievedCount++;
				points += achievements[ index ].points;
			}
			
			maxPoints += achievements[ index ].points;
		}
		
		// Republishes the restored total, because the call inside checkAchievements above ran
		// before this loop and passed the zeroed points.
		GameManager.getProgress().setUnlockLevel( points );
		this.initializing = false;
	}
	
	/**
	 * Returns the shared array itself, so callers see and can change the live unlocked flags; it
	 * is null until the first manager is built.
	 */
	public static Achievement[] getAchievements ()
	{
		return achievements;
	}
	
	/**
	 * Tests every slot on each call, and an unlocked slot never re-locks. Several can unlock in
	 * one call, but each popup.show restarts the popup, so only the last stays shown. The
	 * popup.update at the end advances the slide, so this must run every frame.
	 */
	public final void checkAchievements  ()
	{
		// Each block requires the slot to still be locked, so a counter that stays above its
		// threshold unlocks the slot only once; counting and the save write are skipped during
		// construction.
		if      ( !achievements[0].unlocked && cityDistance >= 1600 )
		{
			achievements[0].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 0 ] );
				achievedCount++;
				points += achievements[ 0 ].points;
				// Only the counter that triggered this slot is written here, at the value it had
				// when the slot unlocked.
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXCITYDIS", cityDistance );
			}
		}
		
		if ( !achievements[1].unlocked && forestDistance >= 3000 )
		{
			achievements[1].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 1 ] );
				achievedCount++;
				points += achievements[ 1 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXFORESTDIS", forestDistance );
			}
		}
		
		if ( !achievements[2].unlocked && beachDistance  >= 4500 )
		{
			achievements[2].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 2 ] );
				achievedCount++;
				points += achievements[ 2 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXBEACHDIS", beachDistance );
			}
		}
		
		// Three tiers on beatTimes, at 50, 200 and 1000. One call can unlock several: a jump from
		// 40 to 250 unlocks slots 3 and 4 together, and all three tiers write the same MAXBEATIMES
		// key.
		if      ( !achievements[3].unlocked && beatTimes >= 50 )
		{
			achievements[3].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 3 ] );
				achievedCount++;
				points += achievements[ 3 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXBEATIMES", beatTimes );
			}
		}
		
		if ( !achievements[4].unlocked && beatTimes >= 200 )
		{
			achievements[4].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 4 ] );
				achievedCount++;
				points += achievements[ 4 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXBEATIMES", beatTimes );
			}
		}
		
		if ( !achievements[5].unlocked && beatTimes  >= 1000 )
		{
			achievements[5].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 5 ] );
				achievedCount++;
				points += achievements[ 5 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXBEATIMES", beatTimes );
			}
		}
		
		if      ( !achievements[6].unlocked && redBirdHit >= 25 )
		{
			achievements[6].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 6 ] );
				achievedCount++;
				points += achievements[ 6 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "RBIRDHIT", redBirdHit );
			}
		}
		
		if( !achievements[7].unlocked && thunderUsed >= 50 )
		{
			achievements[7].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 7 ] );
				achievedCount++;
				points += achievements[ 7 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "THUNDERUSED", thunderUsed );
			}
		}
		
		if ( !achievements[8].unlocked && freezeTimes >= 30 )
		{
			achievements[8].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 8 ] );
				achievedCount++;
				points += achievements[ 8 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "FREEZEDTIMES", freezeTimes );
			}
		}
		
		
		if ( !achievements[9].unlocked && missileUsed >= 40 )
		{
			achievements[9].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 9 ] );
				achievedCount++;
				points += achievements[ 9 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MISSLEUSED", missileUsed );
			}
		}
		
		// Above zero means the first message unlocks this slot; slots 11 and 12 follow at 10 and
		// 50 on the same counter and key.
		if ( !achievements[10].unlocked && messagesSent > 0 )
		{
			achievements[10].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 10 ] );
				achievedCount++;
				points += achievements[ 10 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MMSENDTIMES", messagesSent );
			}
		}
		
		
		if   ( !achievements[11].unlocked && messagesSent >= 10 )
		{
			achievements[11].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 11 ] );
				achievedCount++;
				points += achievements[ 11 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MMSENDTIMES", messagesSent );
			}
		}
		
		if ( !achievements[12].unlocked && messagesSent >= 50 )
		{
			achievements[12].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 12 ] );
				achievedCount++;
				points += achievements[ 12 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MMSENDTIMES", messagesSent );
			}
		}
		

		// The test is strictly greater, so a gold of 999 leaves this slot locked and 1000 unlocks
		// it; slot 14 likewise needs 3001.
		if ( !achievements[13].unlocked && gold > 999 )
		{
			achievements[13].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 13 ] );
				achievedCount++;
				points += achievements[ 13 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXGOLD", gold );
			}
		}
		

		if ( !achievements[14].unlocked && gold > 3000 )
		{
			achievements[14].unlocked = true;
			if(!initializing)
			{
				popup.show( achievements[ 14 ] );
				achievedCount++;
				points += achievements[ 14 ].points;
				GameManager.getProgress().getSaveStore().setInt
				( "KapowAchieve", "MAXGOLD", gold );
			}
		}
		
		// Called on every pass, so the unlock level tracks points even when nothing new unlocked.
		GameManager.getProgress().setUnlockLevel( points );
		// Advances the popup's slide by one step per call, so the animation speed depends on how
		// often this method runs.
		popup.update();
	}

	/**
	 * Renders the popup; its movement comes from the popup.update inside checkAchievements.
	 */
	public final void drawPopup()
	{
		this.popup.draw();
	}
}
