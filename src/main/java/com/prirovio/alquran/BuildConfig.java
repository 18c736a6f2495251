package com.prirovio.alquran;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prirovio.alquran.id";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "indonesia";
  public static final int VERSION_CODE = 373;
  public static final String VERSION_NAME = "3.1.73";
}
