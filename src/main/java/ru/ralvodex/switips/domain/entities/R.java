package ru.ralvodex.switips.domain.entities;

public final class R {

}
