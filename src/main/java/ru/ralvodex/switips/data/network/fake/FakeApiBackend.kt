package ru.ralvodex.switips.data.network.fake

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralvodex.switips.data.network.SwitipsApiBackend
import ru.ralvodex.switips.data.network.models.ConfirmTransactionRequestNM
import ru.ralvodex.switips.data.network.models.PaymentReceiverResponseNM
import ru.ralvodex.switips.data.network.models.ResendSmsByTransactionRequestNM
import ru.ralvodex.switips.data.network.models.SendPaymentRequestNM
import ru.ralvodex.switips.data.network.models.TransactionRoResponseNM

class FakeApiBackend : SwitipsApiBackend {
    override fun confirmTransaction(body: ConfirmTransactionRequestNM): Completable {
        TODO("not implemented")
    }

    override fun paymentReceiver(): Single<PaymentReceiverResponseNM> {
        TODO("not implemented")
    }

    override fun resendSmsByTransaction(body: ResendSmsByTransactionRequestNM): Completable {
        TODO("not implemented")
    }

    override fun sendPayment(params: SendPaymentRequestNM): Single<TransactionRoResponseNM> {
        TODO("not implemented")
    }
}
