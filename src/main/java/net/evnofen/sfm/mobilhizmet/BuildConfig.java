package net.evnofen.sfm.mobilhizmet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "iss.mobilhizmet.evnofen.net";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "2024.04.1";
}
