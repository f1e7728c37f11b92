package com.alviro.HeartbeatChat.bean;

/**
 * One user of the home and search lists: the user (Id, HeadPortrait, NickName, State, Sex,
 * Signature) and whether they are online.
 */
public class HomeListBaseBean {
    private MineAttentionBean appUser;
    private boolean OnlineStatus;

    public MineAttentionBean getAppUser() {
        return appUser;
    }

    public boolean isOnlineStatus() {
        return OnlineStatus;
    }
}
