package ru.ralvodex.switips.domain.balance

/**
 * Declares no members, so a BalanceModel reference offers only what Any provides.
 */
interface BalanceModel {
}
