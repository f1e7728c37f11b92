/*
 * Carries a single string across process or Intent boundaries as a Parcelable, with plain
 * accessors around it.
 */
package com.alviro.HeartbeatChat.testService;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAIDLService  implements Parcelable {
    public String toUpperCase;
    public MyAIDLService(){}
    public MyAIDLService( String toUpperCase) {
        this.toUpperCase = toUpperCase;
    }

    public String getToUpperCase() {
        return toUpperCase;
    }

    public void setToUpperCase(String toUpperCase) {
        this.toUpperCase = toUpperCase;
    }

    @Override
    public String toString() {
        return "MyAIDLService{" +
                "toUpperCase='" + toUpperCase + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read back at the same position in the Parcel constructor
        // below.
        dest.writeString(this.toUpperCase);
    }

    protected MyAIDLService(Parcel in) {
        this.toUpperCase = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances when unparcelling.
     */
    public static final Creator<MyAIDLService> CREATOR = new Creator<MyAIDLService>() {
        @Override
        public MyAIDLService createFromParcel(Parcel source) {
            return new MyAIDLService(source);
        }

        @Override
        public MyAIDLService[] newArray(int size) {
            return new MyAIDLService[size];
        }
    };
}
