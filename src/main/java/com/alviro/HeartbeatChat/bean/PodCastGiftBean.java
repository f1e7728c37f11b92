/*
 * Holds one gift entry (an id, name, image URL and count, all as Strings) and lets it pass through
 * an Android Parcel. writeToParcel and the Parcel constructor handle the four fields in the same
 * order (Id, GiftName, ImageUrl, GiftNum), so the two must change together.
 */
package com.alviro.HeartbeatChat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PodCastGiftBean implements Parcelable {

    private String Id;
    private String GiftName;
    private String ImageUrl;
    /**
     * The count is a String, so arithmetic on it needs a parse first; a null or non-numeric value
     * is stored without complaint.
     */
    private String GiftNum;

    public PodCastGiftBean() {
    }

    public PodCastGiftBean(String id, String giftName, String imageUrl, String giftNum) {
        Id = id;
        GiftName = giftName;
        ImageUrl = imageUrl;
        GiftNum = giftNum;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getGiftNum() {
        return GiftNum;
    }

    public void setGiftNum(String giftNum) {
        GiftNum = giftNum;
    }

    @Override
    public String toString() {
        // Builds a debug string in which a null field prints as the text null, e.g.
        // PodCastGiftBean{Id='7', GiftName='null', ImageUrl='null', GiftNum='3'}.
        return "PodCastGiftBean{" +
                "Id='" + Id + '\'' +
                ", GiftName='" + GiftName + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", GiftNum='" + GiftNum + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.GiftName);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.GiftNum);
    }

    protected PodCastGiftBean(Parcel in) {
        this.Id = in.readString();
        this.GiftName = in.readString();
        this.ImageUrl = in.readString();
        this.GiftNum = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild the bean; newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<PodCastGiftBean> CREATOR = new Creator<PodCastGiftBean>() {
        @Override
        public PodCastGiftBean createFromParcel(Parcel source) {
            return new PodCastGiftBean(source);
        }

        @Override
        public PodCastGiftBean[] newArray(int size) {
            return new PodCastGiftBean[size];
        }
    };
}
