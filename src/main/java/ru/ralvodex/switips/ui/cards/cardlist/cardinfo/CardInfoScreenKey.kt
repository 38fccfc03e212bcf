/*
 * Parcelable key holding the card and a withoutParent flag; createController builds a
 * CardInfoController, which chooses its layout and toolbar behaviour from that flag.
 */
package ru.ralvodex.switips.ui.cards.cardlist.cardinfo

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.cards.CardsUM

@Parcelize
data class CardInfoScreenKey(
        val card: CardsUM.CardUM,
        val withoutParent: Boolean
) : ScreenKey() {

    override fun createController(): Controller = CardInfoController()
}
