/*
 * Compile-time constants for the release build: debug and logging switches off, plus the package
 * and version values that crash reporting receives.
 */
package com.lanmemex.android.health;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.lanmemex.android.health";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 119;
  public static final String VERSION_NAME = "1.1.9";
  public static final boolean LOG_ENABLED = false;
}
