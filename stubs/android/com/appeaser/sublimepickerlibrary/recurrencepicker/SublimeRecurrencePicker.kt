// Stand-in for SublimePicker (not served by any registry): only the members this app calls.
package com.appeaser.sublimepickerlibrary.recurrencepicker

object SublimeRecurrencePicker {
  enum class RecurrenceOption { DOES_NOT_REPEAT }
}
