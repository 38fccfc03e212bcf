/*
 * Screen event wrapping a RegisterData; equality compares the whole record.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

data class ValidateData(val registerData: RegisterData) : ScreenEvent()
