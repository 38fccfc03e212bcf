package ru.ralvodex.base.lib.preferences;

public final class R {
}
