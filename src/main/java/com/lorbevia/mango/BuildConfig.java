package com.lorbevia.mango;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorbevia.mango";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gplay";
  public static final int VERSION_CODE = 171;
  public static final String VERSION_NAME = "1.7.1";
}
