/*
 * Lets an image's kind and uri travel through a Parcel, as in the Img list that the full-screen
 * viewer reads from its Intent.
 */
package com.alnelin.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image to show: its kind and its uri.
 */
public class Img implements Parcelable {

    private int type;
    private String img;

    public Img() {
    }

    public Img(int type, String img) {
        this.type = type;
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(img);
    }

    public static final Creator<Img> CREATOR = new Creator<Img>() {
        @Override
        public Img createFromParcel(Parcel source) {
            // Reads the fields in the order writeToParcel wrote them, type and then img. Swapping
            // the order on either side would misread the parcel.
            return new Img(source.readInt(), source.readString());
        }

        @Override
        public Img[] newArray(int size) {
            return new Img[size];
        }
    };
}
