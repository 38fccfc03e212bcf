package ru.ralvodex.switips.repository.status

/**
 * Declares no members, so observeCashbackStatus is reachable only through StatusRepositoryImpl.
 */
interface StatusRepository
