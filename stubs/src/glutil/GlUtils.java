// Stand-in for the GL utility library of the video renderer (a renderer is not rebuilt): the two helpers
// GlVideoRenderer calls, done with plain GLES20 calls.
package glutil;

import android.opengl.GLES20;

import logging.Logger2;

/**
 * Shader program and error helpers for the GL video views.
 */
public final class GlUtils {
    private static final String TAG = "GlUtils";

    private GlUtils() {
    }

    /**
     * Compiles and links the two shaders. Returns 0 when a shader does not compile or the program
     * does not link; the reason is logged.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
            if (linked[0] != GLES20.GL_TRUE) {
                Logger2.e(TAG, "could not link program: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Logger2.e(TAG, "could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Logs the pending GL error of op, or throws it when throwOnError is set.
     */
    public static void checkGlError(String op, boolean throwOnError) {
        int error = GLES20.glGetError();
        if (error == GLES20.GL_NO_ERROR) {
            return;
        }
        String message = op + ": glError 0x" + Integer.toHexString(error);
        if (throwOnError) {
            throw new RuntimeException(message);
        }
        Logger2.e(TAG, message);
    }

    /**
     * The defaulted form: mask bit 2 leaves throwOnError at its default, false.
     */
    public static void checkGlError(String op, boolean throwOnError, int mask, Object marker) {
        checkGlError(op, (mask & 2) == 0 && throwOnError);
    }
}
