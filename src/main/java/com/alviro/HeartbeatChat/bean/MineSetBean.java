package com.alviro.HeartbeatChat.bean;

/**
 * One entry of the mine tab's menu: the id the click is matched by, its icon and title.
 */
public class MineSetBean {
    private final int id;
    private final int icon;
    private final String title;

    public MineSetBean(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
