/*
 * Screen event raised when the user starts navigating back.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

class BackStarted : ScreenEvent()
