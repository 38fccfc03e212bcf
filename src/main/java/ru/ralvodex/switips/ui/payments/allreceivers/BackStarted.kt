/*
 * Data-free singleton ScreenEvent whose equality is identity, so one instance serves everywhere.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

object BackStarted : ScreenEvent()
