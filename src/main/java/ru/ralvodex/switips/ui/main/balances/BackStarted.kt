/*
 * Data-less ScreenEvent; a plain class, so instances compare by identity.
 */
package ru.ralvodex.switips.ui.main.balances

class BackStarted : ScreenEvent()
