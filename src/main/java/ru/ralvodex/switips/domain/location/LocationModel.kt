package ru.ralvodex.switips.domain.location

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Cities and countries to choose a location from; requests go through the implementation's
 * request(Request).
 */
interface LocationModel {
    fun citiesState(): Observable<LceStateGeneric<Unit, Throwable>>

    fun request(request: LocationModelImpl.Request)
}
