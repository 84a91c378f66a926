package com.dorvotro.android.performance;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.dorvotro.android.performance";
  public static final String APP_VERSION = "3.8";
  public static final int VERSION_CODE = 2392;
  public static final String VERSION_NAME = "3.8";
  public static final String APP_VERSION_NAME = "release";
  public static final String BITRISE_BUILD_NUMBER = "2392";
  public static final String GIT_SHA = "";
  public static final String BUILD_TIME = "2023-11-21T11:23Z";
  public static final boolean IS_BUILD_SERVER = false;
  public static final boolean WITH_REDEEM = true;
  public static final boolean DEBUG = false;
}
