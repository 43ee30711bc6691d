/*
 * Keeps the Services object it is built with and nothing else.
 */
package game.hummingbird.graphics;

/**
 * Drawing helper held by Geometry; keeps its host.
 */
final class PainterHelper
{
	private Services host;

	PainterHelper(Services services)
	{
		host = services;
	}
}
