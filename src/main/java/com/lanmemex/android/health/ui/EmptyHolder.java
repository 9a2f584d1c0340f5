/*
 * A holder type with no fields and only an empty package-private constructor.
 */
package com.lanmemex.android.health.ui;

class EmptyHolder {
    EmptyHolder() {
    }
}
