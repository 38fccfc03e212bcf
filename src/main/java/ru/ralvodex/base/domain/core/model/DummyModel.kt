package ru.ralvodex.base.domain.core.model

interface DummyModel
