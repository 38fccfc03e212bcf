package ru.ralvodex.switips.repository.authentication

/**
 * Declares no members, so callers reach authentication operations through
 * AuthenticationRepositoryImpl itself.
 */
interface AuthenticationRepository {

}
