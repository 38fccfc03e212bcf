package ru.ralvodex.base.core;

public final class R {
}
