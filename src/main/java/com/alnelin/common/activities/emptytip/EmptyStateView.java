package com.alnelin.common.activities.emptytip;

import android.view.View;

/**
 * 停靠在视图上的空视图操作处理类
 */
public interface EmptyStateView {

    /**
     * 空数据状态
     */
    int STATE_EMPTY = 0x01;

    /**
     * 加载中状态
     */
    int STATE_LOADING = 0x02;

    /**
     * 显示内容状态
     */
    int STATE_CONTENT = 0x03;

    /**
     * 加载失败
     */
    int STATE_FAILURE = 0x04;

    /**
     * 隐藏文本提示
     */
    void hideTip();

    /**
     * 按错误码显示提示
     *
     * @param errorCode     错误码
     * @param clickListener 提示框的点击监听器
     */
    void showStateWithListener(final int errorCode, final View.OnClickListener clickListener);

    /**
     * 显示空数据提示
     *
     * @param clickListener 提示框的点击监听器
     */
    void showEmptyTip(final View.OnClickListener clickListener);


    /**
     * 显示失败信息
     *
     * @param failureMessage 失败信息
     */
    void showFailureMessage(final String failureMessage);

    /**
     * 显示失败信息 并且设置点击监听器
     *
     * @param failureMessage 失败信息
     * @param clickListener  提示框的点击监听器
     */
    void showFailureMessageWithListener(final String failureMessage, final View.OnClickListener clickListener);

    /**
     * 显示错误码
     *
     * @param errorCode 错误码
     */
    void showErrorCode(final int errorCode);

    /**
     * 显示空Tip
     */
    void showEmpty();

    /**
     * 显示加载中Tip
     */
    void showLoading();

}
