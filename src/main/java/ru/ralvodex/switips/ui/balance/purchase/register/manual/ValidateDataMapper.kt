/*
 * Wraps each RegisterData in a new ValidateData. Unlike the other mappers, it is public.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

object ValidateDataMapper: Function<RegisterData, ValidateData> {

    override fun apply(data: RegisterData): ValidateData {
        return ValidateData(data)
    }

}
