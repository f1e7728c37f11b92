/*
 * Drives a camera preview through a skin-smoothing engine and renders each frame in a GL context
 * it owns. The constructor wires three helpers: a camera helper that feeds frames to the caller's
 * preview callback, a GL context helper, and a PGSkinProcessor that holds the effect settings.
 * Most public methods pass straight through to the processor. startCamera must run before
 * startPreview and processFrame, because it reads the camera's size and facing into a CameraInfo.
 * pauseProcessing and resumeProcessing bracket lifecycle pauses, and resume reopens the camera
 * before restarting the engine.
 */
package com.alviro.HeartbeatChat.beauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import io.rong.callkit.util.CameraUtils;
import io.rong.callkit.util.GlContextUtils;
import io.rong.callkit.util.ICameraUtils;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.entity.CameraInfo;

public class BeautyCamera {
    ICameraUtils cameraUtils;
    GlContextUtils glContextUtils;
    PGSkinProcessor processor;
    /**
     * Built by setPreviewSize from the camera's reported size, orientation and facing;
     * toggleCamera pushes it to the processor again after a switch.
     */
    private CameraInfo cameraInfo;
    /**
     * Output size handed to the processor on every frame; toggleCamera reuses it, so after a
     * switch it keeps the caller's size rather than the new camera's.
     */
    private int previewWidth, previewHeight;

    public BeautyCamera(Context context, Camera.PreviewCallback previewCallback) {
        cameraUtils = new CameraUtils(previewCallback);
        glContextUtils = new GlContextUtils();
        processor = new PGSkinProcessor(context);

    }

    /**
     * Toggle camera.
     */
    public void toggleCamera() {
        cameraUtils.switchCamera();
        // Rebuilds CameraInfo for the newly selected camera while keeping the current output size;
        // applyCameraInfo then sets the engine orientation from the new facing, so both calls must
        // follow the switch in this order.
        setPreviewSize(previewWidth, previewHeight);
        processor.applyCameraInfo(cameraInfo);
    }

    public void setMode(int mode) {
        processor.setMode(mode);
    }

    public void setSkinParams(float smoothLevel, float whitenLevel, float ruddyLevel) {
        processor.setSkinParams(smoothLevel, whitenLevel, ruddyLevel);
    }

    public void setBeautyLevel(int beautyLevel) {
        processor.setBeautyLevel(beautyLevel);
    }

    /**
     * Start camera.
     */
    public void startCamera() {
        cameraUtils.startCamera();
        // Adopts the opened camera's own size as the output size, which is why startCamera must
        // come before the first processFrame.
        setPreviewSize(cameraUtils.getCameraWidth(), cameraUtils.getCameraHeight());
    }

    /**
     * Sets preview size.
     *
     * @param width  the width
     * @param height the height
     */
    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
        // The size inside CameraInfo comes from the camera, not from the arguments, which only set
        // the output size; the front flag is true when the camera ID equals CAMERA_FACING_FRONT.
        cameraInfo = new CameraInfo(cameraUtils.getCameraWidth(), cameraUtils.getCameraHeight(), 0, cameraUtils.getCurrentOrientation(), cameraUtils.getCameraID() == Camera.CameraInfo.CAMERA_FACING_FRONT);
        processor.setCameraInfo(cameraInfo);
    }

    /**
     * Start preview.
     *
     * @param holder the holder
     */
    public void startPreview(SurfaceHolder holder) {
        // The GL helper supplies the texture the camera renders into, so the GL context exists
        // before preview frames arrive.
        SurfaceTexture surfaceTexture = glContextUtils.init(holder);
        cameraUtils.startCameraPreview(surfaceTexture);

    }

    /**
     * Same as the holder overload, but builds the GL context around a caller-supplied texture.
     */
    public void startPreview(SurfaceTexture texture) {
        SurfaceTexture surfaceTexture = glContextUtils.init(texture);
        cameraUtils.startCameraPreview(surfaceTexture);

    }

    /**
     * Stop camera.
     */
    public void stopCamera() {
        cameraUtils.stopCamera();
    }

    public void pauseProcessing() {
        // Stops the engine, then pauses it and the GL helper, so no frame is processed while the
        // context is paused.
        processor.reset();
        processor.pauseEngine();
        glContextUtils.pause();
    }

    public void resumeProcessing() {
        // Reopening the camera also rebuilds CameraInfo and the output size; resumeEngine then
        // flags model path and mode so the next frame sends them again.
        startCamera();
        processor.resumeEngine();
    }

    public void setDebugTag(String tag) {
    }

    public void processFrame(byte[] data, int textureId, boolean loadParameters, boolean isModelEncrypted) {
        // The engine issues GL calls, so this thread's GL context must be current first, and the
        // surface is presented only after the output size has been set.
        glContextUtils.activateOurGLContext();
        processor.processFrame(data, textureId, loadParameters, isModelEncrypted);
        processor.setOutputSize(previewWidth, previewHeight);
        glContextUtils.presentSurface();
    }

    public void setSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        processor.setSoftenAlgorithm(algorithm);
    }

    /**
     * Gets preview width.
     *
     * @return the preview width
     */
    public int getPreviewWidth() {
        // Reports the camera's size, which can differ from the output size passed to
        // setPreviewSize.
        return cameraUtils.getCameraWidth();
    }

    /**
     * Gets preview height.
     *
     * @return the preview height
     */
    public int getPreviewHeight() {
        return cameraUtils.getCameraHeight();
    }

    public ByteBuffer getBuffer() {
        return processor.getBuffer();
    }

    public byte[] getBytes() {
        return processor.getBytes();
    }

    public int getFrameCount() {
        return processor.getFrameCount();
    }

    public void setImagePath(String path) {
        processor.setImagePath(path);
    }

    /**
     * Stops the engine only; the camera keeps running until stopCamera is called.
     */
    public void release() {
        processor.reset();
    }

    public void setBeautyMode(int val) {
        processor.setBeautyMode(val);
    }

    public boolean loadModel(String path, int flag) {
        return processor.loadModel(path, flag);

    }

    public boolean checkLicense(String licence) {
        return processor.checkLicense(licence);

    }

    public boolean processBitmap(Bitmap bitmap) {
        return processor.processBitmap(bitmap);

    }

    public boolean processBytes(byte[] bytes, int length) {
        return processor.processBytes(bytes, length);

    }

    public boolean loadFile(String path, int type) {
        return processor.loadFile(path, type);

    }

    public boolean loadResource(String config, boolean isModelEncrypted) {
        return processor.loadResource(config, isModelEncrypted);
    }

    public boolean processBitmapInPlace(Bitmap bitmap) {
        return processor.processBitmapInPlace(bitmap);
    }
}
