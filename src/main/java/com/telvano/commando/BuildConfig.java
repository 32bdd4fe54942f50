package com.telvano.commando;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telvano.commando";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 325084;
  public static final String VERSION_NAME = "3.2.5083";
}
