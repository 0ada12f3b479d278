// Stand-in for the GPU (a device, not rebuilt): a GL10 that answers glGetString with its own
// names and does nothing for every other call.
package gpu;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StandInGL {
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					// Every call but glGetString does nothing and returns null, unlike a device's
					// GL10, which draws.
					if (!method.getName().equals("glGetString")) return null;
					switch ((Integer) args[0]) {
					case GL10.GL_VENDOR: return "Stand-in GPU";
					case GL10.GL_VERSION: return "OpenGL ES 2.0 stand-in";
					default: return "Software stand-in";
					}
				});
	}
}
