/*
 * Service that returns the same ServiceBinder, wrapping itself, to every client that binds. It
 * shows a toast when destroyed, and START_STICKY asks the system to recreate it after being
 * killed.
 */
package game.hummingbird.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class GameService extends Service {
	private final IBinder m_binder = new ServiceBinder(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return m_binder;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onDestroy() {
		Toast.makeText(this, "Exit Game Serivice", Toast.LENGTH_SHORT).show();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
