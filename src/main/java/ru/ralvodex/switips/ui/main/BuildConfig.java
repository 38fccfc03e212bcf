package ru.ralvodex.switips.ui.main;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  // results are unused
  static {
    Boolean.parseBoolean("false");
    Boolean.parseBoolean("false");
  }
}
