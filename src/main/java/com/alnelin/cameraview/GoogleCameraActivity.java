package com.alnelin.cameraview;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.alnelin.common.R;
import com.alnelin.common.image.camera.FocusView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A camera screen (android.hardware.Camera): the preview, a tap on it focuses there (marked on
 * the FocusView), the shoot button saves a JPEG under the app's pictures folder, the picker view
 * stands for the last shot (a tap on it: onImageClick) and the confirm button, shown once a shot
 * exists, hands it to onImageConfirmed. The controls fade in when the preview starts and fade
 * out when the camera is let go.
 */
public abstract class GoogleCameraActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, Camera.PictureCallback, View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "GoogleCameraActivity";

    private Camera camera;
    private SurfaceHolder previewHolder;
    private FocusView focusView;
    private View shootView;
    private ImageView pickerView;
    private View confirmView;
    private File lastImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_camera);
        SurfaceView preview = findViewById(R.id.sv_google_camera_preview);
        preview.getHolder().addCallback(this);
        focusView = findViewById(R.id.fv_google_camera_focus);
        focusView.setOnTouchListener(this);
        shootView = findViewById(R.id.btn_google_camera_shoot);
        pickerView = findViewById(R.id.iv_google_camera_picker);
        confirmView = findViewById(R.id.btn_google_camera_confirm);
        shootView.setOnClickListener(this);
        pickerView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fadeOut();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || previewHolder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(previewHolder);
            camera.startPreview();
            fadeIn();
        } catch (IOException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        previewHolder = null;
    }

    @Override
    public void onClick(View v) {
        if (v == shootView && camera != null) {
            camera.takePicture(null, null, this);
        } else if (v == pickerView && lastImage != null) {
            onImageClick(lastImage);
        } else if (v == confirmView) {
            onImageConfirmed(lastImage);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "saving the shot failed", e);
            return;
        }
        lastImage = file;
        confirmView.setVisibility(View.VISIBLE);
        camera.startPreview();
        onImageCaptured(file);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && camera != null) {
            Surface surface = focusView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                focusView.drawFocus(event.getX(), event.getY());
            }
            camera.autoFocus(null);
        }
        return true;
    }

    protected View getShootView() {
        return shootView;
    }

    protected ImageView getPickerView() {
        return pickerView;
    }

    protected abstract void fadeIn();

    protected abstract void fadeOut();

    /**
     * A shot was saved to imgPath.
     */
    public abstract void onImageCaptured(File imgPath);

    /**
     * The picker view (the last shot) was tapped.
     */
    public abstract void onImageClick(File imgFile);

    /**
     * The confirm button was tapped; imgFile is the last shot.
     */
    public abstract void onImageConfirmed(File imgFile);
}
