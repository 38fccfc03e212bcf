/*
 * Converts balance and order data between storage, network and domain models, and turns a QR scan
 * report into a feedback request. Storage entities map directly to domain objects. Network orders
 * become storage rows tagged with the user id and the current sync time, with defaults filling
 * every missing field except id.
 */
package ru.ralvodex.switips.repository.datamappers.balance

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.data.network.models.OrdersResponseNM
import ru.ralvodex.switips.data.network.models.SendFeedbackRequestNM
import ru.ralvodex.switips.data.storage.entities.BalanceSM
import ru.ralvodex.switips.data.storage.entities.OrderSM
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.fiscal.QrReport
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.repository.datamappers.requireField

fun BalanceSM.toDomainModel(): Balance {
    // Arguments are positional, so their order must match the Balance constructor.
    return Balance(this.available, this.awaiting, this.rejected, this.approved, this.currency, this.minimumAmount)
}

fun OrderSM.toDomainModel(): Order {
    return Order(id, shopName, orderDate, amount, cashbackAmount, status, currency, processEndDate)
}

/**
 * The subject is fixed text, and the body joins the report's login, email and QR code into one
 * line.
 */
fun QrReport.toNetworkModel(): SendFeedbackRequestNM {
    return SendFeedbackRequestNM(
        "Ошибка при сканировании QR - кода",
        "User login: $login, user email: $email, qr code: $qrCode"
    )
}

/**
 * Throws ModelMapException when id is null. Other nulls get defaults: for example, a missing
 * status becomes Pending, a missing currency becomes RUB and missing dates become
 * LocalDateTime.MIN.
 */
fun OrdersResponseNM.DataOrdersResponseNM.OrderNM.toStorageModel(userId: String): OrderSM {
    return OrderSM(
        userId,
        id = id.requireField("id"),
        shopName = partner?.name ?: "",
        orderDate = ordered_at ?: LocalDateTime.MIN,
        amount = currency_amount ?: "0",
        cashbackAmount = currency_award_amount ?: "0",
        status = status ?: Order.Status.Pending,
        currency = currency ?: "RUB",
        lastSyncDate = System.currentTimeMillis(),
        processEndDate = closing_date ?: LocalDateTime.MIN
    )
}
