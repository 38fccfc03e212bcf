/*
 * Event holding a string amount; its hand-written equals, hashCode and toString act like a data
 * class's, comparing only amout and requiring exactly this class on both sides.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

class CalculatedAmountChanged(val amout: String) : ScreenEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CalculatedAmountChanged

        if (amout != other.amout) return false

        return true
    }

    override fun hashCode(): Int {
        return amout.hashCode()
    }

    override fun toString(): String {
        return "CalculatedAmountChanged(amout=$amout)"
    }

}
