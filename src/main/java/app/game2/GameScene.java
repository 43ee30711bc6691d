/*
 * Declares a start and a stop hook for each letter B through J, with no state and no default
 * bodies, so a concrete subclass has to implement all eighteen; the letters match the Behavior
 * fields of Managers.
 */
package app.game2;

/**
 * The start/stop hooks of the nine manager groups in Managers; GameHooks forwards each one.
 */
public abstract class GameScene {

	protected abstract void startGroupB();

	protected abstract void stopGroupB();

	protected abstract void startGroupC();

	protected abstract void stopGroupC();

	protected abstract void startGroupD();

	protected abstract void stopGroupD();

	protected abstract void startGroupE();

	protected abstract void stopGroupE();

	protected abstract void startGroupF();

	protected abstract void stopGroupF();

	protected abstract void startGroupG();

	protected abstract void stopGroupG();

	protected abstract void startGroupH();

	protected abstract void stopGroupH();

	protected abstract void startGroupI();

	protected abstract void stopGroupI();

	protected abstract void startGroupJ();

	protected abstract void stopGroupJ();
}
