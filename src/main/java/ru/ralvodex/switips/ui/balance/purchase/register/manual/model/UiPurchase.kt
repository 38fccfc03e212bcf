/*
 * Holds a manually entered receipt and converts it into a domain Purchase.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.model

import java.io.File
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

class UiPurchase(
    val time: ZonedDateTime,
    val summ: String,
    val image: File,
    val scanned: CodeScanResult,
    val number: String,
    val fn: String,
    val fp: String) {

    fun toPurchase(): Purchase {
        // Receipt data is packed into the same query form as a scanned receipt code
        return Purchase(
            "t=${time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))}&s=$summ&i=$number&fn=$fn&fp=$fp&n=1",
            image,
            scanned.code ?: "",
            "",
            time,
            number,
            summ,false,"",true)
    }
}
