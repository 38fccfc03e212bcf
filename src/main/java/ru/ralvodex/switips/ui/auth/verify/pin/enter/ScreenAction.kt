/*
 * Closed base for screen actions, letting a when over them be exhaustive.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

sealed class ScreenAction
