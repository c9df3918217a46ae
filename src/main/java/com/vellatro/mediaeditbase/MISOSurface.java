/*
 * Call order: construct with the output size, then call bindOutputSurface to create the EGL
 * display, context and window surface. Next, under the lock, call initRender and
 * addCanvasInputLayer, which both issue GL calls. Each frame is lockOutputSurface, drawFrame,
 * setPresentationTime, flushAllInputToOutput and unlockOutputSurface; release ends it. Only
 * lockOutputSurface, unlockOutputSurface and release take the lock themselves.
 */
package com.vellatro.mediaeditbase;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Multiple-input, single-output surface: an EGL (GLES 2) context bound to one output Surface,
 * typically an encoder's input surface. Input layers ({@link TextureRender}) are drawn in the
 * order they were added; each frame gets its presentation time through
 * EGL_ANDROID_presentation_time before the buffers are swapped to the output. GL work must sit
 * between lockOutputSurface() and unlockOutputSurface(), which make the context current on the
 * calling thread and release it.
 */
public class MISOSurface {
    /** A layer in this state is skipped by drawFrame; any other state draws it. */
    public static final int DRAW_STATE_HIDDEN = 0;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Output size in pixels, used only for the viewport.
     */
    private final int mWidth;
    private final int mHeight;
    private final ReentrantLock mLock = new ReentrantLock();
    /**
     * Drawn in list order, so later layers land on top.
     */
    private final List<TextureRender> mLayers = new ArrayList<>();
    private Surface mOutputSurface;
    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mSurface = EGL14.EGL_NO_SURFACE;

    public MISOSurface(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void bindOutputSurface(Surface surface) {
        mOutputSurface = surface;
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        // Asks for 8 bits per RGBA channel, a GLES 2 renderable config, and the recordable flag
        // that lets the surface feed a video encoder.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(mDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("no recordable EGL config");
        }
        mContext = EGL14.eglCreateContext(mDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        mSurface = EGL14.eglCreateWindowSurface(mDisplay, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
        // Any creation failure ends in one exception carrying the EGL error code.
        if (mContext == null || mContext.equals(EGL14.EGL_NO_CONTEXT)
                || mSurface == null || mSurface.equals(EGL14.EGL_NO_SURFACE)) {
            throw new RuntimeException("EGL setup failed: " + EGL14.eglGetError());
        }
    }

    public void lockOutputSurface() {
        mLock.lock();
        // Binds the context to this thread, with the output as both draw and read surface.
        EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
    }

    public void unlockOutputSurface() {
        // Detaching before unlocking lets the next thread that takes the lock make the context
        // current, since a context is current on only one thread at a time.
        EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        mLock.unlock();
    }

    public void initRender() {
        // The viewport is context state, so one call covers all later frames.
        GLES20.glViewport(0, 0, mWidth, mHeight);
    }

    /**
     * Adds a canvas layer of width x height pixels (see {@link TextureRender} for the placement
     * arguments) and returns its id; it stays hidden until setLayerDrawState gives it a drawing
     * state.
     */
    public int addCanvasInputLayer(int width, int height, float left, float top, float right, float bottom,
                                   float[] texMatrix, float rotation, TextureRender.OnCanvasDrawListener listener,
                                   Object tag) {
        // Ids are the list size plus one, so they run 1, 2, 3 in adding order and restart at 1
        // after release empties the list.
        TextureRender layer = new TextureRender(mLayers.size() + 1, width, height, left, top, right, bottom,
                texMatrix, rotation, listener);
        // init compiles the program and creates the texture, so the context must be current here.
        layer.init();
        mLayers.add(layer);
        return layer.id;
    }

    public void setLayerDrawState(int layerId, int state) {
        for (TextureRender layer : mLayers) {
            if (layer.id == layerId) {
                layer.drawState = state;
            }
        }
    }

    public void drawFrame(long timeUs) {
        // Clears to opaque black first, so uncovered areas come out black and no earlier frame
        // shows through.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        for (TextureRender layer : mLayers) {
            // timeUs goes to each listener in microseconds; setPresentationTime takes nanoseconds.
            if (layer.drawState != DRAW_STATE_HIDDEN) {
                layer.draw(timeUs);
            }
        }
    }

    public void setPresentationTime(long nanos) {
        // Stamps the frame that the next swap submits, so it goes after drawing and before
        // flushAllInputToOutput.
        EGLExt.eglPresentationTimeANDROID(mDisplay, mSurface, nanos);
    }

    public void flushAllInputToOutput() {
        EGL14.eglSwapBuffers(mDisplay, mSurface);
    }

    public void release() {
        mLock.lock();
        // The display is reset below, so a second release skips EGL teardown.
        if (mDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(mDisplay, mSurface);
            EGL14.eglDestroyContext(mDisplay, mContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mDisplay);
        }
        for (TextureRender layer : mLayers) {
            layer.release();
        }
        mLayers.clear();
        if (mOutputSurface != null) {
            // Releasing the output Surface here means this object owns it once it is bound.
            mOutputSurface.release();
        }
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mLock.unlock();
    }
}
