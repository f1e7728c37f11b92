package com.alnelin.common.activities.refresh;

import android.support.annotation.NonNull;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.utils.Response;

/**
 * 刷新每一个视图都应实现这个接口，用于处理刷新和加载更多
 *
 */
public interface RefreshView {

    /**
     * 但前并非状态
     */
    int STATE_DEFAULT = 0;

    /**
     * 当前处于加载或者刷新状态
     */
    int STATE_REFRESHING = 1;


    /**
     * @deprecated use {@link RefreshView#STATE_DEFAULT} for replace {@link RefreshView#STATE_IDLE}
     */
    @Deprecated
    int STATE_IDLE = 0;

    /**
     * 显示错误信息
     *
     * @param errorCode 错误码
     * @param message   错误描述
     */
    void showErrorMessage(int errorCode, String message);


    /**
     * 允许加载更多？
     *
     * @param enableRefresh 允许下拉？
     * @param enableLoad    允许加载更多？
     */
    void setRefreshAndLoadEnabled(boolean enableRefresh, boolean enableLoad);

    /**
     * 绑定刷新代理
     *
     * @param response 服务器响应
     */
    void bindRefreshHelper(@NonNull Response response);

    /**
     * 绑定请求接口，此处绑定由view实现的接口,表明实现了刷新接口流程
     *
     * @param response           服务器响应
     * @param adapter            适配器
     */
    void bindViewDelegate(Response response, BaseListAdapter adapter);

    /**
     * 完成刷新，必须由对应的RefresView在适当的时机调用该方法完成刷新动作
     */
    void onBeginRefresh();

    /**
     * 完成加载更多，必须由对应的RefresView在适当的时机调用该方法完成加载更多动作
     */
    void onBeginLoadMore();

    /**
     * 显示空View，如果显示空视图的方式是定制的将不会被显示
     */
    void showEmptyView();

    /**
     * 重置加载，刷新状态
     */
    void resetRefreshState();

}
