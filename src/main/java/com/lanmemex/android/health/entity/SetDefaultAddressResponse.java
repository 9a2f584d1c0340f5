/*
 * Serializable class declaring no fields or methods of its own.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class SetDefaultAddressResponse implements Serializable {
}
