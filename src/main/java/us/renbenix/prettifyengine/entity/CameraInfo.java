package us.renbenix.prettifyengine.entity;

/**
 * The camera a frame comes from: its preview size, its orientation in degrees and its facing.
 */
public class CameraInfo {
    public int previewWidth;
    public int previewHeight;
    public int textureId;
    public int cameraOri;
    public boolean isFront;

    public CameraInfo(int previewWidth, int previewHeight, int textureId, int cameraOri, boolean isFront) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.textureId = textureId;
        this.cameraOri = cameraOri;
        this.isFront = isFront;
    }
}
