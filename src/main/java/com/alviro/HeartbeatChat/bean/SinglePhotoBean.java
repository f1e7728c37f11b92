/*
 * Holds one photo or video entry (an id, image URL, state, unlock amount, video URL and sex) and
 * carries it through an Android Parcel. writeToParcel and the Parcel constructor both go Id,
 * ImageUrl, State, UnlocktheAmount, VideoUrl, Sex, mixing String and int slots. A change to one
 * side therefore needs the same change on the other.
 */
package com.alviro.HeartbeatChat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SinglePhotoBean implements Parcelable {
    private String Id;
    private String ImageUrl;
    private int State;
    /**
     * The unlock amount is a String while State and Sex are ints, so it needs a parse before any
     * arithmetic.
     */
    private String UnlocktheAmount;
    private String VideoUrl;
    private int Sex;

    public SinglePhotoBean() {
    }

    public SinglePhotoBean(String id, String imageUrl, int state, String unlocktheAmount, String videoUrl, int sex) {
        Id = id;
        ImageUrl = imageUrl;
        State = state;
        UnlocktheAmount = unlocktheAmount;
        VideoUrl = videoUrl;
        Sex = sex;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getUnlocktheAmount() {
        return UnlocktheAmount;
    }

    public void setUnlocktheAmount(String unlocktheAmount) {
        UnlocktheAmount = unlocktheAmount;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    @Override
    public String toString() {
        // Debug text puts quotes around the String fields only; e.g. State=1 and Sex=0 appear
        // unquoted.
        return "SinglePhotoBean{" +
                "Id='" + Id + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", State=" + State +
                ", UnlocktheAmount='" + UnlocktheAmount + '\'' +
                ", VideoUrl='" + VideoUrl + '\'' +
                ", Sex=" + Sex +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.ImageUrl);
        // State and Sex go out as ints between the strings; reading a string where an int was
        // written would misalign every later field.
        dest.writeInt(this.State);
        dest.writeString(this.UnlocktheAmount);
        dest.writeString(this.VideoUrl);
        dest.writeInt(this.Sex);
    }

    protected SinglePhotoBean(Parcel in) {
        this.Id = in.readString();
        this.ImageUrl = in.readString();
        this.State = in.readInt();
        this.UnlocktheAmount = in.readString();
        this.VideoUrl = in.readString();
        this.Sex = in.readInt();
    }

    /**
     * Android uses this public static CREATOR to rebuild the bean; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<SinglePhotoBean> CREATOR = new Creator<SinglePhotoBean>() {
        @Override
        public SinglePhotoBean createFromParcel(Parcel source) {
            return new SinglePhotoBean(source);
        }

        @Override
        public SinglePhotoBean[] newArray(int size) {
            return new SinglePhotoBean[size];
        }
    };
}
