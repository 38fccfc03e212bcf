package ru.ralvodex.switips.ui.balance.withdraw.inapp

/**
 * Event with no payload; equality is by reference since it is not a data class.
 */
class SelectCountryStarted : ScreenEvent()
