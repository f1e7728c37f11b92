package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMKit's message template: draws one body type in the conversation
 * screen and gives its one-line summary for the conversation list. Registered with
 * {@code RongIM.registerMessageTemplate}.
 */
public abstract class MessageItemProvider<T extends MessageContent> {
    private final Class<T> contentType;

    protected MessageItemProvider(Class<T> contentType) {
        this.contentType = contentType;
    }

    public Class<T> getContentType() {
        return contentType;
    }

    public abstract View newView(Context context, ViewGroup parent);

    public abstract void bindView(View view, int position, T content, Message message);

    public abstract CharSequence getContentSummary(T content);

    /** A tap on the drawn body that the conversation click listener left unhandled. */
    public void onItemClick(View view, int position, T content, Message message) {
    }
}
