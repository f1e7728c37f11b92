/*
 * Holds one gift entry: its Id, image URL, name, a gold value, an integral value, and an isCheck
 * flag that the adapter and fragment treat as the selection marker. It is Parcelable so that lists
 * of gifts can travel inside a Bundle. writeToParcel and the Parcel constructor must handle the
 * six fields in the same order and with the same types, or every later field would be read into
 * the wrong slot.
 */
package io.rong.callkit.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatGiftBean implements Parcelable {

    private String Id;
    private String ImageUrl;
    /**
     * The shown code only ever sets this to 0 or 1, and only 1 counts as selected.
     */
    private int isCheck;
    private String GiftName;
    private String ValueOfGold;
    private String ValueIntegral;

    /**
     * Leaves every String field null and isCheck at 0.
     */
    public ChatGiftBean() {
    }

    public ChatGiftBean(String id, String imageUrl, int isCheck, String giftName, String valueOfGold, String valueIntegral) {
        Id = id;
        ImageUrl = imageUrl;
        this.isCheck = isCheck;
        GiftName = giftName;
        ValueOfGold = valueOfGold;
        ValueIntegral = valueIntegral;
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

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getValueOfGold() {
        return ValueOfGold;
    }

    public void setValueOfGold(String valueOfGold) {
        ValueOfGold = valueOfGold;
    }

    public String getValueIntegral() {
        return ValueIntegral;
    }

    public void setValueIntegral(String valueIntegral) {
        ValueIntegral = valueIntegral;
    }

    @Override
    public String toString() {
        return "ChatGiftBean{" +
                "Id='" + Id + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", isCheck=" + isCheck +
                ", GiftName='" + GiftName + '\'' +
                ", ValueOfGold='" + ValueOfGold + '\'' +
                ", ValueIntegral='" + ValueIntegral + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.ImageUrl);
        dest.writeInt(this.isCheck);
        dest.writeString(this.GiftName);
        dest.writeString(this.ValueOfGold);
        dest.writeString(this.ValueIntegral);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, for example when
     * ChatGiftContainer calls createTypedArrayList.
     */
    public static final Creator<ChatGiftBean> CREATOR = new Creator<ChatGiftBean>() {
        @Override
        public ChatGiftBean createFromParcel(Parcel source) {
            return new ChatGiftBean(source);
        }

        @Override
        public ChatGiftBean[] newArray(int size) {
            return new ChatGiftBean[size];
        }
    };

    /**
     * Reads the fields back in the order writeToParcel wrote them: two strings, the int flag, then
     * three more strings.
     */
    protected ChatGiftBean(Parcel in) {
        this.Id = in.readString();
        this.ImageUrl = in.readString();
        this.isCheck = in.readInt();
        this.GiftName = in.readString();
        this.ValueOfGold = in.readString();
        this.ValueIntegral = in.readString();
    }
}
