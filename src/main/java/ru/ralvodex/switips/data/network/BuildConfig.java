package ru.ralvodex.switips.data.network;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
