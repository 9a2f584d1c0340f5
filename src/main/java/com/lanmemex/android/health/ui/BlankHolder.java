/*
 * Empty holder class with no fields and only a no-argument constructor.
 */
package com.lanmemex.android.health.ui;

class BlankHolder {
    BlankHolder() {
    }
}
