/*
 * Declares every engine call a caller can make as one contract. It covers licence and model
 * loading, frame input as NV21, NV12, I420 or RGBA bytes and as bitmaps, and skin and render
 * settings. It also covers reading the processed output back as Y and UV buffers, along with its
 * size and rotation. Most calls report success as a boolean. EngineImpl has methods of the same
 * names and signatures, and there the order matters: loadModel must succeed before settings take
 * effect, and frames are only processed between start and stop.
 */
package us.renbenix.prettifyengine.api;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.entity.CameraInfo;

/**
 * The engine calls that PrettifyEngine hands to its backend (LocalEngine or SharedEngine).
 */
public interface EngineCore {
    boolean loadModel(String assetFilePath, boolean asset);
    boolean loadModelBytes(String path, boolean isPreview, byte[] data);
    void destroy();
    boolean setCropRect(int x, int y, int width, int height);
    boolean setInputSize(int pixelFormat, int width, int height);
    boolean processNv21(byte[] nv21, int width, int height);
    boolean processNv12(byte[] nv12, int width, int height);
    boolean processI420(byte[] i420, int width, int height);
    boolean setOrientation(PGSkinPrettifyEngine.PG_Orientation orientation);
    boolean setPreviewSize(int width, int height);
    boolean setFlipMode(int mode);
    boolean setTransformMatrix(float[] matrix);
    boolean setSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm);
    boolean loadAsset(String assetPath);
    boolean setWhitenLevel(int index);
    boolean setSkinColor(float skinColor, float brightness, float saturation);
    boolean setOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation);
    boolean setPixelFormat(PGSkinPrettifyEngine.PG_PixelFormat pixelFormat);
    boolean setFaceDetect(boolean isUseFaceTwo);
    boolean setBlendMode(String modelPath, PGSkinPrettifyEngine.PG_BlendMode blendMode);
    boolean setSkinParams(float origin, float white, float perWhite, float acWhite, float slope, float alpha);
    boolean setSmoothLevel(int index);
    boolean setScaleFactor(int widthFactor, int heightFactor);
    /**
     * In EngineImpl both buffers come from one SDK output. Y is the whole buffer and UV is the
     * slice after width times height bytes, so getWidth and getHeight must match the frame.
     */
    ByteBuffer getYBuffer();
    ByteBuffer getUvBuffer();
    int getWidth();
    int getHeight();
    int getRotation();
    void setRawBuffer(byte[] rgba);
    /**
     * In EngineImpl, reset stops processing and zeroes the stored size, while destroy releases the
     * SDK engine itself.
     */
    void reset();
    void stop();
    void setAssetPath(String assetFilePath);
    void setOption(int opt, boolean value);
    void setFeature(int mask, boolean on);
    void setCameraInfo(CameraInfo cameraInfo);
    void start();
    boolean loadResource(String path, int blendModel);
    boolean isModelValid(String assetFilePath);
    boolean applyBitmap(Bitmap inputBmp);
    boolean processBytes(byte[] rgba, int mode);
    boolean loadTexture(String texPath, int index);
    boolean setPathOption(String optionPath, boolean value);
    boolean applyOverlay(Bitmap overlayBmp);
    void setEnabled(boolean enable);
    void setMirrorEnabled(boolean mirror);
    boolean blendBitmap(Bitmap cuttingBmp, PGSkinPrettifyEngine.PG_BlendMode mode);
    boolean setLutIntensity(int intensity);
    boolean detectLandmarks(PointF center, PointF[] outline, PointF[] eyes, PointF[] mouth);
    void setViewport(int width, int height);
    void setDebug(boolean on);
}
