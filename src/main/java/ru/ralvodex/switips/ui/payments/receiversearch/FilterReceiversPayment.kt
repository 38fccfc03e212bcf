/*
 * ScreenEvent holding filter text; data-class equality compares that text.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

data class FilterReceiversPayment(val filter: String) : ScreenEvent()
