package com.alviro.HeartbeatChat.bean;

/**
 * EventBus event of the gift panel: the gift picked, or empty texts when the pick is undone.
 */
public class GiftEvent {
    private final String giftId;
    private final String imageUrl;
    private final String giftName;

    public GiftEvent(String giftId, String imageUrl, String giftName) {
        this.giftId = giftId;
        this.imageUrl = imageUrl;
        this.giftName = giftName;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGiftName() {
        return giftName;
    }
}
