/*
 * Wraps one native skin-prettify SDK instance and a small render-state machine. Settings either
 * pass to the SDK and return its result, or only report whether the SDK engine has been created.
 * Frames go through only while running and enabled. Output comes from the SDK's single output
 * buffer, split into luma and chroma by the stored preview size, so setPreviewSize or
 * setCameraInfo must come first. The render side only tracks a status code, the preview target and
 * the rotation.
 */
package us.renbenix.prettifyengine.assist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.entity.CameraInfo;

/**
 * One engine over the native skin-prettify SDK. The SDK engine is created by loadModel under the
 * licence key; until then every setting and frame call answers false (or null), since only a
 * created engine takes them. Frames are processed between start and stop while enabled. The
 * render side keeps the preview target and the render state; the SDK's renderer draws there.
 */
public class EngineImpl {
    /**
     * Status moves from IDLE to READY (initGl), PREVIEW (startPreview or stopRender), RENDER
     * (startRender) and PAUSED (pause).
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_PREVIEW = 2;
    public static final int STATUS_RENDER = 3;
    public static final int STATUS_PAUSED = 4;

    private final PGSkinPrettifyEngine sdk = new PGSkinPrettifyEngine();
    private Context context;
    private boolean running;
    /**
     * Processing needs both flags; running starts false, so a fresh instance refuses every frame
     * until start().
     */
    private boolean enabled = true;
    private int width, height, rotation, textureId;
    private int status = STATUS_IDLE, statusBeforePause;
    private SurfaceHolder surfaceHolder;
    private Surface surface;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The key goes to the SDK as its licence key, with the Context stored by init, so init must
     * come first; the encrypted flag is not used.
     */
    public boolean loadModel(String key, boolean encrypted) {
        return sdk.create(context, key);
    }

    /**
     * Only path reaches the SDK, as the licence key; isPreview lands in the unused flag and data
     * is ignored.
     */
    public boolean loadModelBytes(String path, boolean isPreview, byte[] data) {
        return loadModel(path, isPreview);
    }

    public boolean isModelValid(String key) {
        return sdk.checkLicense(key);
    }

    public void destroy() {
        sdk.destroy();
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    /** Stops processing and forgets the frame size; the engine stays usable. */
    public void reset() {
        // Running is cleared first, so frames are refused before the zeroed size could be used;
        // afterwards getUvBuffer slices from position 0 and processBytes passes 0 x 0.
        stop();
        setPreviewSize(0, 0);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        // Only the preview size is taken from the camera info.
        setPreviewSize(cameraInfo.previewWidth, cameraInfo.previewHeight);
    }

    /**
     * The size is stored even before the SDK engine exists; the result only reports whether it
     * does.
     */
    public boolean setPreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
        return sdk.isCreated();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setOption(int opt, boolean value) {
        sdk.setOption(opt, value);
    }

    public void setFeature(int mask, boolean on) {
        sdk.setFeature(mask, on);
    }

    public boolean setOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return sdk.setOrientation(orientation);
    }

    public boolean setOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return sdk.setOutputOrientation(orientation);
    }

    public boolean setPixelFormat(PGSkinPrettifyEngine.PG_PixelFormat pixelFormat) {
        return sdk.setPixelFormat(pixelFormat);
    }

    public boolean setSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        return sdk.setSoftenAlgorithm(algorithm);
    }

    public boolean setBlendMode(String modelPath, PGSkinPrettifyEngine.PG_BlendMode blendMode) {
        return sdk.setBlendMode(modelPath, blendMode);
    }

    public boolean setSkinColor(float skinColor, float brightness, float saturation) {
        return sdk.setSkinColor(skinColor, brightness, saturation);
    }

    public boolean setSmoothLevel(int level) {
        return sdk.setSoftenStrength(level);
    }

    public boolean setWhitenLevel(int level) {
        return sdk.setWhitenStrength(level);
    }

    /**
     * Here and in the calls down to detectLandmarks, the arguments are neither stored nor passed
     * on; each result only reports whether the SDK engine exists.
     */
    public boolean setFlipMode(int mode) {
        return sdk.isCreated();
    }

    public boolean setCropRect(int x, int y, int width, int height) {
        return sdk.isCreated();
    }

    public boolean setInputSize(int pixelFormat, int width, int height) {
        return sdk.isCreated();
    }

    public boolean setScaleFactor(int widthFactor, int heightFactor) {
        return sdk.isCreated();
    }

    public boolean setTransformMatrix(float[] matrix) {
        return sdk.isCreated();
    }

    public boolean setFaceDetect(boolean enable) {
        return sdk.isCreated();
    }

    public boolean setSkinParams(float origin, float white, float perWhite, float acWhite, float slope, float alpha) {
        return sdk.isCreated();
    }

    public boolean setLutIntensity(int intensity) {
        return sdk.isCreated();
    }

    /**
     * The result of loadAsset is dropped.
     */
    public void setAssetPath(String assetPath) {
        loadAsset(assetPath);
    }

    public boolean loadAsset(String assetPath) {
        return sdk.isCreated();
    }

    public boolean loadResource(String path, int blendModel) {
        return sdk.isCreated();
    }

    public boolean loadTexture(String texPath, int index) {
        return sdk.isCreated();
    }

    public boolean setPathOption(String optionPath, boolean value) {
        return sdk.isCreated();
    }

    public boolean applyOverlay(Bitmap overlayBmp) {
        return sdk.isCreated();
    }

    public boolean blendBitmap(Bitmap cuttingBmp, PGSkinPrettifyEngine.PG_BlendMode mode) {
        return sdk.isCreated();
    }

    public boolean detectLandmarks(PointF center, PointF[] outline, PointF[] eyes, PointF[] mouth) {
        return sdk.isCreated();
    }

    /**
     * Because of the && order, a stopped or disabled engine refuses the frame without calling the
     * SDK, and the false it returns looks the same as an SDK failure.
     */
    public boolean processNv21(byte[] nv21, int width, int height) {
        return running && enabled && sdk.processFrame(nv21, width, height);
    }

    public boolean processNv12(byte[] nv12, int width, int height) {
        return running && enabled && sdk.processFrame(nv12, width, height);
    }

    public boolean processI420(byte[] i420, int width, int height) {
        return running && enabled && sdk.processFrame(i420, width, height);
    }

    /**
     * mode is not used, and the stored preview size is passed as the frame size, so it must match
     * the RGBA frame.
     */
    public boolean processBytes(byte[] rgba, int mode) {
        return running && enabled && sdk.processFrame(rgba, width, height);
    }

    /**
     * Bitmaps ignore running, so they are processed before start or after stop as long as enabled
     * is set.
     */
    public boolean applyBitmap(Bitmap inputBmp) {
        return enabled && sdk.processBitmap(inputBmp);
    }

    /** Copies the last processed frame, if there is one, into the given buffer. */
    public void setRawBuffer(byte[] buffer) {
        // rewind starts the copy at byte 0 even after getUvBuffer moved the position. The length
        // is the smaller of the two: a 100-byte buffer takes 100 of 150 output bytes, while a
        // 200-byte buffer gets 150 and keeps its tail.
        ByteBuffer out = sdk.getOutputBuffer();
        if (out != null && buffer != null) {
            out.rewind();
            out.get(buffer, 0, Math.min(buffer.length, out.remaining()));
        }
    }

    public ByteBuffer getYBuffer() {
        return sdk.getOutputBuffer();
    }

    /** The chroma plane that follows the width x height luma plane of the output. */
    public ByteBuffer getUvBuffer() {
        ByteBuffer out = sdk.getOutputBuffer();
        if (out == null) {
            return null;
        }
        // The luma plane is width x height bytes, so 640 x 480 puts chroma at byte 307200. This
        // moves the position of the SDK's own buffer, and with a zero size the slice is the whole
        // buffer.
        out.position(width * height);
        return out.slice();
    }

    // The render side.

    public void initGl() {
        status = STATUS_READY;
    }

    public void destroyGl() {
        // stopPreview clears the target and sets READY, and IDLE then overrides it.
        stopPreview();
        status = STATUS_IDLE;
    }

    /** The native renderer's context; none while the SDK engine does not render. */
    public EGLContext getEglContext() {
        return EGL10.EGL_NO_CONTEXT;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setViewport(int width, int height) {
        // Calls GL directly, so it acts on whatever context is current on the calling thread.
        GLES20.glViewport(0, 0, width, height);
    }

    public void startPreview() {
        status = STATUS_PREVIEW;
    }

    public void stopPreview() {
        surfaceHolder = null;
        surface = null;
        status = STATUS_READY;
    }

    public void startRender() {
        status = STATUS_RENDER;
    }

    public void stopRender() {
        status = STATUS_PREVIEW;
    }

    public void pause() {
        // A second pause stores PAUSED as the earlier status, so resume then stays PAUSED; resume
        // without any pause returns to IDLE.
        statusBeforePause = status;
        status = STATUS_PAUSED;
    }

    public void resume() {
        status = statusBeforePause;
    }

    public int getStatus() {
        return status;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }
}
