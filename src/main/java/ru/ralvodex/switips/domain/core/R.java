package ru.ralvodex.switips.domain.core;

public final class R {

}
