package com.alviro.HeartbeatChat.bean;

/**
 * EventBus event of the chat screen's video button: asks the open conversation to start a call
 * (type 1 video).
 */
public class ConversationBean {
    private final int type;

    public ConversationBean(int type) {
        this.type = type;
    }
}
