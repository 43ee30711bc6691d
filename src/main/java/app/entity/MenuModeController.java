package app.entity;

public final class MenuModeController
{
  private DropCard idleState;
  private DartBird attackState;
  private ArcingBombHazard menuState;
  FallingObject current;
  boolean active;
  int mode;

  public MenuModeController()
  {
    idleState = new DropCard();
    attackState = new DartBird();
    menuState = new ArcingBombHazard();
    current = idleState;
    active = true;
    // Starts in mode 1 with idleState, but without the respawn that setMode(1) performs.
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
        current = idleState;
        current.respawn();
      }
      break;
      case 2:
      {
        mode = 2;
        current = attackState;
        current.respawn();
      }
      break;
      case 3:
      {
        mode = 3;
        current = menuState;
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
