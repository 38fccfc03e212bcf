package ru.ralvodex.switips.domain.payments

/**
 * Declares no members and serves as the binding key for PaymentsModelImpl.
 */
interface PaymentsModel {
}
