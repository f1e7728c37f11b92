/*
 * Wraps two PersonInfo values, info and personInfo, each annotated with its own JSON key, and
 * makes the pair Parcelable so it can travel in an Android Parcel. writeToParcel writes info and
 * then personInfo, and the Parcel constructor reads them back in that same order.
 */
package com.alviro.HeartbeatChat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.core.annotation.JsonMapping;

public class PersonInfoBean implements Parcelable {

    @JsonMapping(name = "info", type = PersonInfo.class)
    private PersonInfo info;

    @JsonMapping(name = "personInfo", type = PersonInfo.class)
    private PersonInfo personInfo;

    public PersonInfoBean() {
    }

    public PersonInfo getInfo() {
        return info;
    }

    public void setInfo(PersonInfo info) {
        this.info = info;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads info first, so swapping these writes would
        // swap the two fields when the bean is rebuilt.
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.personInfo, flags);
    }

    protected PersonInfoBean(Parcel in) {
        // readParcelable needs PersonInfo's class loader to rebuild the object; a null written by
        // writeParcelable comes back as null.
        this.info = in.readParcelable(PersonInfo.class.getClassLoader());
        this.personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
    }

    public static final Creator<PersonInfoBean> CREATOR = new Creator<PersonInfoBean>() {
        @Override
        public PersonInfoBean createFromParcel(Parcel source) {
            return new PersonInfoBean(source);
        }

        @Override
        public PersonInfoBean[] newArray(int size) {
            return new PersonInfoBean[size];
        }
    };
}
