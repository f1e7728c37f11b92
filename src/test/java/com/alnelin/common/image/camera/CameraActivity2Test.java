/*
 * Drives CameraActivity2 from preview to result against a Robolectric camera. The test registers a
 * camera, starts the preview surface by hand, and waits until the shoot and picker buttons are
 * fully shown. It then taps to focus, shoots, and checks that confirm becomes visible. The picker
 * is expected to open the next screen with the shot as its first image, saved as an existing file.
 * Confirm is expected to finish the activity with RESULT_OK and that file's Uri.
 */
package com.alnelin.common.image.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alnelin.common.R;
import com.alnelin.common.beans.Img;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraActivity2Test {

    @Test
    public void shootShowsTheShotAndConfirmReturnsItsFile() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Camera 0 must exist for the activity to open a camera.
        ShadowCamera.addCameraInfo(0, back);
        CameraActivity2 activity = Robolectric.setupActivity(CameraActivity2.class);
        SurfaceView preview = activity.findViewById(R.id.sv_google_camera_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface holder does not fire callbacks by itself, so surfaceCreated is called
        // on each one.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Advances the main looper 400 ms so work posted for that time runs, after which both
        // buttons must be at full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View shoot = activity.findViewById(R.id.btn_google_camera_shoot);
        View picker = activity.findViewById(R.id.iv_google_camera_picker);
        assertEquals(1f, shoot.getAlpha(), 0f);
        assertEquals(1f, picker.getAlpha(), 0f);

        View focus = activity.findViewById(R.id.fv_google_camera_focus);
        // An ACTION_UP at (50, 60) on the focus view acts as a tap to focus before the shot.
        focus.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 60, 0));
        shoot.performClick();
        View confirm = activity.findViewById(R.id.btn_google_camera_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());

        // The picker's intent carries the images under extra.images. The first image's Uri path
        // must point to a file that exists.
        picker.performClick();
        Img shown = shadowOf(activity).getNextStartedActivity().<Img>getParcelableArrayListExtra("extra.images").get(0);
        File shot = new File(Uri.parse(shown.getImg()).getPath());
        assertTrue(shot.exists());

        // Confirm finishes the activity and returns the shot file's Uri as the result data.
        confirm.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(shot), shadowOf(activity).getResultIntent().getData());
    }
}
