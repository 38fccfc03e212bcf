/*
 * Event carrying nothing; plain class, so instances compare by identity.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

class TransferSuccess : ScreenEvent()
