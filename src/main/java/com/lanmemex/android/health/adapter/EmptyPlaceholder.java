/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanmemex.android.health.adapter;

class EmptyPlaceholder {
}
