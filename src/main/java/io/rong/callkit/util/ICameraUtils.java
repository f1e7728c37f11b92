package io.rong.callkit.util;

import android.graphics.SurfaceTexture;

/**
 * A camera that previews into a SurfaceTexture and hands its preview frames to a callback.
 */
public interface ICameraUtils {
    void startCamera();

    void switchCamera();

    void stopCamera();

    int getCameraWidth();

    int getCameraHeight();

    int getCurrentOrientation();

    int getCameraID();

    void startCameraPreview(SurfaceTexture surfaceTexture);
}
