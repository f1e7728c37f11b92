package com.alnelin.common.activities.refresh;

/**
 * RefreshHandler 的观察者
 */
public interface RefreshObserver {

}
