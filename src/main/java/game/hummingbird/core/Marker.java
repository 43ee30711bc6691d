/*
 * Empty serializable class, used as the type of KeyValue's extra field.
 */
package game.hummingbird.core;

import java.io.Serializable;

public final class Marker implements Serializable
{
}
