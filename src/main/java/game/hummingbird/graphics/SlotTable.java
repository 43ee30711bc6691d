/*
 * Keeps 255 Cursor2 objects in a static array that the constructor fills, replacing every slot
 * each time it runs. The static methods need the constructor to have run and take indexes 0 to
 * 254.
 */
package game.hummingbird.graphics;

public final class SlotTable
{   
    private static Cursor2 slots[];

    public SlotTable()
    {
        slots = new Cursor2[255];
        for(int i = 0; i < 255; i++)
        {
            slots[i] = new Cursor2(this);
        }

    }

    public static Cursor2 getSlot(int slot)
    {
        return slots[slot];
    }

    public static void setSlotState(int slot, int state)
    {
        slots[slot].index = state;
    }

    public static void activateSlot(int slot)
    {
        setSlotState(slot, 1);
    }

    public static void deactivateSlot(int slot)
    {
        setSlotState(slot, 2);
    }
}
