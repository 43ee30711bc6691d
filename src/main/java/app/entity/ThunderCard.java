package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Shop card shown through a DragHandle. setPosition moves the stored position and the handle's
 * center together, and draw animates the handle every frame.
 */
public final class ThunderCard extends ItemBase
{
	private DragHandle effect;
	public ThunderCard()
	{
		initItem();
		sprite = new Quad(ServiceRegistry.thunderBubbleTexture, 0x00000000, 0x00000000, 64, 64);
		effect = new DragHandle(sprite, 65565.0f);
		effect.setBaseScale(0.60f);
		effect.setSize(0.70f, 0.70f);
		name = "Thunder";
		typeId = 6;
		cost = 18;
		weight = 40;
		unlockScore = 60;
		description = "Get a thunder magic \nnext round at first";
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
		effect.setCenter(x, y);
	}
	@Override
	public final void draw()
	{
		effect.animate();
	}
}
