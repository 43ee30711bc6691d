/*
 * Activity that keeps its most recently constructed instance in a static field.
 */
package game.hummingbird.main;

import android.app.Activity;

public class GameApplication extends Activity {

	private static GameApplication m_application;

	public GameApplication() {
		m_application = this;
	}

}
