/*
 * Screen event with no fields; a plain class without value equality.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class RegisterErrorDialogDismissed : ScreenEvent()
