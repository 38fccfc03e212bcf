/*
 * Sends the request's code, qrPartner and deviceId with the user id through the repository's
 * sendQrData and returns that Completable unchanged.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Request
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

class SendQrCodeCommand(
  private val model: BalanceModelImpl,
  private val request: Request.SendQrCode
) : Function<String, Completable> {
  override fun apply(userId: String): Completable {
    // Every user id, the guest id included, is passed on. The cast needs a BalanceRepositoryImpl.
    val repository = model.balanceRepository as BalanceRepositoryImpl
    val code = request.code
    val qrPartner = request.qrPartner
    val deviceId = request.deviceId
    return repository.sendQrData(userId, code, qrPartner, deviceId)
  }
}
