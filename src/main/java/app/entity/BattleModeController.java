package app.entity;

public final class BattleModeController
{
  private Projectile redBird;
  private ItemPickup blueBird;
  private ChomperHazard blackBird;
  FallingObject current;
  boolean active;
  int mode;

  public BattleModeController()
  {
    redBird = new Projectile();
    blueBird = new ItemPickup();
    blackBird = new ChomperHazard();
    current = redBird;
    active = true;
    mode = 0;
  }
  /**
   * Modes 1 to 3 switch current to a reused state object and reset it with respawn. Mode 2 uses
   * blackBird and mode 3 uses blueBird. Mode 0 and any unknown value leave current null.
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
        current = redBird;
        current.respawn();
      }
      break;
      case 2:
      {
        mode = 2;
        current = blackBird;
        current.respawn();
      }
      break;
      case 3:
      {
        mode = 3;
        current = blueBird;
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
