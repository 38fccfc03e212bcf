package ru.ralvodex.switips.repository.cards

/**
 * Declares no members; card operations live on CardRepositoryImpl.
 */
interface CardRepository
