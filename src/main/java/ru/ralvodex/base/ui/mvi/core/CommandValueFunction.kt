/*
 * An effect that returns the same fixed value every time it is invoked.
 */
package ru.ralvodex.base.ui.mvi.core

class CommandValueFunction(private val value: Any?) : () -> Any? {
  override fun invoke(): Any? = value
}
