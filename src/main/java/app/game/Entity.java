package app.game;

import game.hummingbird.shape.Shape;

/**
 * actionState is static, so setActionState on any entity changes the value that every entity sees.
 */
public abstract class Entity extends Actor2 {
	
	// 공통: 행동 상태
	protected static int actionState;
		
	// 공통: 이미지
	protected Shape sprite;
	
	// 공통: 행운, 힘
	protected float luck, power;
	
	// 공통: 인덱스, 타격 횟수
	protected int index, strikes, strikesLeft;
	
	// 부모 스프라이트
	protected Character parent;

	public static int getActionState() {
		return actionState;
	}

	public void init() {}
	@Override
	public void draw() {}
	public void setActionState(int actionState) {
		Entity.actionState = actionState;
	}
	public void render() {}
	
	/**
	 * Stores strikes as strikesLeft and returns it.
	 */
	protected final int refillStrikes() {
		// 남은 타격 횟수를 기록한 뒤 반환
		strikesLeft = strikes;
		return strikesLeft;
	}
	
	public final Character getParent() {
		return parent;
	}
	
	public final float getLuck() {
		return luck;
	}
	
	public final float getPower() {
		return power;
	}
	
	public final Shape getSprite() {
		return sprite;
	}
	
}
