/*
 * Root of the screen's events; sealed so the presenter's when blocks must stay exhaustive.
 */
package ru.ralvodex.switips.ui.payments.successpayment

sealed class ScreenEvent
