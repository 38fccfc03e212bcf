/*
 * Singleton start-shops event with no data, so every use is the same instance.
 */
package ru.ralvodex.switips.ui.shops

object DummyEvent : StartShopsScreenEvent()
