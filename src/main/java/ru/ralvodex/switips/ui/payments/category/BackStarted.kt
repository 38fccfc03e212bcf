/*
 * ScreenEvent with no data, so one shared instance serves every emission.
 */
package ru.ralvodex.switips.ui.payments.category

object BackStarted : ScreenEvent()
