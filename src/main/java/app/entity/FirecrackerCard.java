/*
 * Builds the firecracker card. After initItem, a 64 by 64 quad from the firecracker texture goes
 * into a DragHandle at base scale 0.5, and the card's name, type, cost, weight and text are set.
 * draw animates the same handle getEffect returns.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Card item whose stored position and DragHandle center are kept together by setPosition, with
 * draw animating the handle.
 */
public final class FirecrackerCard extends ItemBase
{
	private DragHandle effect;
	public FirecrackerCard()
	{
		initItem();
		sprite = new Quad(ServiceRegistry.firecrackersTexture, 0x00000000, 0x00000000, 64, 64);
		effect = new DragHandle(sprite, 65565.0f);
		effect.setBaseScale(0.50f);
		effect.setSize(0.60f, 0.60f);
		name = "Firecrack";
		typeId = 18;
		cost = 500;
		weight = 100;
		unlockScore = 0;
		// The \n breaks this text into two lines.
		description = "Send your good friend \nfirecrackers next round";
	}
	@Override
	public final DragHandle getEffect()
	{
		return(effect);
	}
	@Override
	public final void setPosition(float x, float y)
	{
		posX = x;
		posY = y;
		// Without this call, the handle would keep animating at its old center after the card
		// moves.
		effect.setCenter(x, y);
	}
	@Override
	public final void draw()
	{
		effect.animate();
	}
}
