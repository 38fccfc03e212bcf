package ru.ralvodex.base.fingerprint.entity;

public final class R {
}
