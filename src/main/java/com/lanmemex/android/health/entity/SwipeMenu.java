/*
 * Class declaring no fields or methods, and it does not implement Serializable, unlike most of its
 * neighbours.
 */
package com.lanmemex.android.health.entity;

public class SwipeMenu {
}
