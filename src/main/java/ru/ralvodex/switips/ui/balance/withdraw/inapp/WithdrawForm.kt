/*
 * Form contract: a stream of transfer properties, a synchronous read that may throw IOException,
 * and a check of CalculateTransferError values.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import io.reactivex.Observable
import java.io.IOException
import ru.ralvodex.switips.domain.entities.withdraw.Transfer

interface WithdrawForm {

    fun observeProperties(): Observable<List<Transfer.Property>>

    fun isValidTransferError(error: CalculateTransferError): Boolean

    @Throws(IOException::class)
    fun getProperties(): List<Transfer.Property>

}
