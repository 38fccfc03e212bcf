/*
 * Payload-free event marking that a voucher refresh has begun, nothing more.
 */
package ru.ralvodex.switips.ui.main.purchases

class VoucherRefreshStarted : ScreenEvent()
