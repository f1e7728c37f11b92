package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.Event;
import io.rong.imkit.widget.provider.MessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud IMKit's entry point, with no cloud: forwards to the in-process
 * {@link RongIMClient} and adds the kit's part: the user info cache and provider, message
 * templates, unread count observers, the conversation click listener and opening the
 * conversation screen. The conversation screen is started by a VIEW intent on
 * {@code rong://<app package>/conversation/<type name>?targetId=<id>&title=<title>}.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, MessageItemProvider<?>> templates = new HashMap<>();
    private static ConversationClickListener conversationClickListener;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<Observer> unreadObservers = new ArrayList<>();
    private UserInfoProvider userInfoProvider;
    private boolean cacheProvidedUserInfo;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    private static class Observer {
        final IUnReadMessageObserver observer;
        final Conversation.ConversationType[] types;

        Observer(IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
            this.observer = observer;
            this.types = types;
        }
    }

    /** Answers the kit's questions about users that are not in the cache. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Connects the user the token names (see RongIMClient) and tells the unread observers. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
        INSTANCE.notifyUnreadObservers();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    public static synchronized void registerMessageTemplate(MessageItemProvider<?> provider) {
        templates.put(provider.getContentType(), provider);
    }

    /** The template registered for the body's class, or null. */
    public static synchronized MessageItemProvider<?> getMessageTemplate(Class<?> contentType) {
        return templates.get(contentType);
    }

    /** A one-line text for a message: its text, its template's summary, or "[object name]". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CharSequence getContentSummary(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        MessageItemProvider provider = content == null ? null : getMessageTemplate(content.getClass());
        return provider != null ? provider.getContentSummary(content) : "[" + message.getObjectName() + "]";
    }

    public static synchronized void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static synchronized ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    /** Disconnects; the unread observers hear 0 and are dropped with the session. */
    public void logout() {
        RongIMClient.getInstance().logout();
        synchronized (this) {
            currentUserInfo = null;
        }
        notifyUnreadObservers();
        synchronized (this) {
            unreadObservers.clear();
        }
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public synchronized void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvidedUserInfo = isCacheUserInfo;
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** From the cache, else from the provider; null when neither knows the user. */
    public synchronized UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheProvidedUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    /** The sender's info from the cache or provider, else the info its body carries; may be null. */
    public UserInfo getSenderInfo(Message message) {
        UserInfo info = getUserInfo(message.getSenderUserId());
        return info != null || message.getContent() == null ? info : message.getContent().getUserInfo();
    }

    /** When on, each sent body carries the current user's info (see {@link #getSenderInfo}). */
    public synchronized void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /** Does nothing: the stand-in's conversation screen draws no new-message bubble. */
    public void enableNewComingMessageIcon(boolean enabled) {
    }

    /** Does nothing: the stand-in's conversation screen draws no unread-count icon. */
    public void enableUnreadMessageIcon(boolean enabled) {
    }

    /**
     * Adds the observer and tells it the current count next on the main thread, as the kit does
     * once its count query is back.
     */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, final Conversation.ConversationType... types) {
        Observer entry = new Observer(observer, types);
        synchronized (this) {
            unreadObservers.add(entry);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onCountChanged(RongIMClient.getInstance().getUnreadCount(types));
            }
        });
    }

    /** Drops every registration of the observer; it hears no more counts. */
    public synchronized void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        for (int i = unreadObservers.size() - 1; i >= 0; i--) {
            if (unreadObservers.get(i).observer == observer) {
                unreadObservers.remove(i);
            }
        }
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** Opens the app's conversation screen (the activity that filters for the intent above). */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.getName()).appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        UserInfo sender;
        synchronized (this) {
            sender = messageAttachedUserInfo ? currentUserInfo : null;
        }
        if (sender != null && message.getContent() != null) {
            message.getContent().setUserInfo(sender);
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                notifyUnreadObservers();
                RongContext.getInstance().getEventBus().post(new Event.MessageSentEvent(message));
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    /** The conversation screen calls this when it shows the conversation. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        notifyUnreadObservers();
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cleared) {
                notifyUnreadObservers();
                callback.onSuccess(cleared);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, top, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeFromBlacklist(userId, callback);
    }

    private void notifyUnreadObservers() {
        List<Observer> observers;
        synchronized (this) {
            observers = new ArrayList<>(unreadObservers);
        }
        for (Observer entry : observers) {
            entry.observer.onCountChanged(RongIMClient.getInstance().getUnreadCount(entry.types));
        }
    }
}
