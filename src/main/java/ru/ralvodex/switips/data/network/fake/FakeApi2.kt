/*
 * Implements SwitipsApiV2 by handing every call to the helpers notImplementedSingle or
 * completableNotImplemented with the label Test. No argument is read. Methods returning Single use
 * the first helper and those returning Completable use the second, so subscribers see whatever
 * those helpers produce.
 */
package ru.ralvodex.switips.data.network.fake

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.ralvodex.base.ui.core.util.completableNotImplemented
import ru.ralvodex.base.ui.core.util.notImplementedSingle
import ru.ralvodex.switips.data.network.SwitipsApiV2
import ru.ralvodex.switips.data.network.models.PushRegisterNM
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2CitiesResponseNM

class FakeApi2 : SwitipsApiV2 {
    override fun balanceConvert(params: BalanceConvertNM): Single<BalanceConvertResponseNM> {
        return notImplementedSingle("Test")
    }

    override fun registerPush(params: PushRegisterNM): Completable {
        return completableNotImplemented("Test")
    }

    override fun unregisterPush(params: PushRegisterNM): Completable {
        return completableNotImplemented("Test")
    }

    /**
     * The headers and query maps are not read, so no city filtering or header handling happens
     * here.
     */
    override fun v2_cities(headers: Map<String, String>, query: Map<String, String>): Single<V2CitiesResponseNM> {
        return notImplementedSingle("Test")
    }

    /**
     * None of the multipart image or text parts are read, including the non-null isApproveLater,
     * and the header map is ignored too.
     */
    override fun v2_sendQrs(headers: Map<String, String>, image: MultipartBody.Part?, qr: RequestBody?, manual: RequestBody?, shopId: RequestBody?, partnerId: RequestBody?, device_uid: RequestBody?, qrPartner: RequestBody?, isSaveWithoutMerchant: RequestBody?, isApproveLater: RequestBody): Single<QrRegisterResponseNM> {
        return notImplementedSingle("Test")
    }
}
