/*
 * Singleton start-shops event with no data, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.shops

object OpenSearch : StartShopsScreenEvent()
