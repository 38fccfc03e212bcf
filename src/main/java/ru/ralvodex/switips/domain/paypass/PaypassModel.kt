/*
 * Declares the paypass setup contract: setupPaypass starts a setup, and setupPaypassChanges
 * streams the LceStateGeneric values that setup passes through.
 */
package ru.ralvodex.switips.domain.paypass

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.paypass.SetupPaypass

/**
 * Model, responsible for setup paypass
 */
interface PaypassModel {
    fun setupPaypass(paypass: SetupPaypass)
    fun setupPaypassChanges(): Observable<LceStateGeneric<Unit, Throwable>>
}
