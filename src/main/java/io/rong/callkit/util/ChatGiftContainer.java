/*
 * Wraps the gift list under the JSON name chatGift and makes it Parcelable, so
 * ChatGiftFragment.getInstance can put the whole list into its arguments Bundle. The list is
 * written as a typed list and rebuilt with ChatGiftBean.CREATOR, so each element goes through
 * ChatGiftBean's own parcel code.
 */
package io.rong.callkit.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.core.annotation.JsonProperty;

import java.util.List;

public class ChatGiftContainer implements Parcelable {
    /**
     * elementType names the item class, because the List's generic type is erased at runtime.
     */
    @JsonProperty(elementType = ChatGiftBean.class, name = "chatGift")
    private List<ChatGiftBean> chatGift;

    public ChatGiftContainer() {
    }

    public ChatGiftContainer(List<ChatGiftBean> chatGift) {
        this.chatGift = chatGift;
    }

    public List<ChatGiftBean> getChatGift() {
        return chatGift;
    }

    public void setChatGift(List<ChatGiftBean> chatGift) {
        this.chatGift = chatGift;
    }

    @Override
    public String toString() {
        return "ChatGiftContainer{" +
                "chatGift=" + chatGift +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the size first, and for a null list it writes a marker so that
        // createTypedArrayList gives back null.
        dest.writeTypedList(this.chatGift);
    }

    public static final Parcelable.Creator<ChatGiftContainer> CREATOR = new Parcelable.Creator<ChatGiftContainer>() {
        @Override
        public ChatGiftContainer createFromParcel(Parcel source) {
            return new ChatGiftContainer(source);
        }

        @Override
        public ChatGiftContainer[] newArray(int size) {
            return new ChatGiftContainer[size];
        }
    };

    protected ChatGiftContainer(Parcel in) {
        this.chatGift = in.createTypedArrayList(ChatGiftBean.CREATOR);
    }
}
