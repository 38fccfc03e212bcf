/*
 * Event that carries the newly selected source and target pair.
 */
package ru.ralvodex.switips.ui.payments.convert

import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

internal data class ConvertFromToChange(val converterFromTo: ConverterFromTo) : ScreenEvent() {}
