/*
 * Card view that inflates its layout, draws a barcode of the card number, and shows an
 * add-to-Google Pay button only when a token is present.
 */
package ru.ralvodex.switips.ui.cards.switipscard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.switips_card_view.view.*
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.cards.AddGPay
import ru.ralvodex.switips.domain.entities.cards.Card2
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.cards.utils.QrCodeGenerator

class SwitipsCardLayout(context: Context) : FrameLayout(context) {

    lateinit var qrCodeGenerator: QrCodeGenerator

    init {
        LayoutInflater.from(context).inflate(R.layout.switips_card_view, this)
        qrCodeGenerator = QrCodeGenerator(
            context
        )
    }

    fun showPdf417Code(card: Card2) {
        // A card with no number leaves the previously drawn image in place.
        val cardNumber = card.cardNum ?: return
        // The image is encoded as CODE_128 through qrCodeGenerator.
        val tmpBitmap = qrCodeGenerator.createQrBitmap(cardNumber, BarcodeFormat.CODE_128)
        card_pdf_417_image.setImageBitmap(tmpBitmap)
    }

    fun bindAddGPay(addGPay: AddGPay?) {
        if (addGPay?.token != null) {
            card_add_gpay_button.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space in the layout, so the card does not reflow when a
            // token appears later.
            card_add_gpay_button.visibility = View.INVISIBLE
        }
    }

    fun getClickAddGPay(): Observable<Unit> {
        // Raw clicks are passed through the base util throttleFirst extension before they reach
        // subscribers.
        return card_add_gpay_button.clicks().throttleFirst()
    }
}
