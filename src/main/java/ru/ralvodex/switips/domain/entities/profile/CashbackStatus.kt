package ru.ralvodex.switips.domain.entities.profile

/**
 * Unknown keeps the raw value, so unrecognised statuses are held rather than rejected.
 */
sealed class CashbackStatus {
    object Gold : CashbackStatus()
    object Silver : CashbackStatus()
    object Classic : CashbackStatus()
    /**
     * Unknown status is status that the client does not know about.
     */
    data class Unknown(val value: String) : CashbackStatus()
}
