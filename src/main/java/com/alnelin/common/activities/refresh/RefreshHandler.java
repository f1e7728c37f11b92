package com.alnelin.common.activities.refresh;

/**
 * 刷新加载更多处理类
 */
public interface RefreshHandler {

}
