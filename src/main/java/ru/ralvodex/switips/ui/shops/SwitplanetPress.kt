/*
 * Singleton event with no payload, so all uses share one instance.
 */
package ru.ralvodex.switips.ui.shops

object SwitplanetPress : StartShopsScreenEvent()
