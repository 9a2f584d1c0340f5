package com.lanmemex.android.health.ui;

import android.os.Message;

public interface HandlerCallbacks {
    /**
     * 判断activity 或者 fragment 是否可用。
     *
     * @return 返回{@code true}，如果activity或者fragment可用。
     */
    boolean isActive();

    /**
     * 处理消息。
     *
     * @param msg 消息
     */
    void processMessage(Message msg);

    /**
     * 处于pause状态。
     */
    void onPause();

    /**
     * destroy has been called
     */
    void onDestroy2();

    /**
     * activity has started
     */
    void onStart();

    /**
     * activity has stopped
     */
    void onStop();

    /**
     * 初始化控件。
     */
    void initViews();

    /**
     * 初始化数据。
     */
    void initData();

    /**
     * 加载数据。
     */
    void loadData();
}
