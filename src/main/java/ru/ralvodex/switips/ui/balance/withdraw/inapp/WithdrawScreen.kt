/*
 * Defines the contract of an MVI withdraw screen: a ViewState snapshot, a renderer with one method
 * per state field, and a View that exposes user actions as RxJava Observables and receives
 * ViewState through MviView. Control leaves through the View's streams and comes back as a new
 * ViewState, which is handed to the renderer one field at a time.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

interface WithdrawScreen {
  /**
   * Every field has a default, so ViewState() is a valid empty state. Null fields mean there is
   * nothing to show yet, and showPassDialog, typed Unit?, acts as a flag that is either Unit or
   * null.
   */
  data class ViewState(
    val country: Country? = null,
    val balance: Balance? = null,
    val withdrawType: WithdrawType? = null,
    var withdrawVariants: List<WithdrawVariantInfo> = ArrayList(),
    val withdrawTypeState: LceStateGeneric<Unit, String>? = null,
    val calculateTransferState: LceStateGeneric<Unit, CalculateTransferError>? = null,
    val calculatedAmount: String? = null,
    val transferState: LceStateGeneric<Unit, CalculateTransferError>? = null,
    val showPassDialog: Unit? = null,
    val withdrawEnabled: Boolean? = false
  )

  interface ViewRenderer {
    fun renderCalculateTransferState(state: LceStateGeneric<Unit, CalculateTransferError>?)

    fun renderTransferState(state: LceStateGeneric<Unit, CalculateTransferError>?)

    fun renderBalance(balance: Balance?)

    fun renderCountry(country: Country?)

    fun renderWithdrawType(type: WithdrawType?)

    fun renderPassDialog(state: Unit?)

    fun renderWithdrawVariants(variants: List<WithdrawVariantInfo>)

    fun renderWithdrawEnabled(enabled: Boolean?)

    fun renderWithdrawTypeState(state: LceStateGeneric<Unit, String>?)

    fun renderCalculatedAmount(amountString: String?)
  }

  interface View : MviView<ViewState> {

    /**
     * The Triple's string, property list and string have the same shape as the amount, properties
     * and pass fields of WithdrawStarted.
     */
    fun withdrawIntent(): Observable<Triple<String, List<Transfer.Property>, String>>

    fun withdrawClicks(): Observable<Unit>

    fun withdrawTypeClicks(): Observable<Unit>

    fun passDialogDismissed(): Observable<Unit>

    fun closeClicks(): Observable<Unit>

    fun withdrawValueChangeIntent(): Observable<Pair<String, List<Transfer.Property>>>

    fun confirmClicks(): Observable<Unit>

    fun changeWithdrawTypeClicks(): Observable<Unit>

    fun calculateClicks(): Observable<Unit>

    fun showWithdrawTypesClicks(): Observable<Unit>

    fun refreshClicks(): Observable<Unit>
  }
}
