/*
 * Implements GameScene's abstract start and stop hooks by forwarding each one to the matching
 * group object held in a static field of Managers. There are nine groups, B through J, and each
 * has one start and one stop override. The class holds no state of its own, so when groups start
 * or stop, and in what order, is left to whatever code in GameScene invokes these hooks.
 */
package app.game2;

/**
 * Final, and every override is final too, so a subclass cannot change which group a hook reaches.
 */
public final class GameHooks extends GameScene {

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#startGroupB()
	 */
	@Override
	protected final void startGroupB() {
		// No checks are made here: calling a start or stop hook twice passes both calls straight
		// through to the group object.
		Managers.groupB.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#stopGroupB()
	 */
	@Override
	protected final void stopGroupB() {
		Managers.groupB.stop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#startGroupF()
	 */
	@Override
	protected final void startGroupF() {
		Managers.groupF.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#stopGroupF()
	 */
	@Override
	protected final void stopGroupF() {
		Managers.groupF.stop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#startGroupE()
	 */
	@Override
	protected final void startGroupE() {
		Managers.groupE.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#stopGroupE()
	 */
	@Override
	protected final void stopGroupE() {
		Managers.groupE.stop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#startGroupD()
	 */
	@Override
	protected final void startGroupD() {
		Managers.groupD.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#stopGroupD()
	 */
	@Override
	protected final void stopGroupD() {
		Managers.groupD.stop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#stopGroupH()
	 */
	@Override
	protected final void stopGroupH() {
		Managers.groupH.stop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#startGroupH()
	 */
	@Override
	protected final void startGroupH() {
		Managers.groupH.start();
	}

	/**
	 * Like the others, this pair only delegates; the blank line inside the body has no effect.
	 */
	@Override
	protected final void startGroupJ() {
		Managers.groupJ.start();

	}

	@Override
	protected final void stopGroupJ() {
		Managers.groupJ.stop();
	}

	@Override
	protected final void startGroupI() {
		Managers.groupI.start();

	}

	@Override
	protected final void stopGroupI() {
		Managers.groupI.stop();
	}
	
	

	/**
	 * The group C hooks follow the same one-line forwarding pattern as the rest.
	 */
	@Override
	protected final void startGroupC() {
		Managers.groupC.start();
	}

	@Override
	protected final void stopGroupC() {
		Managers.groupC.stop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#startGroupG()
	 */
	@Override
	protected final void startGroupG() {
		Managers.groupG.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game2.GameScene#stopGroupG()
	 */
	@Override
	protected final void stopGroupG() {
		Managers.groupG.stop();
	}
}
