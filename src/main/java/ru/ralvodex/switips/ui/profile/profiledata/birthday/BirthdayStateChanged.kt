/*
 * Screen event wrapping an LceStateGeneric with Unit content and a Throwable error. Equality
 * compares only that state, and the javaClass check rejects null and other types before the cast.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

import ru.ralvodex.base.domain.entities.LceStateGeneric

class BirthdayStateChanged(
  val birthdayState: LceStateGeneric<Unit, Throwable>
) : ScreenEvent() {
  override fun toString(): String =
    "BirthdayStateChanged(birthdayState=$birthdayState)"

  override fun hashCode(): Int {
    return birthdayState.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as BirthdayStateChanged
    if (birthdayState != other.birthdayState) return false
    return true
  }
}
