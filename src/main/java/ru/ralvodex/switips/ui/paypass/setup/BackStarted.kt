/*
 * Setup screen event with no payload, extending the setup package's ScreenEvent; instances compare
 * by identity.
 */
package ru.ralvodex.switips.ui.paypass.setup

class BackStarted : ScreenEvent()
