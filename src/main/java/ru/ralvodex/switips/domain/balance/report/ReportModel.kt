/*
 * Declares sending a report by code and type, returning an observable stream of its progress
 * states.
 */
package ru.ralvodex.switips.domain.balance.report

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

interface ReportModel {
  fun sendReport(code: String, type: String): Observable<LceStateGeneric<Unit, Throwable>>
}
