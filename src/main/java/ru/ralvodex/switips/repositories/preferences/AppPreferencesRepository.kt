package ru.ralvodex.switips.repositories.preferences

/**
 * Declares no members; code needing the methods must hold the implementation type.
 */
interface AppPreferencesRepository
