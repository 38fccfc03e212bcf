/*
 * Singleton event with no data, so every use refers to one shared instance.
 */
package ru.ralvodex.switips.ui.shops

object ClearedData : StartShopsScreenEvent()
