/*
 * Drives GL rendering on the single EngineHost that EngineHolder keeps, taking a back-side
 * reference in the constructor and returning it in release. Every other method looks the host up
 * again through EngineHolder.getEngine and forwards to it. This object therefore holds no state of
 * its own and shares the host with any SharedEngine, which holds front-side references.
 */
package us.renbenix.prettifyengine;

import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLContext;

import us.renbenix.prettifyengine.api.EngineApi;

public class EngineFacade implements EngineApi {

    public EngineFacade() {
        // The reference is taken first so that EngineHolder has created the host before initGl
        // runs on it.
        EngineHolder.acquire(false);
        EngineHolder.getEngine().initGl();
    }

    @Override
    public EGLContext getEglContext() {
        return EngineHolder.getEngine().getEglContext();
    }

    @Override
    public void release() {
        // Drops one back reference; the host is released only once the front and back counts are
        // both zero.
        EngineHolder.release(false);
    }

    @Override
    public void setTextureId(int textureId) {
        EngineHolder.getEngine().setTextureId(textureId);
    }

    @Override
    public void startPreview() {
        EngineHolder.getEngine().startPreview();
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        EngineHolder.getEngine().setSurfaceHolder(holder);
    }

    @Override
    public void stopPreview() {
        EngineHolder.getEngine().stopPreview();
    }

    @Override
    public void setSurface(Surface surface) {
        EngineHolder.getEngine().setSurface(surface);
    }

    @Override
    public void pause() {
        EngineHolder.getEngine().pause();
    }

    @Override
    public void resume() {
        EngineHolder.getEngine().resume();
    }

    @Override
    public void startRender() {
        EngineHolder.getEngine().startRender();
    }

    @Override
    public void stopRender() {
        EngineHolder.getEngine().stopRender();
    }

    @Override
    public void destroy() {
        // Tears down GL state but leaves the reference count unchanged; release is the separate
        // step that gives the reference back.
        EngineHolder.getEngine().destroyGl();
    }

    @Override
    public int getStatus() {
        return EngineHolder.getEngine().getStatus();
    }

    @Override
    public void setRotation(int rotation) {
        EngineHolder.getEngine().setRotation(rotation);
    }

    @Override
    public void postRunnable(Runnable runnable) {
        EngineHolder.getEngine().postRunnable(runnable);
    }
}
