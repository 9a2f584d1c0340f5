/*
 * Serializable class with no fields or methods of its own.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class Service4sInfo implements Serializable {
}
