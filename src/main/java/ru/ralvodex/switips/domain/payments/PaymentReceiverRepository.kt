/*
 * Empty interface; the payments module binds PaymentReceiverRepositoryImpl under it.
 */
package ru.ralvodex.switips.domain.payments

interface PaymentReceiverRepository {
}
