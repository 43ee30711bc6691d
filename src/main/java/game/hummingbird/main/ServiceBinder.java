/*
 * Binder holding the GameService that created it.
 */
package game.hummingbird.main;

import android.os.Binder;

public final class ServiceBinder extends Binder {

	private GameService m_service;
	
	public ServiceBinder(GameService service) {
		m_service = service;		
	}
	

}
