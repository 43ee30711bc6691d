/*
 * Builds the crystal card. initItem runs first, then a 64 by 64 quad from the crystal texture is
 * wrapped in a DragHandle at base scale 0.5, and name, type, cost, weight and gift text are set.
 * getEffect hands out the handle that draw animates.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Card item. setPosition keeps the stored position and the DragHandle center in step; draw
 * animates the handle.
 */
public final class CrystalCard extends ItemBase
{
  private DragHandle effect;

  public CrystalCard()
  {
    initItem();
    sprite = new Quad(ServiceRegistry.crystalTexture, 0x00000000, 0x00000000, 64, 64);
    effect = new DragHandle(sprite, 65565.0f);
    effect.setBaseScale(0.50f);
    effect.setSize(0.60f, 0.60f);
    name = "Crystal";
    typeId = 13;
    cost = 1888;
    weight = 75;
    unlockScore = 0;
    // The \n splits the description onto two lines when shown.
    description = "Send your best friend a\nluxury crystal next";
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
    // Moving the handle center with posX and posY keeps the animated card where the item is
    // placed.
    effect.setCenter(x, y);
  }
  @Override
  public final void draw()
  {
    effect.animate();
  }
}
