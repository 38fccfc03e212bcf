/*
 * Screen key for the card list: it holds a CardsUM value and creates a new CardListController each
 * time the screen is opened.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.cards.CardsUM

data class CardListScreenKey(
    val cards: CardsUM
) : ScreenKey() {

    override fun createController(): Controller = CardListController()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardListScreenKey> {
            // Reads back exactly what writeToParcel writes, the CardsUM alone, so both sides must
            // change together.
            override fun createFromParcel(source: Parcel) =
                CardListScreenKey(
                        cards = CardsUM.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<CardListScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flags are always passed on as 0, not the caller's value.
        cards.writeToParcel(dest, 0)
    }
}
