/*
 * Screen event with no payload; two instances are equal only if they are the same object.
 */
package ru.ralvodex.switips.ui.balance.balance

class VoucherRefreshStarted : ScreenEvent()
