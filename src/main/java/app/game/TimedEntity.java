package app.game;

import game.hummingbird.shape.Shape;

/**
 * Base class with an image, a frame index and a done flag. update and draw do nothing unless
 * overridden.
 */
public abstract class TimedEntity extends Actor2 {
	
	// 공통: 이미지
	protected Shape image;
	
	// 공통: 인덱스
	protected int frameIndex;
	
	// 공통: 완료 확인
	protected boolean done = false;
	
	@Override
	public void draw() {}
	@Override
	public void update() {}
	
}
