package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.1.0";
}
