/*
 * Payload-free ScreenEvent subtype, so instances differ only by type.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

class ChangeToStarted: ScreenEvent()
