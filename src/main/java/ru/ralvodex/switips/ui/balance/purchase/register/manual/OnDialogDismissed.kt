/*
 * Screen event with no data; as a plain class, instances compare by identity.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class OnDialogDismissed : ScreenEvent()
