package us.renbenix.prettifyengine.api;

import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The render side of the engine: GL context, preview target and render state.
 */
public interface EngineApi {
    void setTextureId(int textureId);

    EGLContext getEglContext();

    void release();

    void startPreview();

    void setSurfaceHolder(SurfaceHolder holder);

    void stopPreview();

    void setSurface(Surface surface);

    void pause();

    void resume();

    void startRender();

    void stopRender();

    void destroy();

    int getStatus();

    void setRotation(int rotation);

    void postRunnable(Runnable runnable);
}
