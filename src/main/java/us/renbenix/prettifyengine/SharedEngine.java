/*
 * Implements EngineCore with no fields: each call fetches the host from EngineHolder and forwards
 * to it, so every SharedEngine, and any EngineFacade, works on the same EngineHost and its
 * settings. The constructor takes a front reference and then runs init(context). reset, or a
 * direct call to releaseEngine, gives that reference back. Once no front or back reference is
 * left, EngineHolder releases the host.
 */
package us.renbenix.prettifyengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.api.EngineCore;
import us.renbenix.prettifyengine.entity.CameraInfo;

public class SharedEngine implements EngineCore {
    /**
     * acquire must come first: on the first reference it creates the host, and getEngine returns
     * it for init.
     */
    public SharedEngine(Context context) {
        EngineHolder.acquire(true);
        EngineHolder.getEngine().init(context);
    }

    /**
     * Public, so callers may drop the reference without a reset. A later reset then drops one more
     * front count, and EngineHolder floors that count at zero.
     */
    public void releaseEngine() {
        // Drops only this front reference. EngineFacade holds the back ones, and the host is
        // released only when no reference is left on either side.
        EngineHolder.release(true);
    }

    @Override
    public void start() {
        // Starts work on the shared host, so it also affects any other SharedEngine or
        // EngineFacade holding a reference.
        EngineHolder.getEngine().start();
    }

    @Override
    public void setCameraInfo(CameraInfo cameraInfo) {
        // The CameraInfo is applied to the shared host, not to this instance, since this class
        // keeps no state.
        EngineHolder.getEngine().setCameraInfo(cameraInfo);
    }

    @Override
    public void setOption(int opt, boolean value) {
        EngineHolder.getEngine().setOption(opt, value);
    }

    @Override
    public void setFeature(int mask, boolean on) {
        EngineHolder.getEngine().setFeature(mask, on);
    }

    @Override
    public void setAssetPath(String assetFilePath) {
        EngineHolder.getEngine().setAssetPath(assetFilePath);
    }

    @Override
    public void stop() {
        EngineHolder.getEngine().stop();
    }

    @Override
    public boolean loadModel(String assetFilePath, boolean asset) {
        // Routed to loadModelBytes with null data: the path is used on its own, and the boolean
        // fills the isPreview slot.
        return EngineHolder.getEngine().loadModelBytes(assetFilePath, asset, null);
    }

    @Override
    public boolean loadModelBytes(String path, boolean isPreview, byte[] data) {
        // Unlike loadModel, this passes the caller's bytes through.
        return EngineHolder.getEngine().loadModelBytes(path, isPreview, data);
    }

    @Override
    public boolean setPreviewSize(int width, int height) {
        return EngineHolder.getEngine().setPreviewSize(width, height);
    }

    @Override
    public boolean setPixelFormat(PGSkinPrettifyEngine.PG_PixelFormat format) {
        // Sets the pixel format on the shared host, so it replaces whatever format another user of
        // the host set last.
        return EngineHolder.getEngine().setPixelFormat(format);
    }


    @Override
    public boolean setFaceDetect(boolean isUsedFaceTwo) {
        return EngineHolder.getEngine().setFaceDetect(isUsedFaceTwo);
    }

    @Override
    public boolean setBlendMode(String modelPath, PGSkinPrettifyEngine.PG_BlendMode blendMode) {
        return EngineHolder.getEngine().setBlendMode(modelPath, blendMode);
    }

    @Override
    public boolean setSkinParams(float origin, float white, float per_white, float ac_white, float slope, float alpha) {
        return EngineHolder.getEngine().setSkinParams(origin, white, per_white, ac_white, slope, alpha);
    }

    @Override
    public boolean setSmoothLevel(int index) {
        return EngineHolder.getEngine().setSmoothLevel(index);
    }

    @Override
    public boolean setSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        return EngineHolder.getEngine().setSoftenAlgorithm(algorithm);
    }

    @Override
    public boolean setOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return EngineHolder.getEngine().setOrientation(orientation);
    }

    @Override
    public boolean processNv21(byte[] nv21, int width, int height) {
        // Frames from every SharedEngine go to the same host, so their output buffers are shared
        // too.
        return EngineHolder.getEngine().processNv21(nv21, width, height);
    }

    @Override
    public boolean processNv12(byte[] nv12, int width, int height) {
        return EngineHolder.getEngine().processNv12(nv12, width, height);
    }

    @Override
    public boolean processI420(byte[] i420, int width, int height) {
        return EngineHolder.getEngine().processI420(i420, width, height);
    }

    @Override
    public boolean setCropRect(int x, int y, int width, int height) {
        // The crop rectangle belongs to the host, so two instances cannot keep different crops.
        return EngineHolder.getEngine().setCropRect(x, y, width, height);
    }

    @Override
    public boolean setInputSize(int pixelFormat, int width, int height) {
        return EngineHolder.getEngine().setInputSize(pixelFormat, width, height);
    }

    @Override
    public void destroy() {
        // Runs destroy on the host but leaves EngineHolder's counts untouched; releasing the
        // reference is done only by reset or releaseEngine.
        EngineHolder.getEngine().destroy();
    }

    @Override
    public boolean setScaleFactor(int widthFactor, int heightFactor) {
        return EngineHolder.getEngine().setScaleFactor(widthFactor, heightFactor);
    }

    @Override
    public boolean setWhitenLevel(int index) {
        return EngineHolder.getEngine().setWhitenLevel(index);
    }

    @Override
    public boolean setSkinColor(float skinColor, float brightness, float saturation) {
        return EngineHolder.getEngine().setSkinColor(skinColor, brightness, saturation);
    }

    @Override
    public boolean setOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return EngineHolder.getEngine().setOutputOrientation(orientation);
    }

    @Override
    public boolean setFlipMode(int mode) {
        return EngineHolder.getEngine().setFlipMode(mode);
    }

    @Override
    public boolean setTransformMatrix(float[] matrix) {
        return EngineHolder.getEngine().setTransformMatrix(matrix);
    }

    @Override
    public void reset() {
        // Order matters: the reset runs while the reference is still held. Afterwards this front
        // reference is dropped, and the host is released if no other reference is left.
        EngineHolder.getEngine().reset();
        releaseEngine();
    }

    @Override
    public ByteBuffer getYBuffer() {
        // Read from the shared host, so it reflects the host's state, which any user of it may
        // have changed, not anything held by this instance.
        return EngineHolder.getEngine().getYBuffer();
    }

    @Override
    public ByteBuffer getUvBuffer() {
        return EngineHolder.getEngine().getUvBuffer();
    }

    @Override
    public int getWidth() {
        return EngineHolder.getEngine().getWidth();
    }

    @Override
    public int getHeight() {
        return EngineHolder.getEngine().getHeight();
    }

    @Override
    public int getRotation() {
        // The rotation comes from the host and is shared with every other holder of a reference.
        return EngineHolder.getEngine().getRotation();
    }

    @Override
    public boolean loadAsset(String assetPath) {
        // PrettifyEngine.setAssetPath reaches this method and returns its result.
        return EngineHolder.getEngine().loadAsset(assetPath);
    }

    @Override
    public void setRawBuffer(byte[] rgba) {
        EngineHolder.getEngine().setRawBuffer(rgba);
    }

    @Override
    public boolean loadResource(String path, int blendModel) {
        // The blend model int is passed through without mapping.
        return EngineHolder.getEngine().loadResource(path, blendModel);
    }

    @Override
    public boolean isModelValid(String assetPath) {
        return EngineHolder.getEngine().isModelValid(assetPath);
    }

    @Override
    public boolean applyBitmap(Bitmap inputBmp) {
        return EngineHolder.getEngine().applyBitmap(inputBmp);
    }

    @Override
    public boolean processBytes(byte[] rgba, int mode) {
        // The mode value goes to the host unchanged.
        return EngineHolder.getEngine().processBytes(rgba, mode);
    }

    @Override
    public boolean loadTexture(String texPath, int index) {
        return EngineHolder.getEngine().loadTexture(texPath, index);
    }

    @Override
    public boolean setPathOption(String optionPath, boolean value) {
        return EngineHolder.getEngine().setPathOption(optionPath, value);
    }

    @Override
    public boolean applyOverlay(Bitmap overlayBmp) {
        return EngineHolder.getEngine().applyOverlay(overlayBmp);
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setMirrorEnabled(boolean mirror) {

    }

    @Override
    public boolean blendBitmap(Bitmap cuttingBmp, PGSkinPrettifyEngine.PG_BlendMode mode) {
        // The bitmap and mode go to the shared host as given.
        return EngineHolder.getEngine().blendBitmap(cuttingBmp, mode);
    }

    @Override
    public boolean setLutIntensity(int intensity) {
        return EngineHolder.getEngine().setLutIntensity(intensity);
    }

    @Override
    public boolean detectLandmarks(PointF center, PointF[] outline, PointF[] eyes, PointF[] mouth) {
        // The point arrays are passed to the host as they are.
        return EngineHolder.getEngine().detectLandmarks(center, outline, eyes, mouth);
    }

    @Override
    public void setViewport(int width, int height) {
        // The viewport size is set on the shared host, which EngineFacade's GL side uses as well.
        EngineHolder.getEngine().setViewport(width, height);
    }

    @Override
    public void setDebug(boolean on) {

    }


}
