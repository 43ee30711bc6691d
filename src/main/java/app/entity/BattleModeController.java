package app.entity;

public final class BattleModeController
{
  private Projectile idleState;
  private ItemPickup pickupState;
  private ChomperHazard menuState;
  FallingObject current;
  boolean active;
  int mode;

  public BattleModeController()
  {
    idleState = new Projectile();
    pickupState = new ItemPickup();
    menuState = new ChomperHazard();
    current = idleState;
    active = true;
    mode = 0;
  }
  /**
   * Modes 1 to 3 switch current to a reused state object and reset it with respawn. Mode 2 uses
   * menuState and mode 3 uses pickupState. Mode 0 and any unknown value leave current null.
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
        current = menuState;
        current.respawn();
      }
      break;
      case 3:
      {
        mode = 3;
        current = pickupState;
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
