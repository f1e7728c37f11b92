package us.renbenix.prettifyengine;

import us.renbenix.prettifyengine.assist.EngineHost;

public class EngineHolder {

    private static EngineHost engine;
    private static volatile boolean initialized = false;
    /**
     * These are flags, not counts. Two acquires from the same side still need only one release
     * from that side to clear it.
     */
    private static boolean backRef = false;
    private static boolean frontRef = false;

    public synchronized static void acquire(boolean interact) {
        if (interact) {
            frontRef = true;
        } else {
            backRef = true;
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

    // The shared engine is released only once both users have let go of it.
    public synchronized static void release(boolean interact) {
        if (interact) {
            frontRef = false;
        } else {
            backRef = false;
        }
        if (!frontRef && !backRef) {
            initialized = false;
            if (engine != null) {
                engine.release();
            }
        }

    }
}
