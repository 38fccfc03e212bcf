/*
 * Sends a purchase to the server as multipart form data and maps the reply to a
 * PurchaseRegisterResult. Each result is pushed into a PublishRelay for observers. For users other
 * than "__guest", a successful call then forces a balance and voucher refresh. The returned
 * Completable finishes only after that refresh, so callers see both upload and refresh errors.
 * Results arrive through manualRegisterRelay instead.
 */
package ru.ralvodex.switips.repository.balance.purchase

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.qrRegisterResultToDomain
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.BalanceRepository

class PurchaseRepositoryImpl(
  private val api: SwitipsApi,
  private val balanceRepository: BalanceRepository,
  private val authRepository: AuthenticationRepository,
  private val firebaseTokenPersistence: FirebaseTokenPersistence,
  private val schedulers: AppSchedulers
) : PurchaseRepository {

  /**
   * A PublishRelay never terminates, so errors never reach its subscribers. It also replays
   * nothing, so a subscriber sees only results emitted after it subscribes.
   */
  private val registerResults = PublishRelay.create<PurchaseRegisterResult>()

  override val manualRegisterRelay: Observable<PurchaseRegisterResult> get() = registerResults

  override fun manualRegister(purchase: Purchase): Completable {
    var imagePart: MultipartBody.Part? = null
    val image = purchase.image

    if (image != null) {
      val body = RequestBody.create(MediaType.parse("image/*"), image)
      imagePart = MultipartBody.Part.createFormData("image", image.name, body)
    }

    // Optional text fields (shopId, partner, qrPartner as paymentSample) become null when null or
    // empty, so an empty string is never sent. A missing push token is replaced by the text
    // "no_firebase_token". manual is sent as its string form, for example "true". needDeleteImg
    // and removeGreyBackground are always "false". The whole upload is subscribed on the io
    // scheduler.
    return api.sendQrs(
      imgSrc = imagePart,
      qr = RequestBody.create(MediaType.parse("multipart/form-data"), purchase.qr),
      shopId = if (purchase.shopId.isNullOrEmpty()) null else RequestBody.create(MediaType.parse("multipart/form-data"), purchase.shopId!!),
      partner = if (purchase.partner.isNullOrEmpty()) null else RequestBody.create(MediaType.parse("multipart/form-data"), purchase.partner!!),
      firebaseToken = RequestBody.create(MediaType.parse("multipart/form-data"), firebaseTokenPersistence.token ?: "no_firebase_token"),
      paymentSample = if (purchase.qrPartner.isNullOrEmpty()) null else RequestBody.create(MediaType.parse("multipart/form-data"), purchase.qrPartner!!),
      manualRegister = RequestBody.create(MediaType.parse("multipart/form-data"), "${purchase.manual}"),
      needDeleteImg = RequestBody.create(MediaType.parse("multipart/form-data"), "false"),
      removeGreyBackground = RequestBody.create(MediaType.parse("multipart/form-data"), "false")
    )
        .map(QrRegisterResponseNM::qrRegisterResultToDomain)
        .subscribeOn(schedulers.io())
        .onErrorReturn {
            // A ServerError that PurchaseRegisterResult.fromError can turn into a result becomes a
            // normal success. It is published and the refresh still runs. If fromError gives null,
            // or the error is of any other kind, the error is rethrown. In that case nothing is
            // published and the refresh is skipped.
            if (it is NetworkError.ServerError) PurchaseRegisterResult.fromError(it, purchase) ?: throw it
            else throw it
        }
        .doOnSuccess { registerResults.accept(it) }
      .ignoreElement()
        .andThen(Completable.defer {
            // Wrapped in defer, this looks up the user id only after a successful upload. It takes
            // one id. The two forced updates run merged and concurrently, and the chain completes
            // when both finish or fails as soon as either fails.
            authRepository.currentUserId()
          .take(1)
          .flatMapCompletable(Function { userId: String ->
            if (userId == "__guest") Completable.complete()
            else Completable.merge(listOf(balanceRepository.updateBalance(userId, true), balanceRepository.updateVouchers(userId, true)))
          })
      })
  }

  companion object {

    private val timestampFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z")

  }
}
