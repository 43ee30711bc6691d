/*
 * When run, shows a short toast on the engine's activity saying the weapon can't be equipped now,
 * so it must run on a thread allowed to show Android UI.
 */
package app.screen;

import android.widget.Toast;

import game.hummingbird.core.Engine;

final class WeaponEquipToastRunnable implements Runnable {
	private Object owner;
	
	WeaponEquipToastRunnable(Object arg) {
		owner = arg;
    }	

	@Override
	public final void run() {
		Toast.makeText(
			Engine.getActivity(),
			"You can't equipe this weapon now.",
			Toast.LENGTH_SHORT
		).show();
    }
}
