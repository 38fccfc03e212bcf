// Stand-in for SublimePicker (not served by any registry): only the members this app calls.
package com.appeaser.sublimepickerlibrary.datepicker

import java.util.Calendar

/** A picked range; a single day has equal start and end. */
class SelectedDate(val startDate: Calendar, val endDate: Calendar)
