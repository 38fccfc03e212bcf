// Stand-in for SublimePicker (not served by any registry): only the members this app calls.
package com.appeaser.sublimepickerlibrary.helpers

import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker

abstract class SublimeListenerAdapter {
  open fun onCancelled() {}

  abstract fun onDateTimeRecurrenceSet(
    picker: SublimePicker?,
    selectedDate: SelectedDate?,
    hourOfDay: Int,
    minute: Int,
    recurrenceOption: SublimeRecurrencePicker.RecurrenceOption,
    recurrenceRule: String?
  )
}
