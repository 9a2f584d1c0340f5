package com.lanmemex.android.health.entity;

/**
 * 数据已读（隐藏未读标记）
 */
public class DataEvent {
}
