package app.entity;

/**
 * Holds one lane hazard, also kept as its falling-object base.
 */
public final class CardSlot {
    LaneLaunchHazard store;
    FallingObject view;

    public CardSlot() {
        store = new LaneLaunchHazard();
        // view is the same object as store, so changes made through either show in both.
        view = store;
    }
}
