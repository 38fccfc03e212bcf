/*
 * Data-free singleton ScreenEvent that can be matched in a when without an is-check.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

object OpenSearchStarted : ScreenEvent()
