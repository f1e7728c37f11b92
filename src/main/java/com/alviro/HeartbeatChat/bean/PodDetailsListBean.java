/*
 * Holds one media entry (image and video ids and URLs, a gold unlock cost and a status flag) and
 * carries it through an Android Parcel. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor reads them in that same order. Any added field must go in the same slot
 * in both.
 */
package com.alviro.HeartbeatChat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PodDetailsListBean implements Parcelable {

    private String imgid;
    private String imgUrl;
    /**
     * An int that reads as 0 when the no-arg constructor is used and no setter is called.
     */
    private int UnlockGold;
    private boolean Status;
    private String videoid;
    private String videoUrl;

    public PodDetailsListBean() {
    }

    public PodDetailsListBean(String imgid, String imgUrl, int unlockGold, boolean status, String videoid, String videoUrl) {
        this.imgid = imgid;
        this.imgUrl = imgUrl;
        UnlockGold = unlockGold;
        Status = status;
        this.videoid = videoid;
        this.videoUrl = videoUrl;
    }

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getUnlockGold() {
        return UnlockGold;
    }

    public void setUnlockGold(int unlockGold) {
        UnlockGold = unlockGold;
    }

    /**
     * Named isStatus, so by JavaBeans naming the boolean property is status.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "PodDetailsListBean{" +
                "imgid='" + imgid + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", UnlockGold=" + UnlockGold +
                ", Status=" + Status +
                ", videoid='" + videoid + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgid);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.UnlockGold);
        // The flag is stored as one byte: true is written as 1 and false as 0.
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoid);
        dest.writeString(this.videoUrl);
    }

    protected PodDetailsListBean(Parcel in) {
        this.imgid = in.readString();
        this.imgUrl = in.readString();
        this.UnlockGold = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written for true gives true and the 0
        // gives false.
        this.Status = in.readByte() != 0;
        this.videoid = in.readString();
        this.videoUrl = in.readString();
    }

    /**
     * Android requires this public static CREATOR to rebuild the bean from a Parcel; newArray
     * makes an array of the given size filled with nulls.
     */
    public static final Creator<PodDetailsListBean> CREATOR = new Creator<PodDetailsListBean>() {
        @Override
        public PodDetailsListBean createFromParcel(Parcel source) {
            return new PodDetailsListBean(source);
        }

        @Override
        public PodDetailsListBean[] newArray(int size) {
            return new PodDetailsListBean[size];
        }
    };
}
