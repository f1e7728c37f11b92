package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMLib's send callbacks.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message has its id, sender and time and is about to be delivered. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
