/*
 * Single-method contract for screens that can reload their content.
 */
package com.lanmemex.android.health.callback;

/**
 * 可刷新的页面
 */
public interface Refreshable {

    void refresh();
}
