package ru.ralvodex.switips.ui.balance;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  // Further flags are parsed but their values are not kept
  static {
    Boolean.parseBoolean("false");
    Boolean.parseBoolean("false");
  }
}
