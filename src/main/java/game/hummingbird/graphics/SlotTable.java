package game.hummingbird.graphics;

public final class SlotTable
{   
    /**
     * Static, so each new SlotTable replaces every slot for all callers; valid indices run 0 to
     * 254.
     */
    private static Cursor2 slots[];

    public SlotTable()
    {
        slots = new Cursor2[255];
        for(int i = 0; i < 255; i++)
        {
            slots[i] = new Cursor2(this);
        }

    }

    public static Cursor2 getSlot(int i)
    {
        return slots[i];
    }

    public static void setSlotState(int i, int j)
    {
        slots[i].index = j;
    }

    public static void activateSlot(int i)
    {
        setSlotState(i, 1);
    }

    public static void deactivateSlot(int i)
    {
        setSlotState(i, 2);
    }
}
