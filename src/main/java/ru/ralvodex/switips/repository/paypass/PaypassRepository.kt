/*
 * Declares one operation that submits a paypass setup and reports only completion or error.
 */
package ru.ralvodex.switips.repository.paypass

import io.reactivex.Completable
import ru.ralvodex.switips.domain.entities.paypass.SetupPaypass

interface PaypassRepository {
    fun setupPaypass(paypass: SetupPaypass): Completable
}
