package ru.ralvodex.switips.data.storage.entities

/**
 * One user's balance, with every amount and the currency kept as a String, so amounts need parsing
 * before any arithmetic.
 */
data class BalanceSM(
  val userId: String,
  val available: String,
  val awaiting: String,
  val rejected: String,
  val approved: String,
  val currency: String,
  val minimumAmount: String,
  val updatedAt: Long,
  val sortingNumber: Int
)
