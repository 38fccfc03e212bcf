/*
 * An RxJava Function that turns demo voucher data, VouchersResponseDemoNM, into the regular
 * VouchersResponseNM. It hands all the work to toVouchersResponseNM.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.VouchersResponseDemoNM
import ru.ralvodex.switips.data.network.models.VouchersResponseNM

internal object VouchersResponseMapper: Function<VouchersResponseDemoNM, VouchersResponseNM> {
    override fun apply(nm: VouchersResponseDemoNM) : VouchersResponseNM {
        return nm.toVouchersResponseNM()
    }
}
