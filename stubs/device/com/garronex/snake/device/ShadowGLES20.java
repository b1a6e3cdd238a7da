package com.garronex.snake.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

/**
 * Device stand-in (stubs/): the GL driver, as a Robolectric shadow of GLES20. Nothing is drawn; it
 * hands out non-zero names for textures, buffers, shaders and programs, reports shaders compiled
 * and programs linked, and answers the version and extension strings. Every other call does
 * nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int lastName;

	private static void names(int n, int[] names, int offset) {
		for (int i = 0; i < n; i++) names[offset + i] = ++lastName;
	}

	private static void names(int n, IntBuffer names) {
		for (int i = 0; i < n; i++) names.put(names.position() + i, ++lastName);
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		names(n, textures, offset);
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer textures) {
		names(n, textures);
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		names(n, buffers, offset);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers) {
		names(n, buffers);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
		names(n, framebuffers, offset);
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return ++lastName;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++lastName;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		if (pname == GLES20.GL_COMPILE_STATUS) params.put(params.position(), 1);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		if (pname == GLES20.GL_LINK_STATUS) params.put(params.position(), 1);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? Device.GL_VERSION : "";
	}
}
