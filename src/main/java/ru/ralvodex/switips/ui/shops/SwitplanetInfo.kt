/*
 * Singleton event with no data, so every use is the same instance.
 */
package ru.ralvodex.switips.ui.shops

object SwitplanetInfo : StartShopsScreenEvent()
