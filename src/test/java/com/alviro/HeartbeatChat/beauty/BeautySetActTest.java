/*
 * Tests BeautySetAct with a logged-in user and Robolectric's camera and sensor shadows. open()
 * builds the activity, then swaps a RecordingEngine into the engine field nested in the screen's
 * BeautyCamera processor before the screen starts. From then on, each call to one of its
 * overridden methods leaves a string in calls. frame() pushes one 640x480 NV21 buffer through the
 * camera's preview callback. The tests compare engine.last(prefix) with what the sliders, the
 * compare view and the orientation should have sent.
 */
package com.alviro.HeartbeatChat.beauty;

import com.alviro.HeartbeatChat.api.UserLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnelin.common.Servers;
import com.alnelin.common.managements.user.UserManager;
import com.alviro.HeartbeatChat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.prettifyengine.assist.EngineImpl;

@RunWith(RobolectricTestRunner.class)
public class BeautySetActTest {

    /** The screen's engine, recording what reaches it on its way to the SDK stand-in. */
    static class RecordingEngine extends EngineImpl {
        /**
         * Each entry holds the call's label and arguments; setFlipMode is logged as "soften" and
         * setWhitenLevel as "filter", the labels the tests look for, and loadModel and processNv21
         * also log the parent's result.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean loadModel(String key, boolean encrypted) {
            return record("loadModel", super.loadModel(key, encrypted));
        }

        @Override
        public boolean setSkinColor(float skinColor, float brightness, float saturation) {
            calls.add("skin " + skinColor + " " + brightness + " " + saturation);
            return super.setSkinColor(skinColor, brightness, saturation);
        }

        @Override
        public boolean setFlipMode(int mode) {
            calls.add("soften " + mode);
            return super.setFlipMode(mode);
        }

        @Override
        public boolean setWhitenLevel(int level) {
            calls.add("filter " + level);
            return super.setWhitenLevel(level);
        }

        @Override
        public void setOption(int opt, boolean value) {
            // setOption only records and does not call the parent, so orientation values never
            // reach the engine beneath.
            calls.add("orientation " + opt + " " + value);
        }

        @Override
        public boolean processNv21(byte[] nv21, int width, int height) {
            return record("frame " + width + "x" + height, super.processNv21(nv21, width, height));
        }

        /**
         * The result is logged and passed through unchanged, so the screen sees what the parent
         * engine returned.
         */
        private boolean record(String call, boolean result) {
            calls.add(call + " " + result);
            return result;
        }

        /**
         * Scans from the end so the newest matching entry wins; returns null if no entry starts
         * with prefix.
         */
        String last(String prefix) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).startsWith(prefix)) return calls.get(i);
            }
            return null;
        }
    }

    private BeautySetAct act;
    private RecordingEngine engine;

    @Before
    public void logIn() throws Exception {
        Servers.start();
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        UserManager.getInstance().login(Servers.user("13800000002", "mia123"));
        Servers.await(() -> UserManager.getInstance().isLoggedIn());
        // Clearing the camera list leaves each test with no cameras until addCameras registers
        // them.
        ShadowCamera.clearCameraInfo();
    }

    /** A back camera 0 and a front camera 1. */
    private void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Back camera mounted at 90 degrees; the front one below is at 270.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** Opens the screen with a recording engine and its preview surface created. */
    private ActivityController<BeautySetAct> open() {
        // Only create() runs at first: the camera object exists after it, and the engine must be
        // swapped before start, resume and the surface callback can use it.
        ActivityController<BeautySetAct> controller = Robolectric.buildActivity(BeautySetAct.class).create();
        act = controller.get();
        engine = new RecordingEngine();
        Object prettify = ReflectionHelpers.getField(camera().processor, "engine");
        // The path is the processor's engine, then that object's engine, whose own engine field is
        // set to the recorder; it must follow the screen's field names.
        ReflectionHelpers.setField(ReflectionHelpers.getField(prettify, "engine"), "engine", engine);
        controller.start().resume().visible();
        // The surface callback is called directly, so the screen gets its surfaceCreated step.
        act.surfaceCreated(((SurfaceView) act.findViewById(R.id.surface_view)).getHolder());
        return controller;
    }

    private BeautyCamera camera() {
        return ReflectionHelpers.getField(act, "beautyEngine");
    }

    private void frame() {
        Camera camera = ReflectionHelpers.getField(camera().cameraUtils, "camera");
        // 640 * 480 * 3 / 2 = 460800 bytes, the size of one NV21 frame: a full luma plane plus
        // half as much chroma.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
    }

    private void drag(int id, int progress) {
        SeekBar bar = act.findViewById(id);
        bar.setProgress(progress);
        // onProgressChanged is called directly with fromUser true, as a user's drag reports it.
        act.onProgressChanged(bar, progress, true);
    }

    private void touchCompare(int action) {
        // The event is at (1,1) with no meta state; only the action differs between pressing and
        // releasing.
        act.findViewById(R.id.tv_show_suf).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void previewFramesReachTheRefusingEngineAndTheScreenKeepsRunning() {
        addCameras();
        ActivityController<BeautySetAct> controller = open();
        Camera camera = ReflectionHelpers.getField(camera().cameraUtils, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        frame();
        frame();
        // Both results are false: the engine beneath refuses the model and each frame, yet the
        // preview goes on.
        assertEquals("loadModel false", engine.last("loadModel"));
        assertEquals("frame 640x480 false", engine.last("frame"));
        int height = act.getResources().getDisplayMetrics().heightPixels;
        // The preview width is the screen height scaled by 480/640; a height of 1920 gives 1440.
        assertEquals(height * 480 / 640, act.findViewById(R.id.surface_view).getLayoutParams().width);

        controller.pause().resume();
        // The camera field is read again, since pause and resume may put a new object there.
        camera = ReflectionHelpers.getField(camera().cameraUtils, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertFalse(act.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen releases the camera it last held.
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withNoCameraTheScreenStillOpens() {
        open();
        // With no camera the id is -1, yet the slider still updates its label: 80 shows as 0.8.
        assertEquals(-1, camera().cameraUtils.getCameraID());
        drag(R.id.seek_pink, 80);
        assertEquals("0.8", ((TextView) act.findViewById(R.id.pink_value)).getText().toString());
        assertFalse(act.isFinishing());
    }

    @Test
    public void slidersCompareAndOrientationReachTheEngine() {
        addCameras();
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        open();
        // the device turned on its side: 90 degrees, front camera
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-9.8f, 0, 0}).build());
        assertEquals("orientation 90 true", engine.last("orientation"));
        frame();
        // the loaded values (defaults here), not the processor's own defaults
        assertEquals("skin 0.4 0.7 0.5", engine.last("skin"));
        assertEquals("soften 70", engine.last("soften"));

        // Pink 80 changes only the first skin argument, to 0.8, and filter_redden 30 reaches
        // setWhitenLevel as 30.
        drag(R.id.seek_pink, 80);
        drag(R.id.filter_redden, 30);
        frame();
        assertEquals("skin 0.8 0.7 0.5", engine.last("skin"));
        assertEquals("filter 30", engine.last("filter"));

        // While the compare view is held, the next frame sends zeros for skin and filter;
        // releasing it brings back the slider values.
        touchCompare(MotionEvent.ACTION_DOWN);
        frame();
        assertEquals("skin 0.0 0.0 0.0", engine.last("skin"));
        assertEquals("filter 0", engine.last("filter"));
        touchCompare(MotionEvent.ACTION_UP);
        frame();
        assertEquals("skin 0.8 0.7 0.5", engine.last("skin"));
        // After the release, soften is back at 70, the value loaded at open.
        assertEquals("soften 70", engine.last("soften"));
        assertEquals("filter 30", engine.last("filter"));
    }

    @Test
    public void savedValuesSurviveARestartAndReopening() throws Exception {
        open();
        assertEquals("美颜设置", act.getTvTitle().getText().toString());
        // The header shows the screen's title, and its divider is gone.
        assertEquals(View.GONE, act.getViewDivider().getVisibility());
        drag(R.id.seek_pink, 53);
        drag(R.id.seek_whiten, 59);
        drag(R.id.seek_soften, 33);
        // Saving shows a toast; the second open then checks that the values outlast a new
        // UserManager.
        act.findViewById(R.id.save_beauty).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // A dropped UserManager with a fresh UserLogin acts as the restart; the reopened screen
        // must read the saved values back.
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        open();
        assertEquals(53, ((SeekBar) act.findViewById(R.id.seek_pink)).getProgress());
        assertEquals(59, ((SeekBar) act.findViewById(R.id.seek_whiten)).getProgress());
        assertEquals(33, ((SeekBar) act.findViewById(R.id.seek_soften)).getProgress());
        // 53 shows as 0.53, on the same scale as 80 to 0.8.
        assertEquals("0.53", ((TextView) act.findViewById(R.id.pink_value)).getText().toString());
    }
}
