/*
 * Sealed base for QR code screen events, so the presenter's when expressions stay exhaustive.
 */
package ru.ralvodex.switips.ui.cards.qrcode

sealed class ScreenEvent
