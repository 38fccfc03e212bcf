package ru.ralvodex.switips.domain.serverconfig

/**
 * Declares no members; all behaviour sits in the implementation.
 */
interface ServerConfigurationModel {
}
