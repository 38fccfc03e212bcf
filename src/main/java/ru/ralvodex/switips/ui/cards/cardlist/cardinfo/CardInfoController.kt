/*
 * Shows a card's detail screen. It reads the CardUM and the withoutParent flag from
 * CardInfoScreenKey, converts the card with toCard, and fills the number, expiry, currency and
 * status rows, hiding rows whose data is blank. The card face itself is embedded by routing a
 * CardController into a child router. The flag is read in both layoutRes and onViewCreated, and
 * every view lookup is force-unwrapped. So each of the two layouts must contain the ids its own
 * branch uses plus all the shared ids.
 */
package ru.ralvodex.switips.ui.cards.cardlist.cardinfo

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elmargomez.typer.Typer
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.ralvodex.base.ui.core.util.fadeTransaction
import ru.ralvodex.base.ui.core.util.last4Pan
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.cards.cardlist.card.CardScreenKey

class CardInfoController  : BaseController() {

    override val layoutRes: Int
        get() = if (getKey<CardInfoScreenKey>().withoutParent) R.layout.card_info_without_parent_controller
                else R.layout.card_info_controller

    override fun onViewCreated(rootView: View) {
        // Without a parent, the layout has a collapsing toolbar whose expanded title gets the
        // Roboto-Black font through Typer. Otherwise the plain toolbar's navigation icon forwards
        // to the activity's back press, and does nothing while no activity is attached.
        if (getKey<CardInfoScreenKey>().withoutParent) {
            val typeface = Typer.set(rootView.context).getFont("Roboto-Black.ttf")
            rootView.findViewById<CollapsingToolbarLayout>(R.id.card_info_collapsing_toolbar)!!.setExpandedTitleTypeface(typeface)
        } else {
            rootView.findViewById<Toolbar>(R.id.card_info_toolbar)!!.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        val cardUM = getKey<CardInfoScreenKey>().card
        val card = cardUM.toCard()

        val secretNumber = card.last4Pan()
        // When last4Pan yields a blank string, both the number and its title are hidden. Otherwise
        // both are made visible explicitly, so the row's state is fully set on either path.
        if (secretNumber.isBlank()) {
            rootView.findViewById<TextView>(R.id.card_info_number)!!.text = ""
            rootView.findViewById<TextView>(R.id.card_info_number)!!.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.card_info_number_title)!!.visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.card_info_number)!!.text = rootView.context.getString(R.string.card_info_secret_number, secretNumber)
            rootView.findViewById<TextView>(R.id.card_info_number)!!.visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.card_info_number_title)!!.visibility = View.VISIBLE
        }

        val months = card.expiryMonth
        val years = card.expiryYear
        if (months.isNotBlank() && years.isNotBlank()) {
            rootView.findViewById<TextView>(R.id.card_info_expiry)!!.visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.card_info_expiry_title)!!.visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.card_info_expiry)!!.text =
                    rootView.context.getString(R.string.card_info_expiry_value, months, years)
        } else {
            rootView.findViewById<TextView>(R.id.card_info_expiry)!!.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.card_info_expiry_title)!!.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.card_info_expiry)!!.text = ""
        }

        val currency = card.currency

        // Unlike the number and expiry rows, a non-empty currency only sets the text and leaves
        // visibility as the layout declares it.
        if (currency.isEmpty()) {
            rootView.findViewById<TextView>(R.id.card_info_currency_label)!!.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.card_info_currency)!!.visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.card_info_currency)!!.text = currency
        }

        // UNKNOWN is matched by type because it carries the raw status value. An empty value hides
        // the status label and text; any other value is shown through the unknown-status template.
        when (val status = card.status) {

            is Card.Status.UNKNOWN -> {
                if (status.value.isEmpty()) {
                    rootView.findViewById<TextView>(R.id.card_info_status_label)!!.visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.card_info_status)!!.visibility = View.GONE
                } else {
                    rootView.findViewById<TextView>(R.id.card_info_status)!!.text =
                        rootView.context.getString(R.string.card_info_status_unknown, status.value)
                }
            }
            else -> {
                rootView.findViewById<TextView>(R.id.card_info_status)!!.text = rootView.context.getString(
                    when (status) {
                        Card.Status.ACTIVE -> R.string.card_info_status_active
                        Card.Status.NEW_AT_PERSON -> R.string.card_info_status_new_at_person
                        Card.Status.NEW_NOT_PERSON -> R.string.card_info_status_new_not_person
                        Card.Status.BLOCKED -> R.string.card_info_status_blocked
                        Card.Status.WAIT -> R.string.card_info_status_wait
                        Card.Status.ANNULLED -> R.string.card_info_status_annulled
                        Card.Status.CLOSED -> R.string.card_info_status_closed
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }
        }

        // The card face is a separate CardController hosted in card_info_card_layout, built from a
        // CardScreenKey with the same card. setRoot replaces whatever the child router held, so
        // re-running this method does not stack duplicate card views.
        getChildRouter(rootView.findViewById<FrameLayout>(R.id.card_info_card_layout)).setRoot(
                fadeTransaction(CardScreenKey(getKey<CardInfoScreenKey>().card).newController())
        )
    }
}
