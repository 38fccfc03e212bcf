package ru.ralvodex.switips.ui.qrcodescan;

public final class BuildConfig {
  public static final boolean IS_ENABLED = Boolean.parseBoolean("false");
  public static final boolean IS_DEBUG;

  static {
    Boolean.parseBoolean("false");
    IS_DEBUG = Boolean.parseBoolean("false");
  }
}
