/*
 * MISOSurface builds each layer with its GL context current, calls init once to create the shader
 * program and texture, calls draw for each frame while the layer is shown, and calls release at
 * teardown. One ARGB bitmap and its canvas serve every frame. draw wipes the bitmap, lets the
 * listener paint, uploads it whole and draws a quad placed by the MVP and texture matrices fixed
 * in the constructor.
 */
package com.vellatro.mediaeditbase;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One input layer of a {@link MISOSurface}: a canvas-backed bitmap that a listener draws on for
 * each frame, uploaded as a GL texture and drawn as a quad onto the output. GL calls must run
 * with the owning surface's context current.
 */
public class TextureRender {

    public interface OnCanvasDrawListener {
        /** Draws the layer for the frame at drawSurfaceTimeMicros; false leaves the layer out. */
        boolean onDraw(Canvas canvas, long drawSurfaceTimeMicros);
    }

    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";
    /** x, y, u, v per corner; v runs downwards like the bitmap rows. */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f,
    };

    final int id;
    int drawState;
    private final Bitmap mBitmap;
    private final Canvas mCanvas;
    private final OnCanvasDrawListener mListener;
    private final float[] mMvp = new float[16];
    private final float[] mTexMatrix = new float[16];
    private final FloatBuffer mQuad;
    private int mProgram;
    private int mTexture;

    /**
     * The layer covers the output minus the given insets (fractions of the output size), turned
     * by rotation degrees; texMatrix (may be null) transforms the texture coordinates.
     */
    TextureRender(int id, int width, int height, float left, float top, float right, float bottom,
                  float[] texMatrix, float rotation, OnCanvasDrawListener listener) {
        this.id = id;
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mListener = listener;
        Matrix.setIdentityM(mMvp, 0);
        // Applied to a vertex, the order is scale, then rotation about the quad's centre, then
        // this shift. With left 0.5 and the other insets 0, the scale is 0.5 by 1 and the shift is
        // 0.5, so x spans 0 to 1 in clip space, which is the right half of the output. Top and
        // bottom act the same way on y, which points up.
        Matrix.translateM(mMvp, 0, left - right, bottom - top, 0f);
        // Negated because rotateM turns counter-clockwise with y up, so positive degrees turn the
        // layer clockwise.
        Matrix.rotateM(mMvp, 0, -rotation, 0f, 0f, 1f);
        Matrix.scaleM(mMvp, 0, 1f - left - right, 1f - top - bottom, 1f);
        if (texMatrix != null) {
            // Copies the first 16 floats; a shorter array throws, and later changes to the
            // caller's array don't reach the layer.
            System.arraycopy(texMatrix, 0, mTexMatrix, 0, 16);
        } else {
            Matrix.setIdentityM(mTexMatrix, 0);
        }
        // A direct buffer in native byte order, as glVertexAttribPointer reads client memory; 4
        // bytes per float.
        mQuad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mQuad.put(QUAD).position(0);
    }

    void init() {
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(mProgram);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
        // Linear filtering with edge clamping; under GLES 2, clamping is also what lets a bitmap
        // whose sides aren't powers of two be sampled.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Lets the listener draw the frame, uploads the bitmap and draws it (alpha-blended). */
    void draw(long timeUs) {
        // Wiped whether or not the listener draws, so nothing of the previous frame survives.
        mBitmap.eraseColor(Color.TRANSPARENT);
        if (mListener == null || !mListener.onDraw(mCanvas, timeUs)) {
            return;
        }
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
        // The whole bitmap is uploaded every frame, redefining the texture at the bitmap's size.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uMVPMatrix"), 1, false, mMvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int coord = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        // Both attributes read one interleaved buffer with a 16-byte stride (4 floats): position
        // from float 0, texture coordinate from float 2.
        mQuad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(position);
        mQuad.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE for the source expects colours already multiplied by alpha, which is how Android
        // bitmaps hold them.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Four strip vertices make two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }

    void release() {
        mBitmap.recycle();
    }
}
