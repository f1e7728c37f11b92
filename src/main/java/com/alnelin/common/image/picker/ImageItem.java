package com.alnelin.common.image.picker;

/**
 * One image of the MediaStore: its id, file path, thumbnail path (null without one) and the time
 * it was added. Images sort newest first.
 */
public class ImageItem implements Comparable<ImageItem> {

    private String imageId;
    private String imagePath;
    private String thumbnailPath;
    long date;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public int compareTo(ImageItem another) {
        return date > another.date ? -1 : date < another.date ? 1 : 0;
    }
}
