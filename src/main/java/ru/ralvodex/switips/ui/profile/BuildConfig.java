package ru.ralvodex.switips.ui.profile;

public final class BuildConfig {
  public static final boolean TESTING = Boolean.parseBoolean("false");
  public static final boolean DEBUG;

  static {
    // Result is not kept
    Boolean.parseBoolean("false");
    DEBUG = Boolean.parseBoolean("false");
  }
}
