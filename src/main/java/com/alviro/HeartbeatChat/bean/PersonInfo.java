/*
 * Carries the phone number found inside PersonInfoBean, and can travel in a Parcel between Android
 * components. writeToParcel and the Parcel constructor handle the single field in the same order.
 */
package com.alviro.HeartbeatChat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The personal info inside PersonInfoBean: the user's phone number.
 */
public class PersonInfo implements Parcelable {
    private String ResultPhone;

    public PersonInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding a field means adding it to
     * both methods in the same position.
     */
    protected PersonInfo(Parcel in) {
        ResultPhone = in.readString();
    }

    public String getResultPhone() {
        return ResultPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ResultPhone);
    }

    /**
     * Android looks up this static CREATOR to rebuild a PersonInfo from a Parcel. newArray lets it
     * build arrays of the type.
     */
    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel source) {
            return new PersonInfo(source);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };
}
