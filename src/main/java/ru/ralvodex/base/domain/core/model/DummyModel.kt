package ru.ralvodex.base.domain.core.model

import io.reactivex.Observable

interface DummyModel {
    fun dummyState(): Observable<Unit>
}
