/*
 * Select screen event without payload; equality is by identity.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

class BackStarted : ScreenEvent()
