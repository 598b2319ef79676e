package com.mirerex.adsdk;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mirerex.adsdk";
  public static final boolean REMOVE_ADGAIN = false;
  public static final boolean REMOVE_BAIDU = true;
  public static final boolean REMOVE_CSJ = true;
  public static final boolean REMOVE_KUAISHO = true;
  public static final boolean REMOVE_MAIMAI = false;
  public static final boolean REMOVE_MEISHU = false;
  public static final boolean REMOVE_OCTOPUS = true;
  public static final boolean REMOVE_SIGMOB = true;
  public static final boolean REMOVE_TENCENT = true;
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.6.92";
}
