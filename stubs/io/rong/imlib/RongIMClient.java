package io.rong.imlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud IMLib's client, with no cloud: the messages, conversations and
 * blacklists of every user live in this process, and one user at a time is connected.
 * A token names its user: "im-" followed by the user id (the stand-in server's login issues it).
 * A message sent to a user lands in that user's conversation with the sender as unread, and is
 * seen when that user connects.
 */
public class RongIMClient {
    /** A token is this prefix followed by the user id. */
    public static final String TOKEN_PREFIX = "im-";

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    /** user id -> conversation key -> that user's side of the conversation */
    private final Map<String, Map<String, Box>> boxes = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private String currentUserId;
    private int lastMessageId;

    /** One user's side of one conversation. */
    private static class Box {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;
        boolean top;

        Box(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        Conversation snapshot() {
            return new Conversation(type, targetId, unread, top, messages.isEmpty() ? null : messages.get(messages.size() - 1));
        }
    }

    public enum ErrorCode {
        NOT_CONNECTED, PARAMETER_ERROR, UNREGISTERED_MESSAGE_TYPE, REJECTED_BY_BLACKLIST
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    /** Holds the connection states. */
    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Connect result. Callers override either onSuccess form: the String one is called, and by
     * default hands on to the Object one.
     */
    public static abstract class ConnectCallback {
        public void onSuccess(String userId) {
            onSuccess((Object) userId);
        }

        public void onSuccess(Object userId) {
        }

        public abstract void onTokenIncorrect();

        public abstract void onError(ErrorCode errorCode);
    }

    private RongIMClient() {
        messageTypes.put(TextMessage.class.getAnnotation(MessageTag.class).value(), TextMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects the user the token names; a token that names no user is refused. */
    public void connect(String token, ConnectCallback callback) {
        String userId = token != null && token.startsWith(TOKEN_PREFIX) ? token.substring(TOKEN_PREFIX.length()) : "";
        if (userId.isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        synchronized (this) {
            currentUserId = userId;
        }
        callback.onSuccess(userId);
    }

    public synchronized void logout() {
        currentUserId = null;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId == null ? ConnectionStatusListener.ConnectionStatus.DISCONNECTED
                : ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /** Lets bodies of this type be sent; the class must carry {@link MessageTag}. */
    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    /** The connected user's unread messages in conversations of the given types (all when none). */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Box box : boxesOf(currentUserId)) {
            if (matches(box, types)) {
                count += box.unread;
            }
        }
        return count;
    }

    /** The connected user's conversations of the given types (all when none): pinned first, then latest first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Box box : boxesOf(currentUserId)) {
            if (matches(box, types)) {
                list.add(box.snapshot());
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(sentTime(b), sentTime(a));
            }
        });
        return list;
    }

    /** The connected user's messages with the target, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        Box box = box(currentUserId, type, targetId, false);
        return box == null ? new ArrayList<Message>() : new ArrayList<>(box.messages);
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Box box = box(currentUserId, type, targetId, false);
        if (box != null) {
            box.unread = 0;
        }
    }

    /** Deletes the connected user's side of the history; the other side keeps its copy. */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            if (currentUserId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            Box box = box(currentUserId, type, targetId, false);
            if (box != null) {
                box.messages.clear();
                box.unread = 0;
            }
        }
        callback.onSuccess(true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        synchronized (this) {
            if (currentUserId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            box(currentUserId, type, targetId, true).top = top;
        }
        callback.onSuccess(true);
    }

    /**
     * Sends as the connected user: the sender's copy is stored read, the target's copy unread.
     * Refused when not connected, for an unregistered body type, or when the target has the
     * sender in its blacklist. The push texts are not used (no push service).
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            MessageContent content = message.getContent();
            String objectName = message.getObjectName();
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (message.getTargetId() == null || message.getConversationType() == null || content == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else if (objectName == null || messageTypes.get(objectName) != content.getClass()) {
                error = ErrorCode.UNREGISTERED_MESSAGE_TYPE;
            } else if (blacklistOf(message.getTargetId()).contains(currentUserId)) {
                error = ErrorCode.REJECTED_BY_BLACKLIST;
            } else {
                message.setMessageId(++lastMessageId);
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
                box(currentUserId, message.getConversationType(), message.getTargetId(), true).messages.add(message);
                if (!message.getTargetId().equals(currentUserId)) {
                    Message copy = Message.obtain(currentUserId, message.getConversationType(), content);
                    copy.setMessageId(++lastMessageId);
                    copy.setSenderUserId(currentUserId);
                    copy.setSentTime(message.getSentTime());
                    Box other = box(message.getTargetId(), message.getConversationType(), currentUserId, true);
                    other.messages.add(copy);
                    other.unread++;
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(message, error);
        } else {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, false, callback);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        boolean in;
        synchronized (this) {
            if (currentUserId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            in = blacklistOf(currentUserId).contains(userId);
        }
        callback.onSuccess(in ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    private void changeBlacklist(String userId, boolean add, OperationCallback callback) {
        synchronized (this) {
            if (currentUserId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            if (userId == null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
                return;
            }
            if (add) {
                blacklistOf(currentUserId).add(userId);
            } else {
                blacklistOf(currentUserId).remove(userId);
            }
        }
        callback.onSuccess();
    }

    private Set<String> blacklistOf(String userId) {
        Set<String> set = blacklists.get(userId);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(userId, set);
        }
        return set;
    }

    private List<Box> boxesOf(String userId) {
        Map<String, Box> map = userId == null ? null : boxes.get(userId);
        return map == null ? Collections.<Box>emptyList() : new ArrayList<>(map.values());
    }

    private Box box(String userId, Conversation.ConversationType type, String targetId, boolean create) {
        if (userId == null) {
            return null;
        }
        Map<String, Box> map = boxes.get(userId);
        if (map == null) {
            map = new LinkedHashMap<>();
            boxes.put(userId, map);
        }
        String key = type.getName() + "/" + targetId;
        Box box = map.get(key);
        if (box == null && create) {
            box = new Box(type, targetId);
            map.put(key, box);
        }
        return box;
    }

    private static boolean matches(Box box, Conversation.ConversationType[] types) {
        return types == null || types.length == 0 || Arrays.asList(types).contains(box.type);
    }

    private static long sentTime(Conversation conversation) {
        return conversation.getLatestMessage() == null ? 0 : conversation.getLatestMessage().getSentTime();
    }
}
