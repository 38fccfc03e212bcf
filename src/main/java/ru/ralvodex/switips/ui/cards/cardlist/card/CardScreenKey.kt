/*
 * Parcelable screen key holding one CardUM; createController builds a CardController, which reads
 * the card back from this key.
 */
package ru.ralvodex.switips.ui.cards.cardlist.card

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.cards.CardsUM

@Parcelize
data class CardScreenKey(
        val card: CardsUM.CardUM
) : ScreenKey() {

    override fun createController(): Controller = CardController()
}
