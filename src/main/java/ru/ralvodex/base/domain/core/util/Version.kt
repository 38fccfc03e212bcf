package ru.ralvodex.base.domain.core.util

/**
 * Declares no members, so implementing it adds no methods to a class.
 */
interface Version {

}
