/*
 * Holds skin-effect settings and applies them to a prettify engine one frame at a time. Setters
 * only store a value and raise a per-setting flag. processFrame sends each flagged setting, clears
 * its flag, and then feeds the engine either NV21 bytes or a texture, so a change takes effect on
 * the next frame rather than at once. cameraInfo is shared state: setCameraInfo or applyCameraInfo
 * must set it before processFrame, which reads its sizes. The remaining methods forward single
 * calls to the engine and return its results.
 */
package com.alviro.HeartbeatChat.beauty;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.PrettifyEngine;
import us.renbenix.prettifyengine.entity.CameraInfo;

public class PGSkinProcessor {
    private PGSkinPrettifyEngine.PG_SoftenAlgorithm softenAlgorithm;
    private CameraInfo cameraInfo;
    private PrettifyEngine engine;
    private Context context;

    /**
     * Defaults that applyConfig sends until setSkinParams replaces them.
     */
    private float smoothLevel = 0.6f;
    private float whitenLevel = 0.5f;
    private float ruddyLevel = 0.6f;
    private int beautyLevel = 70;

    private String modelPath = "";
    private int mode = 0;

    // Set by the setters; the new value is pushed to the engine on the next processed frame
    private boolean modeChanged, beautyLevelChanged, skinParamsChanged, modelPathChanged, algorithmChanged;

    private final String TAG = "PGSkinUtils";


    public PGSkinProcessor(Context context) {
        this.context = context;
        engine = new PrettifyEngine(context, false);
    }

    /**
     * Stores the info for later frames but leaves the engine's orientation alone; applyCameraInfo
     * also sets orientation and feature data.
     */
    public void setCameraInfo(CameraInfo cameraInfo) {
        engine.setCameraInfo(cameraInfo);
        this.cameraInfo = cameraInfo;
    }

    public void applyCameraInfo(CameraInfo cameraInfo) {
        engine.setCameraInfo(cameraInfo);
        this.cameraInfo = cameraInfo;
        engine.setFeature(cameraInfo.cameraOri, cameraInfo.isFront);
        // Orientation follows facing: a front camera uses a 90-degree right rotation and a back
        // camera a mirrored 270-degree one.
        if (cameraInfo.isFront) {
            engine.setOrientation(PGSkinPrettifyEngine.PG_Orientation.PG_OrientationRightRotate90);
        } else {
            engine.setOrientation(PGSkinPrettifyEngine.PG_Orientation.PG_OrientationRightRotate270Mirrored);
        }
        engine.setPreviewSize(cameraInfo.previewHeight, cameraInfo.previewWidth);
    }

    public void setMode(int mode) {
        modeChanged = true;
        this.mode = mode;
    }

    public void setSkinParams(float smoothLevel, float whitenLevel, float ruddyLevel) {
        skinParamsChanged = true;
        this.smoothLevel = smoothLevel;
        this.whitenLevel = whitenLevel;
        this.ruddyLevel = ruddyLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        beautyLevelChanged = true;
        this.beautyLevel = beautyLevel;
    }

    public void setModelPath(String modelPath) {
        modelPathChanged = true;
        this.modelPath = modelPath;
    }

    public void setSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        algorithmChanged = true;
        softenAlgorithm = algorithm;
    }

    public void setImagePath(String path) {
        engine.setAssetPathAsync(path);
    }

    public void setOutputSize(int width, int height) {
        engine.setScaleFactor(width, height);
    }

    public void setBeautyMode(int beautyMode) {
        // Without a CameraInfo the call is dropped, since the option needs the facing flag.
        if (cameraInfo != null) {
            engine.setOption(beautyMode, cameraInfo.isFront);
        }
    }

    public void reset() {
        engine.stop();
    }

    /**
     * Sends the full configuration, including skin levels and beauty level, whatever the change
     * flags say. It reads cameraInfo, so a CameraInfo must already be set. Mode, model path and
     * soften algorithm are not part of it and still reach the engine only through their flags.
     */
    private void applyConfig(boolean isEncrypted) {
        engine.loadModel("H2MkQYC2MNK4DCxoZUtiwBxj0SQaIjqLhqugyLK2R15M64cOO4VW+NQqmuh013JRvdGkB+8Mv5LowE0VRO8mT//qpyWP2tdppwQb+VLfdR7HkyIWH7wTxCcvWtS9atQkPGYKUbok+QjMdAkEWTK3jZzqGGiOanJK0EFqG8bOF04rUqaJ1FJ+rGKsQRjdes1qv2qQSKzlRQlU7vGvp60BcX3gjWloDHhuijNGeN7cBhwSHZws8g75aYW8gvXY+CQYS40yhFdQH7Mg4EoCKJB7Wg6m6wEy6u/BhftqfTI7H15qm8kd3iPiAiN57Fw1aRpMO8E2+JhuXGf1YvJFlYkNG/8WvNMs7lIEG5dJx2JWnmhZHBXr/iXuu9vuFDL5kixq8hqRg/84R+wVmL9+ZNygNNx5D3iXV6+x4f1Qjj64bxjIWdm0ZTH3gLwdFgf+tpr3dnAhqLkjQobSpmpjR8rAQ2++BTI82S6b1wz30dqEhe8/8XTQmGMRyf6jOBnnmUI=", isEncrypted);
        engine.setPreviewSize(cameraInfo.previewWidth, cameraInfo.previewHeight);
        // An orientation of exactly 90 selects a 270-degree right rotation; any other value, such
        // as 0 or 270, selects 90 degrees.
        if (cameraInfo.cameraOri == 90) {
            engine.setOrientation(PGSkinPrettifyEngine.PG_Orientation.PG_OrientationRightRotate270);
        } else {
            engine.setOrientation(PGSkinPrettifyEngine.PG_Orientation.PG_OrientationRightRotate90);
        }
        // Frames given to processNv21 must be in NV21 layout.
        engine.setPixelFormat(PGSkinPrettifyEngine.PG_PixelFormat.PG_Pixel_NV21);

        engine.setSkinColor(smoothLevel, whitenLevel, ruddyLevel);
        engine.setFlipMode(beautyLevel);
        engine.setMirrorEnabled(true);
    }

    /**
     * Process frame.
     *
     * @param data                   the NV21 frame data, or null when a texture is given
     * @param textureId              the texture id, used when data is null
     * @param loadParameters         whether the full configuration is applied first
     * @param isModelEncryptretrieved
     */
    public void processFrame(byte[] data, int textureId, boolean loadParameters, boolean isModelEncryptretrieved) {
        if (loadParameters) {
            applyConfig(isModelEncryptretrieved);
        }
        // push only the settings that changed since the last frame
        if (modelPathChanged) {
            // Each flag is cleared right after its value is sent, so an unchanged setting is not
            // sent again on later frames.
            engine.setAssetPath(modelPath);
            modelPathChanged = false;
        }
        if (modeChanged) {
            engine.setWhitenLevel(mode);
            modeChanged = false;
        }
        if (beautyLevelChanged) {
            engine.setFlipMode(beautyLevel);
            beautyLevelChanged = false;
        }
        if (skinParamsChanged) {
            engine.setSkinColor(smoothLevel, whitenLevel, ruddyLevel);
            skinParamsChanged = false;
        }
        if (algorithmChanged) {
            engine.setSoftenAlgorithm(softenAlgorithm);
            algorithmChanged = false;
        }
        // Byte data takes priority: when data is non-null the texture id is ignored, and when data
        // is null a texture id of 0 or less means the engine gets no input this frame.
        if (data != null) {
            engine.processNv21(data, cameraInfo.previewWidth, cameraInfo.previewHeight);
        } else if (textureId > 0) {
            engine.setInputSize(textureId, cameraInfo.previewWidth, cameraInfo.previewHeight);
        }
        // Receives data even on the texture path, where it is null.
        engine.setRawBuffer(data);
        engine.destroy();
    }

    public ByteBuffer getBuffer() {
        return engine.getYBuffer();
    }

    public byte[] getBytes() {
        // The cast makes the call bind to Buffer.clear(), which every Java runtime has, instead of
        // the ByteBuffer override that exists only from Java 9. clear() sets position to 0 and
        // limit to capacity without erasing anything, so the copy always spans the whole Y buffer
        // however it was read before.
        ByteBuffer buffer = engine.getYBuffer();
        ((Buffer) buffer).clear();
        // A fresh array of the buffer's full capacity is allocated on every call.
        byte[] curYP = new byte[buffer.capacity()];
        buffer.get(curYP, 0, curYP.length);
        return curYP;
    }

    /**
     * Same copy as getBytes but for any buffer; afterwards the buffer's position is at its end, so
     * another read needs another clear.
     */
    public byte[] toBytes(ByteBuffer buffer) {
        ((Buffer) buffer).clear();
        byte[] curYP = new byte[buffer.capacity()];
        buffer.get(curYP, 0, curYP.length);
        return curYP;
    }


    public int getFrameCount() {
        return engine.getRotation();
    }

    public void pauseEngine() {
        engine.reset();
    }

    public void resumeEngine() {
        engine.start();
        // Only model path and mode are flagged here; skin levels, beauty level and algorithm are
        // sent again only when loadParameters is true or their setters run again.
        modelPathChanged = true;
        modeChanged = true;
    }

    public boolean loadModel(String path, int i) {
        return engine.loadResource(path, i);
    }

    public boolean checkLicense(String key) {
        return engine.isModelValid(key);
    }

    public boolean processBitmap(Bitmap bitmap) {
        return engine.applyBitmap(bitmap);
    }

    public boolean processBytes(byte[] bytes, int brightnessType) {
        return engine.processBytes(bytes, brightnessType);
    }

    public boolean loadFile(String path, int type) {
        return engine.loadTexture(path, type);
    }

    public boolean loadResource(String path, boolean encrypted) {
        return engine.setPathOption(path, encrypted);
    }

    public boolean processBitmapInPlace(Bitmap bitmap) {
        return engine.applyOverlay(bitmap);
    }

    public void setMirror(boolean isMirror) {
        engine.setMirrorEnabled(isMirror);
    }
}
