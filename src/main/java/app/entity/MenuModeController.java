package app.entity;

public final class MenuModeController
{
  private DropCard missileBubble;
  private DartBird thunderBubble;
  private ArcingBombHazard planeBubble;
  FallingObject current;
  boolean active;
  int mode;

  public MenuModeController()
  {
    missileBubble = new DropCard();
    thunderBubble = new DartBird();
    planeBubble = new ArcingBombHazard();
    current = missileBubble;
    active = true;
    // Starts in mode 1 with missileBubble, but without the respawn that setMode(1) performs.
    mode = 1;
  }
  /**
   * Modes 1 to 3 switch current to a reused state object and call respawn on it. Mode 0 and any
   * other value leave current null.
   */
  public final void setMode(int newMode)
  {
    switch(newMode)
    {
      case 0:
      {
        mode = 0;
        current = null;
      }
      break;
      case 1:
      {
        mode = 1;
        current = missileBubble;
        current.respawn();
      }
      break;
      case 2:
      {
        mode = 2;
        current = thunderBubble;
        current.respawn();
      }
      break;
      case 3:
      {
        mode = 3;
        current = planeBubble;
        current.respawn();
      }
      break;
      default:
      {
        mode = 0;
        current = null;
      }
      break;
    }
  }
}
