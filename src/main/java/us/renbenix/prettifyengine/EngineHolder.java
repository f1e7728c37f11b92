package us.renbenix.prettifyengine;

import us.renbenix.prettifyengine.assist.EngineHost;

public class EngineHolder {

    private static EngineHost engine;
    private static volatile boolean initialized = false;
    /**
     * These are counts: each acquire from a side needs its own release from that side. A release
     * past zero (a second reset of the same SharedEngine) counts for nothing.
     */
    private static int backRef = 0;
    private static int frontRef = 0;

    public synchronized static void acquire(boolean interact) {
        if (interact) {
            frontRef++;
        } else {
            backRef++;
        }
        // A full release leaves the old, released host in engine. The next acquire replaces it
        // with a fresh EngineHost.
        if (!initialized) {
            engine = new EngineHost();
            initialized = true;
        }
    }

    /**
     * Returns null if acquire has never run.
     */
    public synchronized static EngineHost getEngine() {
        return engine;
    }

    // The shared engine is released only once every user on both sides has let go of it.
    public synchronized static void release(boolean interact) {
        if (interact) {
            frontRef = Math.max(frontRef - 1, 0);
        } else {
            backRef = Math.max(backRef - 1, 0);
        }
        if (frontRef == 0 && backRef == 0) {
            initialized = false;
            if (engine != null) {
                engine.release();
            }
        }

    }
}
