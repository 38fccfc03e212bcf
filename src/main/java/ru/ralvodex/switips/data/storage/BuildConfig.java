package ru.ralvodex.switips.data.storage;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "ru.ralvodex.switips.data.storage";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean DEV = Boolean.parseBoolean("false");
    public static final boolean EXTERNAL = Boolean.parseBoolean("false");
    public static final String FLAVOR = "";
    public static final boolean INTERNAL = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "ru.ralvodex.switips.data.storage";
    public static final boolean RELEASE = true;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
