/*
 * Screen event carrying the raw birthday text, which may be null. Events are equal when their
 * texts are equal, and a null text hashes to 0.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

class BirthdayTextChanged(val birthdayText: String?) : ScreenEvent() {

  override fun hashCode(): Int {
    return birthdayText.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return (other is BirthdayTextChanged && birthdayText == other.birthdayText)
  }

  override fun toString(): String {
    return "BirthdayTextChanged(birthdayText=$birthdayText)"
  }

}
