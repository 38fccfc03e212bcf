/*
 * Contract for fingerprint state; it declares no members yet.
 */
package ru.ralvodex.switips.repository.authentication

interface FingerprintRepository {

}
