/*
 * Common sealed parent of the confirm-payment screen events, so a when over them can be
 * exhaustive.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

sealed class ScreenEvent
