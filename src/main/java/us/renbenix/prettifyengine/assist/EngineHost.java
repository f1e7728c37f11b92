package us.renbenix.prettifyengine.assist;

import android.os.Handler;
import android.os.Looper;

/**
 * The process-wide engine, held by EngineHolder for SharedEngine (front) and EngineFacade (back).
 */
public class EngineHost extends EngineImpl {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Tears down the render side and the SDK engine once both holders have let go. */
    public void release() {
        destroyGl();
        destroy();
    }

    /** Runs the task on the engine's thread, the main thread here. */
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }
}
