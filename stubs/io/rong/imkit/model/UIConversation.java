package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud IMKit's conversation list row: a conversation with the title, portrait
 * and summary the list shows.
 */
public class UIConversation {
    private final Conversation conversation;
    private String title;
    private Uri iconUrl;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        title = info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
        iconUrl = info != null ? info.getPortraitUri() : null;
    }

    /** The sender of the latest message; "" when the history is empty. */
    public String getConversationSenderId() {
        Message latest = conversation.getLatestMessage();
        return latest == null ? "" : latest.getSenderUserId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public CharSequence getConversationContent() {
        Message latest = conversation.getLatestMessage();
        return latest == null ? "" : RongIM.getContentSummary(latest);
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    /** Shows this user's name and portrait as the row's title and icon. */
    public void updateConversation(UserInfo userInfo) {
        title = userInfo.getName();
        iconUrl = userInfo.getPortraitUri();
    }
}
