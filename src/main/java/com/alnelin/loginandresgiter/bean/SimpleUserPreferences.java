/*
 * Holds four notification flags and an auto-incremented id for one user. LiteOrm stores it in the
 * user_preferences table, and it travels between components as a Parcelable. writeToParcel and the
 * Parcel constructor share one field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.alnelin.loginandresgiter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.alnelin.common.managements.user.IUserPreferences;

/**
 * 简单IUSerPreferences实现,请对照当前项目后端服务进行适当调整;
 */
@Table("user_preferences")
public class SimpleUserPreferences implements IUserPreferences {


    /**
     * Each flag maps to its own column; a freshly constructed object has audio, vibrate and push
     * on and silent mode off.
     */
    @Column("turn_audio")
    private boolean turnAudio = true;
    @Column("turn_vibrate")
    private boolean turnVibrate = true;
    @Column("turn_push_notification")
    private boolean turnPushNotification = true;
    @Column("silent_mode")
    private boolean silentMod = false;

    /**
     * LiteOrm assigns this primary key when a row is inserted, so a new object starts with id 0
     * until it is saved.
     */
    @Column("_id")
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    public SimpleUserPreferences() {
    }

    /**
     * Reads in the order writeToParcel writes: four flags as bytes, where non-zero means true,
     * then id.
     */
    protected SimpleUserPreferences(Parcel in) {
        turnAudio = in.readByte() != 0;
        turnVibrate = in.readByte() != 0;
        turnPushNotification = in.readByte() != 0;
        silentMod = in.readByte() != 0;
        id = in.readInt();
    }

    public static final Creator<SimpleUserPreferences> CREATOR = new Creator<SimpleUserPreferences>() {

        @Override
        public SimpleUserPreferences createFromParcel(Parcel in) {
            // Both creator methods delegate to named helpers that only call the Parcel constructor
            // or allocate the array.
            return parsePreferences(in);
        }

        public SimpleUserPreferences parsePreferences(Parcel parcel) {
            return new SimpleUserPreferences(parcel);
        }

        @Override
        public SimpleUserPreferences[] newArray(int size) {
            return newPreferencesArray(size);
        }

        public SimpleUserPreferences[] newPreferencesArray(int size) {
            return new SimpleUserPreferences[size];
        }
    };

    /**
     * 是否开启了声音提示
     *
     * @return YES/NO
     */
    public boolean isTurnAudio() {
        return turnAudio;
    }

    /**
     * 设置是否开启声音提示
     *
     * @param newState 是否开启
     */
    public void setTurnAudio(boolean newState) {
        this.turnAudio = newState;
    }

    /**
     * 是否开启了震动效果
     *
     * @return YES/NO
     */
    public boolean isTurnVibrate() {
        return turnVibrate;
    }

    /**
     * 设置是否开启震动
     *
     * @param turnVibrate
     */
    public void setTurnVibrate(boolean turnVibrate) {
        this.turnVibrate = turnVibrate;
    }


    /**
     * 是否开启了推送通知
     *
     * @return YES or NO
     */
    public boolean isTurnPushNotification() {
        return turnPushNotification;
    }

    /**
     * 设置推送通知是否开启\关闭
     *
     * @param turnPushNotification
     */
    public void setTurnPushNotification(boolean turnPushNotification) {
        this.turnPushNotification = turnPushNotification;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @Override
    public String toString() {
        return "SimpleUserPreferences{" +
                "turnAudio=" + turnAudio +
                ", turnVibrate=" + turnVibrate +
                ", turnPushNotification=" + turnPushNotification +
                ", id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleUserPreferences that = (SimpleUserPreferences) o;

        // Equality compares the audio, vibrate and push flags plus the id.
        if (turnAudio != that.turnAudio) return false;
        if (turnVibrate != that.turnVibrate) return false;
        if (turnPushNotification != that.turnPushNotification) return false;
        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same fields as equals; with all three flags on and id 5 it
        // gives ((1*31+1)*31+1)*31+5 = 30788.
        int result = (turnAudio ? 1 : 0);
        result = 31 * result + (turnVibrate ? 1 : 0);
        result = 31 * result + (turnPushNotification ? 1 : 0);
        result = 31 * result + id;
        return result;
    }

    public boolean isSilentMod() {
        return silentMod;
    }

    public void setSilentMod(boolean newState) {
        this.silentMod = newState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as single bytes, 1 for true and 0 for false, followed by the id as
        // an int; the Parcel constructor depends on exactly this order.
        dest.writeByte((byte) (turnAudio ? 1 : 0));
        dest.writeByte((byte) (turnVibrate ? 1 : 0));
        dest.writeByte((byte) (turnPushNotification ? 1 : 0));
        dest.writeByte((byte) (silentMod ? 1 : 0));
        dest.writeInt(id);
    }
}
