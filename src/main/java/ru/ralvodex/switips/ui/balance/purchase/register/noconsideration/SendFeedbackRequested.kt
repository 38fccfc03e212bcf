/*
 * Singleton event signalling that sending feedback was requested; it carries no data.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.noconsideration

internal object SendFeedbackRequested : ScreenEvent()
