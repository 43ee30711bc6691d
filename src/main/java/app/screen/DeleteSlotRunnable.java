package app.screen;

import game.hummingbird.core.Engine;

/**
 * Looks up the activity when run() executes, not at construction.
 */
final class DeleteSlotRunnable implements Runnable {
	private SaveSlotScreen self;
	
	DeleteSlotRunnable(SaveSlotScreen arg) {
		self = arg;
    }

	@Override
   	public final void run() {
		// This passes the activity current at that moment to the screen's confirm prompt.
		self.showDeleteConfirm(Engine.getActivity());
	}
}
