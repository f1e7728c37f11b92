package us.renbenix.pgskinprettifyengine;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native skin-prettify SDK that the project's engine wrapper
 * (us.renbenix.prettifyengine) drives. The renderer is not rebuilt: the engine is created only
 * for a licence key that {@link #checkLicense} accepts, and it refuses every key. So the engine
 * is never created, every setting and frame call returns false (or null), and a frame is handed
 * back as it came, unbeautified.
 */
public class PGSkinPrettifyEngine {

    public enum PG_Orientation {
        PG_OrientationRightRotate90, PG_OrientationRightRotate270, PG_OrientationRightRotate270Mirrored
    }

    public enum PG_PixelFormat {
        PG_Pixel_NV21
    }

    /** No algorithm is named by the project's code. */
    public enum PG_SoftenAlgorithm {
    }

    /** No blend mode is named by the project's code. */
    public enum PG_BlendMode {
    }

    private boolean created;

    /** Refuses every key: the stand-in has no licence to grant. */
    public boolean checkLicense(String key) {
        return false;
    }

    /** Creates the engine under the licence key; false (not created) for a refused key. */
    public boolean create(Context context, String key) {
        created = checkLicense(key);
        return created;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean setOrientation(PG_Orientation orientation) {
        return created;
    }

    public boolean setOutputOrientation(PG_Orientation orientation) {
        return created;
    }

    public boolean setPixelFormat(PG_PixelFormat format) {
        return created;
    }

    public boolean setSoftenAlgorithm(PG_SoftenAlgorithm algorithm) {
        return created;
    }

    public boolean setBlendMode(String overlayPath, PG_BlendMode mode) {
        return created;
    }

    public boolean setSkinColor(float smooth, float whiten, float ruddy) {
        return created;
    }

    public boolean setSoftenStrength(int strength) {
        return created;
    }

    public boolean setWhitenStrength(int strength) {
        return created;
    }

    /** Leaves the frame (in the set pixel format) as it is; false: nothing was processed. */
    public boolean processFrame(byte[] frame, int width, int height) {
        return false;
    }

    /** Leaves the bitmap as it is; false: nothing was processed. */
    public boolean processBitmap(Bitmap bitmap) {
        return false;
    }

    /** The last processed frame; null, since none is processed. */
    public ByteBuffer getOutputBuffer() {
        return null;
    }

    public void destroy() {
        created = false;
    }
}
