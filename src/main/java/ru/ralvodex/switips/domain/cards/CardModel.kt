package ru.ralvodex.switips.domain.cards

/**
 * Marker interface that declares no members, so implementers need to define nothing.
 */
interface CardModel
