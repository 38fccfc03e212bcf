/*
 * Card view that inflates its layout, fills it from a Card2 and exposes user actions as Rx
 * streams. bindCard writes the card number and expiry, stores any order link and pushes it into
 * finamCardUrlRelay. It then shows one of three sections, chosen by request status. The click
 * streams read orderLink and continueOrderLink when each click happens, so they emit whatever the
 * last bindCard left there. finamCardUrlRelay is a PublishRelay, so a subscriber gets only links
 * bound after it subscribed.
 */
package ru.ralvodex.switips.ui.cards.switipscard

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.finam_card_view.view.*
import ru.ralvodex.base.ui.core.util.statusTitleRes
import ru.ralvodex.switips.domain.entities.cards.Card2
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.cards.utils.QrCodeGenerator
import ru.ralvodex.switips.ui.core.formatters.formatToDateTime
import ru.ralvodex.switips.ui.core.views.LoadingButton

class FinamCardLayout(context: Context) : FrameLayout(context) {

    /**
     * Holds the last non-null order link from bindCard. It stays empty until such a card is bound,
     * and a later card without a link keeps the old value.
     */
    var orderLink: String = ""
    /**
     * Set only in the REQUESTED branch when the status is New and a form URL exists; no branch
     * resets it.
     */
    var continueOrderLink: String = ""

    val finamCardUrlRelay = PublishRelay.create<String>()

    lateinit var qrCodeGenerator: QrCodeGenerator

    companion object {
        /**
         * Copies the request number's shown text to the clipboard and shows a short toast. Both
         * the tap and the long-press listener call it.
         */
        private fun copyRequestNumber(layout: FinamCardLayout) {
            val clipboard = layout.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val requestNumber = layout.finam_request_number
            val clip = requestNumber.text
            clipboard.text = clip
            Toast.makeText(layout.context, R.string.copy_card_request_number_text, Toast.LENGTH_SHORT).show()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.finam_card_view, this)
        qrCodeGenerator =
            QrCodeGenerator(
                context
            )
    }

    /**
     * Each click emits continueOrderLink as read at click time, not at subscription time.
     */
    fun continueOrderClicks(): Observable<String> {
        return continue_get_finam_card_button.clicks().map { continueOrderLink }
    }

    /**
     * Emits an empty string if no bound card has had an order link.
     */
    fun getFinamCardIntent(): Observable<String> {
        return get_finam_card_button.clicks().map { orderLink }
    }

    fun getFinamCardUrl(): Observable<String> {
        return finamCardUrlRelay
    }

    fun bindCard(card: Card2) {
        finam_card_card_number.setText(card.cardNum)
        finam_card_card_expiry.setText(card.expires)
        // A null order link leaves orderLink unchanged and pushes nothing to the relay.
        card.orderLink?.let { link ->
            orderLink = link
            finamCardUrlRelay.accept(link)
        }
        when (card.requestStatus) {
            Card2.RequestStatus.AVAILABLE -> {
                get_finam_card_button.visibility = View.VISIBLE
                finam_card_info.visibility = View.GONE
                finam_card_request.visibility = View.GONE
                resources?.getString(R.string.apply_for_card_text)?.let {
                    get_finam_card_button.setText(it)
                }
            }
            Card2.RequestStatus.REQUESTED -> {
                get_finam_card_button.visibility = View.GONE
                finam_card_info.visibility = View.GONE
                finam_card_request.visibility = View.VISIBLE
                card_request_status.setText(card.status.statusTitleRes())
                card_request_name.setText(R.string.card_list_item_order_title)
                finam_request_date.text = card.createdAt?.let { formatToDateTime(it) }
                finam_request_number.setText(card.request_id)
                finam_request_status.setText(card.status.statusTitleRes())

                // Each bind of a REQUESTED card sets these listeners again, replacing the earlier
                // ones.
                finam_request_number.setOnClickListener {
                    copyRequestNumber(this)
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                finam_request_number.setOnLongClickListener {
                    copyRequestNumber(this)
                    return@setOnLongClickListener true
                }

                val formUrl = card.formUrl
                // For example, a New card with a formUrl shows the continue button and arms its
                // link. A New card without one, or any other status, hides the button.
                if (card.status == Card2.Status.New && formUrl != null) {
                    continue_get_finam_card_button.visibility = View.VISIBLE
                    resources?.getString(R.string.continue_apply_for_card)?.let {
                        continue_get_finam_card_button.setText(it)
                    }
                    continueOrderLink = formUrl
                } else {
                    continue_get_finam_card_button.visibility = View.GONE
                }
            }
            // This branch hides only the three sections.
            Card2.RequestStatus.CURRENT -> {
                get_finam_card_button.visibility = View.GONE
                finam_card_info.visibility = View.GONE
                finam_card_request.visibility = View.GONE
            }
        }
    }
}
