/*
 * Mutable vertex record holding x,y position, packed colour and s,t texture coordinates; clone
 * copies all fields.
 */
package game.hummingbird.core;

public final class TexCoord implements Cloneable {
	 public float x;

	 public float y;

	 public int color;

	 public float s;

	 public float t;

	
	@Override
	public final Object clone() {
		try
		{
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
    }
	
}
