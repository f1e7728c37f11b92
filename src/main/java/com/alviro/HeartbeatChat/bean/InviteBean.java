package com.alviro.HeartbeatChat.bean;

/**
 * An inviter and the rewards their invites earned; AllIntegral and AllUserNum are the user's own
 * totals.
 */
public class InviteBean {
    private String UserHeadPortrait;
    private String UserNickName;
    private String InviteRewards;
    private String AllIntegral;
    private String AllUserNum;

    public String getUserHeadPortrait() {
        return UserHeadPortrait;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public String getInviteRewards() {
        return InviteRewards;
    }

    public String getAllIntegral() {
        return AllIntegral;
    }

    public String getAllUserNum() {
        return AllUserNum;
    }
}
