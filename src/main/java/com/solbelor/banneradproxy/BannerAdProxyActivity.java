/*
 * Base full-screen activity for a banner ad, with subclasses supplying loadAd and onAdTimeout.
 * onCreate sets up the window and layout, calls loadAd, builds AdData from the portrait flag and
 * wires the market and social buttons. It then schedules AutoDismissTask to run 4000 ms later.
 * onStop removes that task, so onAdTimeout is not called after the activity has stopped.
 */
package com.solbelor.banneradproxy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.solbelor.banneradproxy.data.AdData;
import com.solbelor.banneradproxy.ui.AdManager;

public abstract class BannerAdProxyActivity extends Activity {

	protected boolean portrait;

	private Runnable dismissTask;
	private Handler handler;
	private Button marketButton;
	private ImageView adImage;

	AdData adData;

	public abstract void loadAd();

	public abstract void onAdTimeout();

	public BannerAdProxyActivity() {
		handler = new Handler();
		dismissTask = new AutoDismissTask(this);

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(Layouts.activityLayout);

		// setup ad manager
		AdManager.init(this.getApplicationContext());

		// loadAd runs before AdData is built, so a portrait value it assigns is the one AdData
		// receives.
		loadAd();

		adData = new AdData(this, portrait);

		marketButton = (Button) findViewById(ResourceIds.marketButton);
		adImage = (ImageView) findViewById(ResourceIds.adImage);
		// The market button is made visible only when AdData has an icon, but its click listener
		// is attached either way.
		if (adData.getIcon() != null) {
			marketButton.setVisibility(Button.VISIBLE);
			adImage.setBackgroundDrawable(adData.getIcon());
		}
		Button button = (Button) findViewById(ResourceIds.facebookButton);
		button.setOnClickListener(new FacebookClickListener(this));

		button = (Button) findViewById(ResourceIds.twitterButton);
		button.setOnClickListener(new TwitterClickListener(this));

		marketButton.setOnClickListener(new MarketClickListener(this));

		this.handler.postDelayed(this.dismissTask, 4000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		this.handler.removeCallbacks(this.dismissTask);
		super.onStop();
	}

}
