package ru.ralvodex.switips.data.storage.entities

/** Сохраняет финансовый баланс пользователя */
data class FinanceSummarySM(
    val userId: String,
    val currency: String,
    val payment: String,
    val calculation: String,
    val balance: String
)
