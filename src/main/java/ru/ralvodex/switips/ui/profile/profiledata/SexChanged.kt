/*
 * Screen event carrying the chosen Sex. Two instances are equal exactly when their sex values are
 * equal, and the hash is that value's hash.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.switips.domain.entities.profile.Sex

class SexChanged(val sex: Sex) : ScreenEvent() {

    override fun hashCode(): Int {
        return sex.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is SexChanged && sex == other.sex)
    }

    override fun toString(): String {
        return "SexChanged(sex=$sex)"
    }

}
