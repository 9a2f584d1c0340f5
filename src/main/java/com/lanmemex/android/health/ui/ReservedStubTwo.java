/*
 * An empty package-private class with no fields, methods or behaviour.
 */
package com.lanmemex.android.health.ui;

class ReservedStubTwo {}
