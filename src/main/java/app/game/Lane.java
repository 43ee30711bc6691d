package app.game;

import app.entity.WeaponBase;
import game.hummingbird.graphics.DragHandle;

public final class Lane {

    WeaponBase  weapon;
    int         lane;
    private  DragHandle marker;

    public Lane(WeaponBase weapon, int l) {
        this.weapon = weapon;
        this.lane  = l;
        // The marker is built from the weapon's sprite at construction, so weapon must be non-null
        // here.
        this.marker = new DragHandle(this.weapon.getSprite(), 65535.0f);
    }

    public final DragHandle getMarker()               { return marker; }
    public final void   setLane(int l)              { this.lane = l; }
    public final int    getLane()                   { return lane; }
    public final WeaponBase getWeapon()                { return weapon; }
}
