package io.rong.callkit.util;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

/**
 * Opens the front camera (else the first one) and hands its preview frames to the callback. With
 * no camera on the device nothing opens: the size reads 0 and no frame comes. The last preview
 * texture is kept, so a camera opened again after a pause previews into it at once.
 */
public class CameraUtils implements ICameraUtils {
    private static final String TAG = "CameraUtils";

    private final Camera.PreviewCallback previewCallback;
    private Camera camera;
    private int cameraId = -1;
    private int cameraWidth, cameraHeight, orientation;
    private SurfaceTexture surfaceTexture;

    public CameraUtils(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    @Override
    public void startCamera() {
        int count = Camera.getNumberOfCameras();
        if (camera != null || count == 0) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (cameraId < 0) {
            cameraId = 0;
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
        }
        Camera.getCameraInfo(cameraId, info);
        orientation = info.orientation;
        camera = Camera.open(cameraId);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraWidth = size.width;
        cameraHeight = size.height;
        camera.setPreviewCallback(previewCallback);
        if (surfaceTexture != null) {
            startCameraPreview(surfaceTexture);
        }
    }

    @Override
    public void switchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return;
        }
        stopCamera();
        cameraId = (cameraId + 1) % count;
        startCamera();
    }

    @Override
    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public int getCameraWidth() {
        return cameraWidth;
    }

    @Override
    public int getCameraHeight() {
        return cameraHeight;
    }

    /** The open camera's orientation in degrees. */
    @Override
    public int getCurrentOrientation() {
        return orientation;
    }

    /** The open camera's id; -1 before one is opened. */
    @Override
    public int getCameraID() {
        return cameraId;
    }

    @Override
    public void startCameraPreview(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            Log.e(TAG, "preview texture", e);
        }
        camera.startPreview();
    }
}
