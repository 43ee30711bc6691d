/*
 * Declares an empty final class with no fields or methods.
 */
package game.hummingbird.core;

public final class Placeholder
{
}
