/*
 * Robolectric tests of PrettifyEngine, the AssistEngineFacade and EngineFacade front ends,
 * AuthManager, and the EngineHolder that hands out a shared EngineHost. An engine built with true
 * works on the holder's host, and the tests check that this host is kept until both the engine and
 * the facades let it go. An engine built with false keeps working without a licence. One test
 * lowers SDK_INT to 17 for a single construction, and the engine built then passes nothing on to
 * the host.
 */
package us.renbenix.prettifyengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import us.renbenix.prettifyengine.assist.EngineHost;
import us.renbenix.prettifyengine.assist.EngineImpl;

@RunWith(RobolectricTestRunner.class)
public class PrettifyEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void localEngineIsRefusedTheLicenceAndKeepsWorking() {
        // Built with false, this engine does not touch the shared host, and every licence check
        // below fails.
        PrettifyEngine engine = new PrettifyEngine(context, false);
        engine.start();
        assertFalse(engine.loadModel("any licence key", false));
        assertFalse(engine.isModelValid("any licence key"));
        // With no licence each processing call returns false and the output buffers stay null, yet
        // the preview size is still recorded.
        assertFalse(engine.setPreviewSize(640, 480));
        assertEquals(640, engine.getWidth());
        assertEquals(480, engine.getHeight());
        assertFalse(engine.processNv21(new byte[640 * 480 * 3 / 2], 640, 480));
        assertNull(engine.getYBuffer());
        assertNull(engine.getUvBuffer());
        engine.destroy();
        // reset after destroy brings the width back to 0.
        engine.reset();
        assertEquals(0, engine.getWidth());
    }

    @Test
    public void facadesDriveTheirRenderSide() {
        AssistEngineFacade own = new AssistEngineFacade();
        EngineFacade shared = new EngineFacade();
        own.startPreview();
        own.pause();
        assertEquals(EngineImpl.STATUS_PAUSED, own.getStatus());
        own.resume();
        assertEquals(EngineImpl.STATUS_PREVIEW, own.getStatus());
        assertEquals(EngineImpl.STATUS_READY, shared.getStatus());
        // A new engine built with true reads back the rotation set through EngineFacade, so both
        // reach the same shared host.
        shared.setRotation(90);
        assertEquals(90, new PrettifyEngine(context, true).getRotation());
        boolean[] ran = new boolean[1];
        // The runnable is posted to the main looper, and it only runs once the looper is idled.
        shared.postRunnable(() -> ran[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        own.destroy();
        assertEquals(EngineImpl.STATUS_IDLE, own.getStatus());
        shared.release();
        EngineHolder.release(true);
    }

    @Test
    public void sharedHostIsReleasedOnlyWhenBothSidesLetGo() {
        PrettifyEngine front = new PrettifyEngine(context, true);
        EngineFacade back = new EngineFacade();
        EngineHost host = EngineHolder.getEngine();
        front.setPreviewSize(640, 480);
        assertEquals(640, host.getWidth());
        back.startPreview();
        // back's release on its own leaves the same host in the holder, still previewing, until
        // front resets it.
        back.release();
        assertSame(host, EngineHolder.getEngine());
        assertEquals(EngineImpl.STATUS_PREVIEW, host.getStatus());
        front.reset();
        assertEquals(EngineImpl.STATUS_IDLE, host.getStatus());
        // Once both sides have let go, one more facade release makes the holder hand out a new
        // host.
        new EngineFacade().release();
        assertNotSame(host, EngineHolder.getEngine());
        EngineFacade first = new EngineFacade(), second = new EngineFacade();
        second.startPreview();
        // Releasing one of two facades keeps the shared host previewing for the other.
        first.release();
        assertEquals(EngineImpl.STATUS_PREVIEW, EngineHolder.getEngine().getStatus());
        second.release();
    }

    @Test
    public void belowApiLevel18NoCallReachesTheBackend() {
        // SDK_INT is lowered only for the constructor, and finally restores it even if the
        // constructor throws, so later code sees 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 17);
        PrettifyEngine old;
        try {
            old = new PrettifyEngine(context, true);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // The engine built below 18 refuses the size and passes neither the size nor the feature
        // to the shared host, whose width stays 0.
        assertFalse(old.setPreviewSize(640, 480));
        old.setFeature(90, null);
        assertEquals(0, old.getWidth());
        assertEquals(0, EngineHolder.getEngine().getWidth());
        new PrettifyEngine(context, true).setPreviewSize(640, 480);
        assertEquals(640, EngineHolder.getEngine().getWidth());
        // Releasing the holder twice in a row must not throw.
        EngineHolder.release(true);
        EngineHolder.release(true);
    }

    @Test
    public void noAuthInfoLoads() {
        // An arbitrary string leaves authInfo and the key null and ns at 0.
        AuthManager.loadAuthInfo("any encoded auth info");
        assertNull(AuthManager.authInfo);
        assertNull(AuthManager.getKey());
        assertEquals(0, AuthManager.getNs());
    }
}
