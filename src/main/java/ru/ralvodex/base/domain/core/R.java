package ru.ralvodex.base.domain.core;

public final class R {
}
