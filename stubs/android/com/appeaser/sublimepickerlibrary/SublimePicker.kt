// Stand-in for SublimePicker (not served by any registry): only the members this app calls.
package com.appeaser.sublimepickerlibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker
import java.util.Calendar

/** A start and (for a range) an end date picker, which scroll above the OK and Cancel buttons. */
class SublimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {

  init {
    orientation = VERTICAL
  }

  /**
   * Unlike the library, which reads displayOptions and pickerToShow to choose its pickers, this
   * stub ignores both and always builds platform DatePickers, adding the second one only when a
   * range can be picked.
   */
  fun initializePickerView(options: SublimeOptions, listener: SublimeListenerAdapter) {
    removeAllViews()
    val start = DatePicker(context)
    val end = DatePicker(context)
    for (picker in listOf(start, end)) {
      if (options.maxDate != Long.MAX_VALUE) picker.maxDate = options.maxDate
      if (options.minDate != Long.MIN_VALUE) picker.minDate = options.minDate
    }
    val pickers = LinearLayout(context).apply { orientation = VERTICAL; addView(start) }
    if (options.canPickDateRange) pickers.addView(end)
    addView(ScrollView(context).apply { addView(pickers) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    addView(Button(context).apply {
      setText(android.R.string.ok)
      setOnClickListener {
        val from = start.toCalendar()
        val to = if (options.canPickDateRange) end.toCalendar() else start.toCalendar()
        val range = if (to.before(from)) SelectedDate(to, from) else SelectedDate(from, to)
        listener.onDateTimeRecurrenceSet(this@SublimePicker, range, 0, 0,
          SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null)
      }
    })
    addView(Button(context).apply {
      setText(android.R.string.cancel)
      setOnClickListener { listener.onCancelled() }
    })
  }

  private fun DatePicker.toCalendar(): Calendar =
    Calendar.getInstance().apply { set(year, month, dayOfMonth) }
}
