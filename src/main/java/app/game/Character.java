/*
 * StatsAction subtype that carries a texture, a variant number, a weapon, a numeric state and a
 * finished flag, which subclasses such as Striker drive.
 */
package app.game;

import app.entity.WeaponBase;
import game.hummingbird.core.AssetHandle;

public class Character extends StatsAction {

    protected AssetHandle texture;
    protected int variant;
    protected WeaponBase  weapon;
    protected boolean     finished = false;
    protected int         state    = 0;

    public final int getState() { return state; }
    public void      setState(int s) { this.state = s; }

    public final void setWeapon(WeaponBase w) { this.weapon = w; }
    public final boolean isFinished()          { return finished; }
}
