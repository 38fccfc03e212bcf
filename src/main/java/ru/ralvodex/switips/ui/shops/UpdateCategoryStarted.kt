/*
 * Singleton event with no payload, so every use is the same instance.
 */
package ru.ralvodex.switips.ui.shops

object UpdateCategoryStarted : StartShopsScreenEvent()
