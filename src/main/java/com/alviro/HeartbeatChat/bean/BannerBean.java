package com.alviro.HeartbeatChat.bean;

/**
 * A home banner: its image and Sort, which says where a tap leads (1 civilized-chat page,
 * 2 invite screen, 3 the second main tab).
 */
public class BannerBean {
    private String ImageUrl;
    private int Sort;

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getSort() {
        return Sort;
    }
}
