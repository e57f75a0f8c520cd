package com.welratec.film;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.welratec.film";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "sfBaidu";
  public static final int VERSION_CODE = 466;
  public static final String VERSION_NAME = "4.6.6";
  public static final boolean mock = false;
  public static final boolean mtest = false;
  public static final boolean release = true;
  public static final boolean test = false;
}
