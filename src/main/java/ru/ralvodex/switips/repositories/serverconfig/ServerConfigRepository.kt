package ru.ralvodex.switips.repositories.serverconfig

/**
 * Declares no members; code needing the methods must hold the implementation type.
 */
interface ServerConfigRepository
