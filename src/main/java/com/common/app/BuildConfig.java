package com.common.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cinderellamyanmar.app";
  public static final String BUILD_TYPE = "release";
  public static final String RANDOM_STRING = "randomstring";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.3";
}
