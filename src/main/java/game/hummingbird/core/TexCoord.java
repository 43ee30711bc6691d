package game.hummingbird.core;

public final class TexCoord implements Cloneable {
	 public float u;

	 public float v;

	 public int index;

	 public float scaleX;

	 public float scaleY;

	
	@Override
	public final Object clone() {
		Object o = null;		
		try
		{
			o = super.clone();		
			return o;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
    }
	
}
