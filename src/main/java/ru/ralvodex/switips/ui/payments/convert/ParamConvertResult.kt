/*
 * Event that carries the conversion result with its rate, which may be null.
 */
package ru.ralvodex.switips.ui.payments.convert

import ru.ralvodex.switips.domain.entities.converter.ConverterFromToWithRate

internal data class ParamConvertResult(
    val convertResult: ConverterFromToWithRate?
) : ScreenEvent()
