/*
 * ScreenEvent carrying a Promotion as its only property, declared as a data class.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class OpenActionStarted(val promotion: Promotion) : ScreenEvent()
