/*
 * Checks a save on load by recomputing the digest PlayerSave writes and comparing it with the
 * stored value; md5Hex turns SaveData.md5's bytes into the lowercase hex string both sides use.
 */
package app.game;

import game.hummingbird.core.SaveData;

// save file with the checksum PlayerSave writes over the three slots' names and gold
public final class SaveChecksum extends SaveData
{

    /**
     * True when system.checksum matches the md5 of "name1 gold1 name2 gold2 name3 gold3", as
     * PlayerSave.saveGame writes it. False makes SaveData show "Invalid Save Data!" and reset.
     */
    @Override
    public final boolean tryRecover()
    {
        String v = "" + getString("user1", "usrName") + (" ") + getIntOrZero("user1", "gold") + (" ") + getString("user2", "usrName")
        + (" ") + getIntOrZero("user2", "gold") + (" ") + getString("user3", "usrName") + (" ") + getIntOrZero("user3", "gold");
        return md5Hex(v).equals(getString("system", "checksum"));
    }

    /**
     * The md5 of value as 32 hex digits.
     */
    public static String md5Hex(String value)
    {
        byte[] d = SaveData.md5(value);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < d.length; i++)
        {
            // & 0xFF turns the signed byte into 0–255, so −1 prints as ff, and %02x pads 10 to 0a,
            // keeping every byte two digits.
            s.append(String.format("%02x", d[i] & 0xFF));
        }
        return s.toString();
    }
}
