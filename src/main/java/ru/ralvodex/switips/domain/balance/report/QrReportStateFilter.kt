/*
 * Passes only ReportModelImpl.State items whose send-report state is non-null.
 */
package ru.ralvodex.switips.domain.balance.report

import io.reactivex.functions.Predicate

class QrReportStateFilter<T> : Predicate<T> {
  override fun test(t: T): Boolean {
    return (t as ReportModelImpl.State).sendReportState != null
  }
}
