/*
 * Builds the red rose card. initItem runs first, then the rose texture's 64 by 64 quad is wrapped
 * in a DragHandle at base scale 0.5 and size 0.6, and the name, type, cost of 999, weight and text
 * are set. draw animates the handle.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Card item. setPosition moves the position and the DragHandle center together; draw animates
 * the handle.
 */
public final class RedRoseCard extends ItemBase
{
	private DragHandle effect;
	public RedRoseCard()
	{
		initItem();
		sprite = new Quad(ServiceRegistry.roseTexture, 0x00000000, 0x00000000, 64, 64);
		effect = new DragHandle(sprite, 65565.0f);
		effect.setBaseScale(0.50f);
		effect.setSize(0.60f, 0.60f);
		name = "Red Rose";
		typeId = 20;
		cost = 999;
		weight = 100;
		unlockScore = 0;
		// The \n splits the text into two lines.
		description = "Send your love a red\nrose next round";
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
		// Keeps the handle's center on the stored position so the card draws where it is placed.
		effect.setCenter(x, y);
	}
	@Override
	public final void draw()
	{
		effect.animate();
	}
}
