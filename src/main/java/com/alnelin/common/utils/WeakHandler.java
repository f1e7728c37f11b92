/*
 * Handler bound to the main looper that holds its host only weakly. Once the host is collected, it
 * drops every message, posted runnables included, so the handler itself never keeps the host
 * reachable.
 */
package com.alnelin.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

    protected WeakReference<T> reference;

    public WeakHandler(T reference) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // 如果宿主已经被销毁直接丢弃消息
        if (getReference() != null) {
            super.dispatchMessage(msg);
        }
    }

    /**
     * 获取宿主对象
     *
     * @return 宿主对象
     */
    public T getReference() {
        return reference.get();
    }
}
