/*
 * Groups cards and card orders into one value.
 */
package ru.ralvodex.switips.domain.entities.cards

data class Cards(
    val cards: List<Card>,
    val orders: List<CardOrder>
)
