/*
 * Unwraps the non-null send-report state from each ReportModelImpl.State, cast unchecked to R.
 */
package ru.ralvodex.switips.domain.balance.report

import io.reactivex.functions.Function

class QrReportStateMapper<T, R> : Function<T, R> {
  override fun apply(t: T): R {
    return (t as ReportModelImpl.State).sendReportState!! as R
  }
}
