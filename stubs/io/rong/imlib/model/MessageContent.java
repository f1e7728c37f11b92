package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's message body base. Messages stay in this process, so a body is
 * kept as the object itself and needs no encoding. A subclass carries {@link io.rong.imlib.MessageTag}
 * and is registered with {@code RongIM.registerMessageType} before it is sent.
 */
public abstract class MessageContent {
    private UserInfo userInfo;

    /** The sender's info, attached on send when RongIM.setMessageAttachedUserInfo(true) is on. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
