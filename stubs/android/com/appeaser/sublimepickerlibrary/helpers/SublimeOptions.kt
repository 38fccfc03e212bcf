// Stand-in for SublimePicker (not served by any registry): only the members this app calls.
package com.appeaser.sublimepickerlibrary.helpers

class SublimeOptions {
  enum class Picker { DATE_PICKER }

  var canPickDateRange = false
    private set
  var displayOptions = 0
    private set
  var pickerToShow = Picker.DATE_PICKER
    private set
  var minDate = Long.MIN_VALUE
    private set
  var maxDate = Long.MAX_VALUE
    private set

  fun setCanPickDateRange(canPick: Boolean) = apply { canPickDateRange = canPick }
  fun setDisplayOptions(options: Int) = apply { displayOptions = options }
  fun setPickerToShow(picker: Picker) = apply { pickerToShow = picker }
  fun setDateRange(min: Long, max: Long) = apply { minDate = min; maxDate = max }
}
