package app.entity;

import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Card item. setPosition updates posX, posY and the DragHandle center as one, and draw animates
 * the handle each frame.
 */
public final class DumplingCard extends ItemBase
{
  private DragHandle effect;

  public DumplingCard()
  {
    initItem();
    sprite = new Quad(ServiceRegistry.dumplingTexture, 0x00000000, 0x00000000, 64, 64);
    effect = new DragHandle(sprite, 65565.0f);
    effect.setBaseScale(0.50f);
    effect.setSize(0.60f, 0.60f);
    name = "Dumpling";
    typeId = 12;
    cost = 800;
    weight = 90;
    unlockScore = 0;
    description = "Send your good friend a\nbowl of dumpling next";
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
