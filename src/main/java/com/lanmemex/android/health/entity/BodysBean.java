/*
 * Serializable type with no fields or methods of its own.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class BodysBean implements Serializable {
}
