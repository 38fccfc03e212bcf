/*
 * Screen event carrying a UiBirthday that may be null. Equality compares the birthdays, so two
 * events with null birthdays are equal, and a null birthday hashes to 0.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday

class BirthdayChanged(val birthday: UiBirthday?) : ScreenEvent() {

    override fun hashCode(): Int {
        return birthday.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is BirthdayChanged && birthday == other.birthday)
    }

    override fun toString(): String {
        return "BirthdayChanged(birthday=$birthday)"
    }

}
