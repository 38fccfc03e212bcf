/*
 * Sends a QR report for a user by handing the request's code to the repository's sendFeedback,
 * giving one Completable per user id.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class SendQrReportMapper(
    private val model: BalanceModelImpl,
    private val request: BalanceModelImpl.Request.SendQrReport
): Function<String, Completable> {

    override fun apply(userId: String): Completable {
        return model
            .balanceRepository
            .sendFeedback(userId, request.code)
    }
}
