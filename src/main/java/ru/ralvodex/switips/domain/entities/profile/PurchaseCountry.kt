package ru.ralvodex.switips.domain.entities.profile

/**
 * Страны в которых доступны покупки
 */
enum class PurchaseCountry {
    RUSSIA,
    UKRAINE,
    KAZAKHSTAN,
    BELARUSSIA,
    /**
     * Inserting an entry before UNKNOWN shifts its ordinal.
     */
    UNKNOWN
}
