/*
 * Payload-free singleton event, so every emission shares one instance.
 */
package ru.ralvodex.switips.ui.payments.category

object PaymentsUpdateStarted : ScreenEvent()
