package app.entity;

/**
 * A position and three slot indices, unset (65535 and -1) until assigned.
 */
public final class Target {
    public float x, y;
    public int slotA, slotB, slotC;
    public boolean active;

    public Target() {
        slotA = slotB = slotC = -1;
        x = y = 65535f;
        // A new Target is active before any slot or position is assigned.
        active = true;
    }
}
