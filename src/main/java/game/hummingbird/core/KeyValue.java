/*
 * Serializable pair of key and value strings that SaveGroup stores as entries; extra is null from
 * both constructors.
 */
package game.hummingbird.core;

import java.io.Serializable;

final class KeyValue implements Serializable
{
    public String key;

    private Marker extra;

    public String value;

    public KeyValue()
    {
        // NOP
    }

    public KeyValue(String key, String value)
    {
        this.key = key;
        this.extra = null;
        this.value = value;
    }
}
