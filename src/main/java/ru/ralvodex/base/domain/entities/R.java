package ru.ralvodex.base.domain.entities;

public final class R {
}
