/*
 * Drives GL rendering for one EngineImpl that belongs to this facade alone, unlike EngineFacade,
 * which works on the host shared through EngineHolder. The constructor runs initGl at once and
 * destroy runs destroyGl. The other calls forward to the same engine and pass its results back
 * unchanged.
 */
package us.renbenix.prettifyengine;

import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLContext;

import us.renbenix.prettifyengine.assist.EngineImpl;
import us.renbenix.prettifyengine.api.EngineApi;

public class AssistEngineFacade implements EngineApi {

    /**
     * Created with the facade and never replaced, so every call below reaches the same instance
     * and no other object can change its state.
     */
    private EngineImpl engine = new EngineImpl();

    public AssistEngineFacade() {
        // GL setup runs here, before any other method of this facade can be called.
        engine.initGl();
    }

    @Override
    public void setTextureId(int textureId) {
        engine.setTextureId(textureId);
    }

    @Override
    public EGLContext getEglContext() {
        return engine.getEglContext();
    }

    @Override
    public void release() {

    }

    @Override
    public void startPreview() {
        engine.startPreview();
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        engine.setSurfaceHolder(holder);
    }

    @Override
    public void stopPreview() {
        engine.stopPreview();
    }

    @Override
    public void setSurface(Surface surface) {
        engine.setSurface(surface);
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public void resume() {
        engine.resume();
    }

    @Override
    public void startRender() {
        engine.startRender();
    }

    @Override
    public void stopRender() {
        engine.stopRender();
    }

    @Override
    public void destroy() {
        engine.destroyGl();
    }

    @Override
    public int getStatus() {
        return engine.getStatus();
    }

    @Override
    public void setRotation(int rotation) {
        engine.setRotation(rotation);
    }

    @Override
    public void postRunnable(Runnable runnable) {

    }
}
