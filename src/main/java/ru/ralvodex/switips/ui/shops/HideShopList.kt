/*
 * Start-shops event with no data; it is a plain class, so each use creates a new instance.
 */
package ru.ralvodex.switips.ui.shops

class HideShopList : StartShopsScreenEvent()
