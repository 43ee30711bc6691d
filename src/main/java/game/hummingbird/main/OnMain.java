/*
 * Game activity built on HbeActivity's hooks. gameMain sets up the engine, loads data, resources
 * and audio, starts it, and records the screen size. gameInit builds the text renderer and the
 * GameManager, which gameUpdate and gameRender then drive each frame. Because gameMan is only
 * created in gameInit, update and render rely on it having run first.
 */
package game.hummingbird.main;

import app.game2.GameManager;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solbelor.banneradproxy.ui.AdManager;

import game.hummingbird.Config;
import game.hummingbird.core.ColorUtil;
import game.hummingbird.core.Engine;
import game.hummingbird.core.HbeActivity;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Services;
import game.hummingbird.graphics.TouchInput;

public class OnMain extends HbeActivity {

	private FontRenderer _Text;
	private StringBuilder m_texString;
	private GameManager gameMan;

	@Override
	public final boolean gameMain() {
		Log.v("HbEngien:", "gameMain()");
		Engine.setActivity(this);
		Engine.setDesignSize(Config.designWidth, Config.designHeight);
		Engine.initialize();
		Engine.loadDataFile("kp_data.bin");
		Engine.loadResources();
		Engine.initAudio();
		Engine.loadJetFile("Data.jet");
		Engine.start();
		Services.resetPools();
		// The screen size must be stored in Config before TouchInput.updateScale is called.
		Config.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		Config.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		TouchInput.updateScale();
		AdManager.showPending(Engine.getActivity());
		AdManager.prepareAdDialog(Engine.getActivity());
		return true;
	}

	@Override
	public final boolean gameInit() {
		_Text = new FontRenderer("System/CharVerdana.png");
		// Yellow text drawn partly transparent, with alpha 0xb4 out of 0xff.
		_Text.setRgba(0xff, 0xff, 0x00, 0xb4);
		_Text.setScale(0.4f);
		_Text.setSpacing(-12f);
		m_texString = new StringBuilder(10);
		gameMan = new GameManager();

		// On Android, getDeviceId needs the phone-state permission and can return null on devices
		// without telephony.
		Config.deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		Log.v("HbEngien:", "gameInit()");
		return true;
	}

	@Override
	public final boolean gameUpdate() {
		gameMan.update();
		return true;
	}

	@Override
	public final void gameRender() {
		// The screen is cleared to opaque black each frame before the GameManager draws.
		Engine.clearScreen(ColorUtil.packRgba(0, 0, 0, 0xff));
		gameMan.render();
	}

}
