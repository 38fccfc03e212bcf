/*
 * Holds the card screen's data (cards and card orders) in a form that can be put in an Android
 * Parcel and restored, and converts cards back to domain Card values. CardsUM writes each list as
 * a count followed by the items' own writeToParcel output, and its CREATOR reads them back in the
 * same order through CardUM.CREATOR and CardOrderUM.CREATOR. The status of a card or order is
 * written with writeParcelable, so the parcel records the concrete StatusUM subclass name, and
 * readParcelable uses that name to find the matching static CREATOR. Every reader must consume
 * fields in exactly the order its writer produced them, because a Parcel has no field names.
 */
package ru.ralvodex.switips.ui.cards

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.domain.entities.cards.CardOrder

/**
 * The cards and orders lists are independent, and either may be empty; an empty list is written as
 * a count of 0 and read back as an empty list.
 */
data class CardsUM(val cards: List<CardUM>, val orders: List<CardOrderUM>) : Parcelable {

    /**
     * Every text field is non-null, and createFromParcel relies on that through its !! reads; the
     * status is a sealed StatusUM, so any value outside the known set travels as UNKNOWN.
     */
    data class CardUM(
            val cardHolderName: String,
            val expiryMonth: String,
            val expiryYear: String,
            val last4Number: String,
            val currency: String,
            val status: StatusUM
    ) : Parcelable {

        /**
         * Copies the fields one to one; the status goes through toStatus, so an UNKNOWN status
         * reaches Card with its raw value intact.
         */
        fun toCard(): Card {
            return Card(
                    cardHolderName,
                    expiryMonth,
                    expiryYear,
                    last4Number,
                    currency,
                    status.toStatus()
            )
        }

        /**
         * The order here is cardHolderName, expiryMonth, expiryYear, last4Number, currency,
         * status, and createFromParcel reads the same order. Because the first five are all
         * strings, reordering only one side would not fail; the values would silently land in the
         * wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardHolderName)
            parcel.writeString(expiryMonth)
            parcel.writeString(expiryYear)
            parcel.writeString(last4Number)
            parcel.writeString(currency)
            // writeParcelable stores the status class name ahead of the status's own data, which
            // is what lets the reader tell ACTIVE from BLOCKED even though both write the same
            // int.
            parcel.writeParcelable(status, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CardUM> {
            override fun createFromParcel(parcel: Parcel): CardUM {
                // Each readString()!! throws NullPointerException if the parcel holds null at that
                // position. The status is resolved with the class loader of CardUM, which also
                // loads the nested StatusUM subclasses.
                return CardUM(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable<StatusUM>(CardUM::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<CardUM?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Known statuses are singleton objects and unrecognised ones are UNKNOWN with their raw
         * text. Each concrete subclass declares its own static CREATOR, because readParcelable
         * looks that field up on the exact class named in the parcel, not on this parent.
         */
        sealed class StatusUM : Parcelable {

            /**
             * The singleton has no state, so its whole parcel body is one int, 1, acting as a
             * presence marker.
             */
            object ACTIVE : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): Card.Status = Card.Status.ACTIVE

                @JvmField
                val CREATOR: Parcelable.Creator<ACTIVE> = object : Parcelable.Creator<ACTIVE> {

                    override fun createFromParcel(parcel: Parcel): ACTIVE? {
                        // writeToParcel always writes 1, so a round trip returns this same
                        // instance rather than a copy, and identity checks or a when on the object
                        // still match. A 0 would yield null, and the !! in the enclosing creator
                        // would then throw.
                        return if (parcel.readInt() != 0) ACTIVE else null
                    }

                    override fun newArray(size: Int): Array<ACTIVE?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same one-int layout and singleton read-back as ACTIVE; only the class name written
             * by writeParcelable tells them apart.
             */
            object NEW_NOT_PERSON : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }


                override fun toStatus(): Card.Status = Card.Status.NEW_NOT_PERSON

                @JvmField
                val CREATOR: Parcelable.Creator<NEW_NOT_PERSON> = object : Parcelable.Creator<NEW_NOT_PERSON> {
                    override fun createFromParcel(parcel: Parcel): NEW_NOT_PERSON? {
                        return if (parcel.readInt() != 0) NEW_NOT_PERSON else null
                    }

                    override fun newArray(size: Int): Array<NEW_NOT_PERSON?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same pattern as ACTIVE, mapping to Card.Status.NEW_AT_PERSON.
             */
            object NEW_AT_PERSON : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): Card.Status = Card.Status.NEW_AT_PERSON

                @JvmField
                val CREATOR: Parcelable.Creator<NEW_AT_PERSON> = object : Parcelable.Creator<NEW_AT_PERSON> {

                    override fun createFromParcel(parcel: Parcel): NEW_AT_PERSON? {
                        return if (parcel.readInt() != 0) NEW_AT_PERSON else null
                    }

                    override fun newArray(size: Int): Array<NEW_AT_PERSON?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same pattern as ACTIVE, mapping to Card.Status.WAIT.
             */
            object WAIT : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): Card.Status = Card.Status.WAIT

                @JvmField
                val CREATOR: Parcelable.Creator<WAIT> = object : Parcelable.Creator<WAIT> {
                    override fun createFromParcel(parcel: Parcel): WAIT? {
                        return if (parcel.readInt() != 0) WAIT else null
                    }

                    override fun newArray(size: Int): Array<WAIT?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same pattern as ACTIVE, mapping to Card.Status.ANNULLED.
             */
            object ANNULLED : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): Card.Status = Card.Status.ANNULLED

                @JvmField
                val CREATOR: Parcelable.Creator<ANNULLED> = object : Parcelable.Creator<ANNULLED> {
                    override fun createFromParcel(parcel: Parcel): ANNULLED? {
                        return if (parcel.readInt() != 0) ANNULLED else null
                    }

                    override fun newArray(size: Int): Array<ANNULLED?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same pattern as ACTIVE, mapping to Card.Status.BLOCKED.
             */
            object BLOCKED : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }


                override fun toStatus(): Card.Status = Card.Status.BLOCKED

                @JvmField
                val CREATOR: Parcelable.Creator<BLOCKED> = object : Parcelable.Creator<BLOCKED> {
                    override fun createFromParcel(parcel: Parcel): BLOCKED? {
                        return if (parcel.readInt() != 0) BLOCKED else null
                    }

                    override fun newArray(size: Int): Array<BLOCKED?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same pattern as ACTIVE, mapping to Card.Status.CLOSED.
             */
            object CLOSED : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): Card.Status = Card.Status.CLOSED

                @JvmField
                val CREATOR: Parcelable.Creator<CLOSED> = object : Parcelable.Creator<CLOSED> {
                    override fun createFromParcel(parcel: Parcel): CLOSED? {
                        return if (parcel.readInt() != 0) CLOSED else null
                    }

                    override fun newArray(size: Int): Array<CLOSED?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Unlike the singletons, this writes only its raw string with no int marker. The
             * companion object named CREATOR becomes the static CREATOR field on UNKNOWN.
             */
            data class UNKNOWN(val value: String) : StatusUM() {
                override fun toStatus(): Card.Status = Card.Status.UNKNOWN(value)

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(value)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<UNKNOWN> {
                    override fun createFromParcel(parcel: Parcel): UNKNOWN {
                        // Reading back makes a new instance, but as a data class it is equal to
                        // the one written, for example UNKNOWN("X") == UNKNOWN("X").
                        return UNKNOWN(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<UNKNOWN?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Each subclass maps to the same-named domain status; the sealed class makes any added
             * subclass implement this.
             */
            abstract fun toStatus(): Card.Status
        }
    }

    // Each list is written as its size followed by the items, without per-item null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two cards and one order give the layout 2, card A fields, card B fields, 1,
        // order fields. The items are written directly, without writeParcelable, so no class names
        // sit between them.
        parcel.writeInt(cards.size)
        for (card in cards) {
            card.writeToParcel(parcel, 0)
        }
        parcel.writeInt(orders.size)
        for (order in orders) {
            order.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardsUM> {
        override fun createFromParcel(parcel: Parcel): CardsUM {
            // The count is read first and then counted down to zero. With 2 the loop runs twice
            // and stops; with 0 it never runs and the list stays empty.
            var cardCount = parcel.readInt()
            val cards = ArrayList<CardUM>(cardCount)
            while (cardCount != 0) {
                // CardUM.CREATOR is called directly because the writer stored no class name for
                // each card; if one side changed, every later read would start at the wrong
                // offset.
                cards.add(CardUM.CREATOR.createFromParcel(parcel))
                cardCount--
            }
            var orderCount = parcel.readInt()
            val orders = ArrayList<CardOrderUM>(orderCount)
            while (orderCount != 0) {
                // Orders are read only after all cards, matching the write order, so the order
                // count is taken from just past the last card.
                orders.add(CardOrderUM.CREATOR.createFromParcel(parcel))
                orderCount--
            }
            return CardsUM(cards, orders)
        }

        override fun newArray(size: Int): Array<CardsUM?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only date is nullable; number and formUrl must be non-null for createFromParcel's !! reads
     * to succeed.
     */
    data class CardOrderUM(val date: LocalDateTime?, val number: String, val status: StatusUM, val formUrl: String) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeSerializable also accepts null, and readSerializable then returns null, so an
            // order without a date comes back with date == null.
            parcel.writeSerializable(date)
            parcel.writeString(number)
            parcel.writeParcelable(status, flags)
            parcel.writeString(formUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CardOrderUM> {
            override fun createFromParcel(parcel: Parcel): CardOrderUM {
                // Reads date, number, status, formUrl, the exact order written above; the cast
                // keeps a null date as null.
                return CardOrderUM(
                        parcel.readSerializable() as LocalDateTime?,
                        parcel.readString()!!,
                        parcel.readParcelable<StatusUM>(CardOrderUM::class.java.classLoader)!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CardOrderUM?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Mirrors the card StatusUM design but maps to CardOrder.Status. Being nested in a
         * different class, its subclasses carry different class names in the parcel, so card and
         * order statuses are never confused on read.
         */
        sealed class StatusUM : Parcelable {
            /**
             * One int marker and a static CREATOR that hands back this singleton; the other order
             * statuses below repeat this layout.
             */
            object NEW : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): CardOrder.Status = CardOrder.Status.NEW

                @JvmField
                val CREATOR: Parcelable.Creator<NEW> = object : Parcelable.Creator<NEW> {
                    override fun createFromParcel(parcel: Parcel): NEW? {
                        // Returns the existing singleton because writeToParcel always writes 1;
                        // identity is preserved across the round trip.
                        return if (parcel.readInt() != 0) NEW else null
                    }

                    override fun newArray(size: Int): Array<NEW?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            object IN_PROGRESS : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): CardOrder.Status = CardOrder.Status.IN_PROGRESS

                @JvmField
                val CREATOR: Parcelable.Creator<IN_PROGRESS> = object : Parcelable.Creator<IN_PROGRESS> {
                    override fun createFromParcel(parcel: Parcel): IN_PROGRESS? {
                        return if (parcel.readInt() != 0) IN_PROGRESS else null
                    }

                    override fun newArray(size: Int): Array<IN_PROGRESS?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same layout as NEW, mapping to CardOrder.Status.DECLINE.
             */
            object DECLINE : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): CardOrder.Status = CardOrder.Status.DECLINE

                @JvmField
                val CREATOR: Parcelable.Creator<DECLINE> = object : Parcelable.Creator<DECLINE> {
                    override fun createFromParcel(parcel: Parcel): DECLINE? {
                        return if (parcel.readInt() != 0) DECLINE else null
                    }

                    override fun newArray(size: Int): Array<DECLINE?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same layout as NEW, mapping to CardOrder.Status.FAILED.
             */
            object FAILED : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): CardOrder.Status = CardOrder.Status.FAILED

                @JvmField
                val CREATOR: Parcelable.Creator<FAILED> = object : Parcelable.Creator<FAILED> {
                    override fun createFromParcel(parcel: Parcel): FAILED? {
                        return if (parcel.readInt() != 0) FAILED else null
                    }

                    override fun newArray(size: Int): Array<FAILED?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same layout as NEW, mapping to CardOrder.Status.COMPLETE.
             */
            object COMPLETE : StatusUM() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun toStatus(): CardOrder.Status = CardOrder.Status.COMPLETE

                @JvmField
                val CREATOR: Parcelable.Creator<COMPLETE> = object : Parcelable.Creator<COMPLETE> {
                    override fun createFromParcel(parcel: Parcel): COMPLETE? {
                        return if (parcel.readInt() != 0) COMPLETE else null
                    }

                    override fun newArray(size: Int): Array<COMPLETE?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Keeps a status value outside the known set as its raw string, written alone with no
             * int marker, and restores it as an equal data class.
             */
            data class UNKNOWN(val value: String) : StatusUM() {
                override fun toStatus(): CardOrder.Status = CardOrder.Status.UNKNOWN(value)

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(value)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<UNKNOWN> {
                    override fun createFromParcel(parcel: Parcel): UNKNOWN {
                        return UNKNOWN(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<UNKNOWN?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Each subclass maps to the CardOrder.Status of the same name, with UNKNOWN passing
             * its raw value through.
             */
            abstract fun toStatus(): CardOrder.Status
        }

    }
}
