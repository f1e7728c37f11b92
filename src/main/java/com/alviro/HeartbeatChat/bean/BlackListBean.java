package com.alviro.HeartbeatChat.bean;

/**
 * A blacklisted user; Status is true while the user is on the blacklist.
 */
public class BlackListBean {
    private String ShieldingUserId;
    private String ShieldingNickName;
    private String ShieldingHeadPortrait;
    private boolean Status;

    public String getShieldingUserId() {
        return ShieldingUserId;
    }

    public String getShieldingNickName() {
        return ShieldingNickName;
    }

    public String getShieldingHeadPortrait() {
        return ShieldingHeadPortrait;
    }

    public boolean isStatus() {
        return Status;
    }
}
