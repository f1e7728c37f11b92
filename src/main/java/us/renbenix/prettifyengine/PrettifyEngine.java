/*
 * Public entry point that picks one EngineCore when it is built and forwards calls to it. A
 * SharedEngine, which uses the host kept by EngineHolder, is chosen when isApplied is true, and a
 * private LocalEngine otherwise. Each method first compares the device API level, read once at
 * construction, with 18. Below that it does nothing and returns false, null or 0; otherwise it
 * returns the engine's result unchanged.
 */
package us.renbenix.prettifyengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.api.EngineCore;
import us.renbenix.prettifyengine.entity.CameraInfo;

public class PrettifyEngine {
    /**
     * Public, static and not final, so any code can reassign it.
     */
    public static String TAG = "PGPrettifySDK";
    /**
     * API level 18 is Android 4.3.
     */
    private final int REQUIRED_SDK = 18;
    /**
     * Fixed for the whole life of this object; whether calls reach the shared host or a private
     * one is decided in the constructor.
     */
    private EngineCore engine;
    /**
     * Captured once from Build.VERSION.SDK_INT, so every gate below compares against the same
     * value.
     */
    private int sdkVersion;

    /**
     * The engine is created even on devices below API 18, since only the methods check the level.
     * With isApplied true, construction already takes a front reference in EngineHolder and runs
     * init on the shared host.
     */
    public PrettifyEngine(Context context, boolean isApplied) {
        if (isApplied) {
            engine = new SharedEngine(context);
        } else {
            engine = new LocalEngine(context);
        }
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public boolean loadModel(String assetFilePath, boolean writable) {
        // Example: on API 17, 17 < 18, so this returns false and the engine is never called; on
        // API 18 or higher the call goes through.
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.loadModel(assetFilePath, writable);
    }

    public boolean loadModelBytes(String path, boolean isPreview, byte[] data) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.loadModelBytes(path, isPreview, data);
    }

    public void destroy() {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        // For a SharedEngine this destroys the shared host while its front reference is still
        // held; only reset gives that reference back.
        engine.destroy();
    }

    public boolean setCropRect(int x, int y, int width, int height) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setCropRect(x, y, width, height);
    }

    public boolean setInputSize(int pixelFormat, int width, int height) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setInputSize(pixelFormat, width, height);
    }

    public boolean processNv21(byte[] nv21, int width, int height) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.processNv21(nv21, width, height);
    }

    public boolean processNv12(byte[] nv12, int width, int height) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.processNv12(nv12, width, height);
    }

    public boolean processI420(byte[] i420, int width, int height) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.processI420(i420, width, height);
    }

    public boolean setOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setOrientation(orientation);
    }

    public boolean setPreviewSize(int width, int height) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setPreviewSize(width, height);
    }

    public boolean setFlipMode(int mode) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setFlipMode(mode);
    }

    public boolean setTransformMatrix(float[] matrix) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setTransformMatrix(matrix);
    }

    public boolean setSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setSoftenAlgorithm(algorithm);
    }

    public boolean setAssetPath(String assetPath) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        // Goes to the engine's loadAsset and returns its result, unlike setAssetPathAsync, which
        // calls the engine's void setAssetPath.
        return engine.loadAsset(assetPath);
    }

    public boolean setWhitenLevel(int index) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setWhitenLevel(index);
    }

    public boolean detectFace() {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setWhitenLevel(0);
    }

    public boolean setSkinColor(float skinColor, float brightness, float saturation) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setSkinColor(skinColor, brightness, saturation);
    }

    public boolean setOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setOutputOrientation(orientation);
    }

    public boolean setPixelFormat(PGSkinPrettifyEngine.PG_PixelFormat pixelFormat) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setPixelFormat(pixelFormat);
    }

    public boolean setFaceDetect(boolean enable) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setFaceDetect(enable);
    }

    public boolean setBlendMode(String overlay, PGSkinPrettifyEngine.PG_BlendMode mode) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setBlendMode(overlay, mode);
    }

    public boolean setSkinParams(float origin, float white, float per_white, float ac_white, float softWeight, float alpha) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setSkinParams(origin, white, per_white, ac_white, softWeight, alpha);
    }

    public boolean setSmoothLevel(int opacity) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setSmoothLevel(opacity);
    }

    public boolean setScaleFactor(int widthFactor, int heightFactor) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.setScaleFactor(widthFactor, heightFactor);
    }

    public ByteBuffer getYBuffer() {
        if (sdkVersion < REQUIRED_SDK) {
            // Null here means only that the device is below API 18, so callers must check before
            // reading the buffer.
            return null;
        }
        return engine.getYBuffer();
    }

    public ByteBuffer getUvBuffer() {
        if (sdkVersion < REQUIRED_SDK) {
            return null;
        }
        return engine.getUvBuffer();
    }

    public int getWidth() {
        if (sdkVersion < REQUIRED_SDK) {
            // 0 on old devices, which is also what a caller sees before any size is known, so it
            // cannot tell the two cases apart.
            return 0;
        }
        return engine.getWidth();
    }

    public int getHeight() {
        if (sdkVersion < REQUIRED_SDK) {
            return 0;
        }
        return engine.getHeight();
    }

    public int getRotation() {
        if (sdkVersion < REQUIRED_SDK) {
            return 0;
        }
        return engine.getRotation();
    }

    public void setRawBuffer(byte[] rgba) {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        engine.setRawBuffer(rgba);
    }

    public void reset() {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        // For a SharedEngine this also drops the front reference taken in the constructor, after
        // the host reset has run.
        engine.reset();
    }

    public void stop() {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        engine.stop();
    }

    public void setAssetPathAsync(String modelPath) {
        if (sdkVersion < REQUIRED_SDK) return;
        // Same API gate as the others, written on one line; the engine's setAssetPath returns
        // nothing, so success cannot be reported.
        engine.setAssetPath(modelPath);
    }

    public void applyOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
    }

    /**
     * The Boolean is unboxed when passed to EngineCore's boolean parameter, so a null value throws
     * NullPointerException once the API check has passed.
     */
    public void setOption(int opt, Boolean value) {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        engine.setOption(opt, value);
    }

    /**
     * Same unboxing as setOption: a null on throws NullPointerException on API 18 and above.
     */
    public void setFeature(int mask, Boolean on) {
        if (sdkVersion < REQUIRED_SDK) return;
        engine.setFeature(mask, on);
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        // The CameraInfo goes to the engine unchanged; with a SharedEngine it changes the host
        // that EngineFacade uses as well.
        engine.setCameraInfo(cameraInfo);
    }

    public void start() {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        engine.start();
    }

    public boolean loadResource(String path, int blendModel) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        // The int blend model is passed through without any mapping to PG_BlendMode.
        return engine.loadResource(path, blendModel);
    }

    public boolean isModelValid(String assetFilePath) {
        if (sdkVersion < REQUIRED_SDK) return false;
        return engine.isModelValid(assetFilePath);
    }

    public boolean applyBitmap(Bitmap inputBmp) {
        if (sdkVersion < REQUIRED_SDK) return false;
        return engine.applyBitmap(inputBmp);
    }

    public boolean processBytes(byte[] rgba, int mode) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        // The mode value is passed through unchanged; what each value means is left to the engine.
        return engine.processBytes(rgba, mode);
    }

    public boolean loadTexture(String texPath, int index) {
        if (sdkVersion < REQUIRED_SDK) return false;
        return engine.loadTexture(texPath, index);
    }

    public boolean setPathOption(String optionPath, boolean value) {
        if (sdkVersion < REQUIRED_SDK) return false;
        return engine.setPathOption(optionPath, value);
    }

    public boolean applyOverlay(Bitmap overlayBmp) {
        if (sdkVersion < REQUIRED_SDK) return false;
        return engine.applyOverlay(overlayBmp);
    }

    public void setEnabled(boolean enable) {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        // Forwarded unchanged; what happens depends on which EngineCore the constructor chose.
        engine.setEnabled(enable);
    }

    public void setMirrorEnabled(boolean mirror) {
        if (sdkVersion < REQUIRED_SDK) return;
        engine.setMirrorEnabled(mirror);
    }

    public boolean blendBitmap(Bitmap cuttingBmp, PGSkinPrettifyEngine.PG_BlendMode mode) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        return engine.blendBitmap(cuttingBmp, mode);
    }

    public boolean setLutIntensity(int intensity) {
        if (sdkVersion < REQUIRED_SDK) {
            return false;
        }
        // The intensity is not range-checked here.
        return engine.setLutIntensity(intensity);
    }

    public void setViewport(int width, int height) {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        // No size validation; zero or negative values reach the engine as given.
        engine.setViewport(width, height);
    }

    public void setDebug(boolean on) {
        if (sdkVersion < REQUIRED_SDK) {
            return;
        }
        engine.setDebug(on);
    }
}
