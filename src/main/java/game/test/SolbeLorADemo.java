/*
 * Ad proxy activity shown in landscape. When the ad times out it launches the game activity and
 * closes itself. It also opens and closes an analytics session alongside onStart and onStop.
 */
package game.test;

import android.content.Intent;
import android.os.Process;

import com.solbelor.banneradproxy.BannerAdProxyActivity;
import com.flurry.android.FlurryAgent;

import game.hummingbird.main.OnMain;

public class SolbeLorADemo extends BannerAdProxyActivity {
    @Override
    public final void loadAd() {
        portrait = false; 
    }
    @Override
    public final void onAdTimeout() {
    	startActivity(new Intent(this, OnMain.class));
    	// Finishing removes the ad screen, so Back from the game does not return to it.
    	finish();
    }

	@Override
	public void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
    
    /**
     * Requests a garbage collection and then kills this process, ending every activity and service
     * running in it.
     */
    public static void killApp() {
		System.gc();
		Process.killProcess(Process.myPid());
	}    
    
}
