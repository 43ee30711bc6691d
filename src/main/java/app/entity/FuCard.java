/*
 * Builds the fu card. initItem runs before the fields are set, then the fu texture's 64 by 64 quad
 * is wrapped in a DragHandle at base scale 0.5 and size 0.6. The card's cost of 888 and other shop
 * values follow. getEffect exposes the handle that draw animates.
 */
package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Card item. setPosition keeps posX, posY and the DragHandle center together, and draw animates
 * the handle every frame.
 */
public final class FuCard extends ItemBase
{
  private DragHandle effect;

  public FuCard()
  {
    initItem();
    sprite = new Quad(ServiceRegistry.fuTexture, 0x00000000, 0x00000000, 64, 64);
    effect = new DragHandle(sprite, 65565.0f);
    effect.setBaseScale(0.50f);
    effect.setSize(0.60f, 0.60f);
    name = "Fu";
    typeId = 19;
    cost = 888;
    weight = 100;
    unlockScore = 0;
    // The \n splits the gift text into two lines.
    description = "Send your good friend a\nfu character next round";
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
    // posX, posY and the handle center change together, so the drawn card and the stored position
    // stay equal.
    effect.setCenter(x, y);
  }
  @Override
  public final void draw()
  {
    effect.animate();
  }
}
