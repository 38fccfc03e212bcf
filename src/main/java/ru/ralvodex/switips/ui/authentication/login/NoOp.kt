/*
 * A plain class rather than a data class, so two instances are never equal.
 */
package ru.ralvodex.switips.ui.authentication.login

class NoOp : ScreenEvent()
