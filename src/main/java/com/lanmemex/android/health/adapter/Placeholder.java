/*
 * Declares an empty package-private class with no members.
 */
package com.lanmemex.android.health.adapter;

class Placeholder {
}
