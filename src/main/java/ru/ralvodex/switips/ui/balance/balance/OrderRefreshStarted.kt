/*
 * Marker screen event with no fields; two instances are equal only if they are the same object.
 */
package ru.ralvodex.switips.ui.balance.balance

class OrderRefreshStarted : ScreenEvent()
