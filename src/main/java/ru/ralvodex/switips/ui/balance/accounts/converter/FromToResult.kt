/*
 * Converter screen event that carries the chosen from/to currency pair.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

data class FromToResult(val fromTo: ConverterFromTo) : ScreenEvent()
