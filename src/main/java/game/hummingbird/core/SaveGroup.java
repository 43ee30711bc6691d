/*
 * Serializable named group of KeyValue entries; the three-argument constructor creates it with one
 * pair already in entries.
 */
package game.hummingbird.core;

import java.io.Serializable;
import java.util.ArrayList;

final class SaveGroup implements Serializable
{
    public String name;

    public ArrayList entries = new ArrayList();

    public SaveGroup()
    {
        // NOP
    }

    public SaveGroup(String name, String key, String value)
    {
        this();
        this.name = name;
        entries.add(new KeyValue(key, value));
    }
}
