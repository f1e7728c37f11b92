package io.rong.imkit.manager;

/**
 * Stand-in for RongCloud IMKit's unread count observer: told the connected user's unread count
 * (over the types it was added for) whenever it may have changed.
 */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
