/*
 * Gives each instance its own EngineImpl and implements EngineCore by forwarding every call to it
 * and returning its result unchanged. Nothing here goes through EngineHolder, so settings, frames
 * and buffers stay separate from SharedEngine and from other LocalEngine objects. PrettifyEngine
 * builds one through the Context constructor when it is created with isApplied false.
 */
package us.renbenix.prettifyengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.api.EngineCore;
import us.renbenix.prettifyengine.assist.EngineImpl;
import us.renbenix.prettifyengine.entity.CameraInfo;

public class LocalEngine implements EngineCore {

    /**
     * Assigned once in the constructor and never replaced, so an instance and its EngineImpl have
     * the same lifetime.
     */
    private EngineImpl engine;

    /**
     * Unlike the Context constructor, this one does not call init, so the EngineImpl is left as
     * its own constructor made it.
     */
    public LocalEngine() {
        engine = new EngineImpl();
    }


    /**
     * The path PrettifyEngine takes: init(context) runs at once, before any other call can reach
     * the engine.
     */
    public LocalEngine(Context context) {
        engine = new EngineImpl();
        engine.init(context);
    }

    @Override
    public boolean loadModel(String assetFilePath, boolean asset) {
        return engine.loadModel(assetFilePath, asset);
    }

    @Override
    public boolean loadModelBytes(String path, boolean isPreview, byte[] data) {
        // Unlike SharedEngine.loadModel, which always passes null data, this forwards the caller's
        // byte array as given.
        return engine.loadModelBytes(path, isPreview, data);
    }

    @Override
    public void destroy() {
        // Forwards to EngineImpl.destroy, which is a different method from the destroyGl used by
        // AssistEngineFacade.
        engine.destroy();
    }

    @Override
    public boolean setCropRect(int x, int y, int width, int height) {
        return engine.setCropRect(x, y, width, height);
    }

    @Override
    public boolean setInputSize(int pixelFormat, int width, int height) {
        return engine.setInputSize(pixelFormat, width, height);
    }

    @Override
    public boolean processNv21(byte[] nv21, int width, int height) {
        // The three process methods differ only in which EngineImpl entry point receives the
        // buffer, so the byte layout named by the method has to match the array passed in.
        return engine.processNv21(nv21, width, height);
    }

    @Override
    public boolean processNv12(byte[] nv12, int width, int height) {
        return engine.processNv12(nv12, width, height);
    }

    @Override
    public boolean processI420(byte[] i420, int width, int height) {
        return engine.processI420(i420, width, height);
    }

    @Override
    public boolean setOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return engine.setOrientation(orientation);
    }

    @Override
    public boolean setPreviewSize(int width, int height) {
        return engine.setPreviewSize(width, height);
    }

    @Override
    public boolean setFlipMode(int mode) {
        return engine.setFlipMode(mode);
    }

    @Override
    public boolean setTransformMatrix(float[] matrix) {
        return engine.setTransformMatrix(matrix);
    }

    @Override
    public boolean setSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        return engine.setSoftenAlgorithm(algorithm);
    }

    @Override
    public boolean loadAsset(String assetPath) {
        // PrettifyEngine.setAssetPath reaches this method, and its boolean result comes back
        // through that wrapper.
        return engine.loadAsset(assetPath);
    }

    @Override
    public boolean setWhitenLevel(int index) {
        return engine.setWhitenLevel(index);
    }

    @Override
    public boolean setSkinColor(float skinColor, float brightness, float saturation) {
        return engine.setSkinColor(skinColor, brightness, saturation);
    }

    @Override
    public boolean setOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return engine.setOutputOrientation(orientation);
    }

    @Override
    public boolean setPixelFormat(PGSkinPrettifyEngine.PG_PixelFormat pixelFormat) {
        return engine.setPixelFormat(pixelFormat);
    }

    @Override
    public boolean setFaceDetect(boolean isUseFaceTwo) {
        return engine.setFaceDetect(isUseFaceTwo);
    }

    @Override
    public boolean setBlendMode(String modelPath, PGSkinPrettifyEngine.PG_BlendMode blendMode) {
        return engine.setBlendMode(modelPath, blendMode);
    }

    @Override
    public boolean setSkinParams(float origin, float white, float perWhite, float acWhite, float slope, float alpha) {
        return engine.setSkinParams(origin, white, perWhite, acWhite, slope, alpha);
    }

    @Override
    public boolean setSmoothLevel(int index) {
        return engine.setSmoothLevel(index);
    }

    @Override
    public boolean setScaleFactor(int widthFactor, int heightFactor) {
        return engine.setScaleFactor(widthFactor, heightFactor);
    }

    @Override
    public ByteBuffer getYBuffer() {
        // Both plane buffers are returned exactly as EngineImpl hands them out; this class keeps
        // no copy.
        return engine.getYBuffer();
    }

    @Override
    public ByteBuffer getUvBuffer() {
        return engine.getUvBuffer();
    }

    @Override
    public int getWidth() {
        return engine.getWidth();
    }

    @Override
    public int getHeight() { return engine.getHeight(); }

    @Override
    public int getRotation() {
        return engine.getRotation();
    }

    @Override
    public void setRawBuffer(byte[] rgba) {
        engine.setRawBuffer(rgba);
    }

    @Override
    public void reset() {
        // Only forwards; unlike SharedEngine.reset, it gives no reference back to EngineHolder,
        // because this class never took one.
        engine.reset();
    }

    @Override
    public void stop() {
        engine.stop();
    }

    @Override
    public void setAssetPath(String assetFilePath) {
        // PrettifyEngine.setAssetPathAsync arrives here, not at loadAsset; this path returns no
        // result.
        engine.setAssetPath(assetFilePath);
    }

    @Override
    public void setOption(int opt, boolean value) {
        engine.setOption(opt, value);
    }

    @Override
    public void setFeature(int mask, boolean on) {
        // The mask and flag are passed through unchanged; any handling of the bits is left to
        // EngineImpl.
        engine.setFeature(mask, on);
    }

    @Override
    public void setCameraInfo(CameraInfo cameraInfo) {
        // The CameraInfo object is handed on as it is, including null.
        engine.setCameraInfo(cameraInfo);
    }

    @Override
    public void start() {
        engine.start();
    }

    @Override
    public boolean loadResource(String path, int blendModel) {
        return engine.loadResource(path, blendModel);
    }

    @Override
    public boolean isModelValid(String assetFilePath) {
        return engine.isModelValid(assetFilePath);
    }

    @Override
    public boolean applyBitmap(Bitmap inputBmp) {
        // Used by PrettifyEngine.applyBitmap; the result reports only what EngineImpl returns.
        return engine.applyBitmap(inputBmp);
    }

    @Override
    public boolean processBytes(byte[] rgba, int mode) {
        return engine.processBytes(rgba, mode);
    }

    @Override
    public boolean loadTexture(String texPath, int index) {
        return engine.loadTexture(texPath, index);
    }

    @Override
    public boolean setPathOption(String optionPath, boolean value) {
        return engine.setPathOption(optionPath, value);
    }

    @Override
    public boolean applyOverlay(Bitmap overlayBmp) {
        return engine.applyOverlay(overlayBmp);
    }

    @Override
    public void setEnabled(boolean enable) {
        engine.setEnabled(enable);
    }

    @Override
    public void setMirrorEnabled(boolean mirror) {

    }

    @Override
    public boolean blendBitmap(Bitmap cuttingBmp, PGSkinPrettifyEngine.PG_BlendMode mode) {
        return engine.blendBitmap(cuttingBmp, mode);
    }

    @Override
    public boolean setLutIntensity(int intensity) {
        return engine.setLutIntensity(intensity);
    }

    @Override
    public boolean detectLandmarks(PointF center,  PointF[] outline, PointF[] eyes ,PointF[] mouth) {
        // PrettifyEngine has no wrapper for this, so it is reachable only through the EngineCore
        // interface; the point arrays go to EngineImpl as given.
        return engine.detectLandmarks(center,outline,eyes,mouth);
    }

    @Override
    public void setViewport(int width, int height) {
        // Forwards the viewport size without any checks; zero or negative sizes reach EngineImpl
        // unchanged.
        engine.setViewport(width, height);
    }

    @Override
    public void setDebug(boolean on) {

    }
}
