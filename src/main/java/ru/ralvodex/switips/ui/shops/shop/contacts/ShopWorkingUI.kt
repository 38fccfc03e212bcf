/*
 * Works out, once when an instance is built, whether a shop is open right now and which time to
 * show, using its weekly working hours and the device clock. The init block finds today's entry
 * and compares the current minute of the day with that entry's start and end minutes. It then sets
 * isOpenNow and todayHoursText: the closing time while the shop is open, otherwise the next
 * opening time, today or tomorrow.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import java.util.Calendar
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShopWorkingUI(val shopWorkingHours: List<ShopWorkingHourUI>?): DataAddressContact() {
    /**
     * Stays null when today's entry lacks a start or an end minute, because then neither branch
     * below assigns it.
     */
    var isOpenNow: Boolean? = null
    var todayHoursText: String? = null
    var isOpen: Boolean = false

    init {
        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_WEEK)

        // weekDay % 7 + 1 gives the Calendar.DAY_OF_WEEK number of the entry
        val todayHour = shopWorkingHours?.firstOrNull { it.weekDay?.let { day -> day % 7 + 1 } == today }
        // With no entry for today the shop counts as closed and has no time text.
        if (todayHour == null) {
            isOpenNow = false
            todayHoursText = null
        } else {
            // For example, 14:35 gives 14 * 60 + 35 = 875.
            val currentMinuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            if (todayHour.workStartMin != null && todayHour.workEndMin != null) {
                when {
                    // The bounds are strict, so at exactly workStartMin the shop counts as closed.
                    // For example, with start 540 at 09:00 the else branch picks today's entry and
                    // shows "09:00".
                    currentMinuteOfDay > todayHour.workStartMin
                            && currentMinuteOfDay < todayHour.workEndMin -> {
                        isOpenNow = true
                        // For example, workEndMin 1230 is formatted as "20:30".
                        todayHoursText = String.format("%02d:%02d", todayHour.workEndMin / 60, todayHour.workEndMin % 60)
                    }
                    else -> {
                        isOpenNow = false
                        // Before today's opening the shop next opens today, after its closing tomorrow.
                        val nextHour = if (currentMinuteOfDay <= todayHour.workStartMin) todayHour
                            else shopWorkingHours?.firstOrNull { it.weekDay?.let { day -> day % 7 + 1 } == today % 7 + 1 }
                        // This also covers the week wrap: on Saturday (7), today % 7 + 1 looks for
                        // Sunday (1). A missing or incomplete entry for that day leaves no text.
                        if (nextHour == null || nextHour.workStartMin == null || nextHour.workEndMin == null) {
                            todayHoursText = null
                        } else {
                            todayHoursText = String.format("%02d:%02d", nextHour.workStartMin / 60, nextHour.workStartMin % 60)
                        }
                    }
                }
            }
        }
    }
}
