/*
 * Renders one card face from the CardUM carried in CardScreenKey, converted with toCard. It fills
 * in the holder name and the expiry. The number is masked: the first three groups show a fixed
 * secret string and only the fourth shows last4Pan. The background image is redrawn with rounded
 * corners.
 */
package ru.ralvodex.switips.ui.cards.cardlist.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import ru.ralvodex.base.ui.core.util.last4Pan
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.core.mappers.getRoundedCornerBitmap

class CardController : BaseController() {

    override val layoutRes: Int
        get() = R.layout.card_controller

    override fun onViewCreated(rootView: View) {
        val cardUM = getKey<CardScreenKey>().card
        val card = cardUM.toCard()
        rootView.findViewById<TextView>(R.id.card_holder)!!.text = card.cardHolderName
        // Expiry is formatted only when both month and year are non-blank. Otherwise the view is
        // cleared, so a missing part never produces a half-filled date.
        if (card.expiryMonth.isNotBlank() && card.expiryYear.isNotBlank()) {
            rootView.findViewById<TextView>(R.id.card_expiry)!!.text =
                    rootView.context.getString(R.string.card_expiry_value, card.expiryMonth, card.expiryYear)
        } else {
            rootView.findViewById<TextView>(R.id.card_expiry)!!.text = ""
        }

        rootView.findViewById<TextView>(R.id.card_number_1)!!.setText(R.string.card_number_secret)
        rootView.findViewById<TextView>(R.id.card_number_2)!!.setText(R.string.card_number_secret)
        rootView.findViewById<TextView>(R.id.card_number_3)!!.setText(R.string.card_number_secret)
        rootView.findViewById<TextView>(R.id.card_number_4)!!.text = card.last4Pan()

        // The background drawable is rasterized as a square whose side is the view's layout width,
        // so a width of 300 px gives a 300×300 bitmap. Its corners are then rounded with the
        // dimension-resource radius, and the result replaces the original drawable.
        val backgroundImageWidth = rootView.findViewById<ImageView>(R.id.card_mastercard_background)!!.layoutParams.width
        rootView.findViewById<ImageView>(R.id.card_mastercard_background)!!.setImageBitmap(
                rootView.findViewById<ImageView>(R.id.card_mastercard_background)!!.drawable.toBitmap(backgroundImageWidth, backgroundImageWidth).getRoundedCornerBitmap(
                        rootView.context.resources.getDimensionPixelOffset(R.dimen.card_type_background_corner_radius)
                )
        )
    }
}
