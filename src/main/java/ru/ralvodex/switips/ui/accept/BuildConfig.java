package ru.ralvodex.switips.ui.accept;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("false");

  static {
    Boolean.parseBoolean("false");
    Boolean.parseBoolean("false");
  }
}
