/*
 * Declares a package-private class with no fields, methods or behaviour.
 */
package com.lanmemex.android.health.util;

class EmptyPlaceholder {
}
