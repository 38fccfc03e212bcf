/*
 * Stateless singleton ScreenEvent, so every reference is the same instance.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

object BackStarted : ScreenEvent()
