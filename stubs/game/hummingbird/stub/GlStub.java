package game.hummingbird.stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL device (a host that drives the renderer without a GL context, e.g. under
 * Robolectric): a GL10 whose glGenTextures hands out new texture ids and whose other calls do
 * nothing and return their type's default. No rasterising.
 */
public final class GlStub implements InvocationHandler
{
	private int nextId = 1;

	public static GL10 create()
	{
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new GlStub());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		String name = method.getName();
		if (name.equals("glGenTextures") && args[1] instanceof int[])
		{
			int n = (Integer) args[0];
			int[] ids = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < n; i++)
			{
				ids[offset + i] = nextId++;
			}
			return null;
		}
		if (name.equals("hashCode"))
		{
			return System.identityHashCode(proxy);
		}
		if (name.equals("equals"))
		{
			return proxy == args[0];
		}
		if (name.equals("toString"))
		{
			return "GlStub";
		}
		if (name.equals("glGetString"))
		{
			return "";
		}
		Class<?> t = method.getReturnType();
		if (t == boolean.class)
		{
			return false;
		}
		if (t == int.class)
		{
			return 0;
		}
		if (t == float.class)
		{
			return 0f;
		}
		return null;
	}
}
