package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in (stubs/): takes the place of android-all's EGLContext, whose EGL reaches a native
 * library that the JVM does not have. Its EGL reports one config that suits OpenGL ES 2.0 and
 * otherwise answers true, 0 or null.
 */
public abstract class EGLContext {
	private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					((int[]) args[4])[0] = 1;
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) return true;
				if (type == int.class) return 0;
				return null;
			});

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}
