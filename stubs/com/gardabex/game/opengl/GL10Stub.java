/*
 * Stand-in for the device's OpenGL ES 1.0 driver (javax.microedition.khronos.opengles.GL10), which
 * can't be had here. It draws nothing and hands out distinct texture names from glGenTextures;
 * every other call does nothing and returns 0, false or null.
 */
package com.gardabex.game.opengl;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GL10Stub {

    private GL10Stub() {
    }

    /** A new stand-in GL; texture names start at 1 (0 is "no texture") and are never reused. */
    public static GL10 create() {
        final int[] nextName = {1};
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "glGenTextures":
                            int n = (Integer) args[0];
                            for (int i = 0; i < n; i++) {
                                if (args[1] instanceof int[]) {
                                    ((int[]) args[1])[(Integer) args[2] + i] = nextName[0]++;
                                } else {
                                    ((IntBuffer) args[1]).put(nextName[0]++);
                                }
                            }
                            return null;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "GL10Stub";
                        default:
                            return zero(method.getReturnType());
                    }
                });
    }

    private static Object zero(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == double.class) return 0d;
        if (type == char.class) return (char) 0;
        return null;
    }
}
