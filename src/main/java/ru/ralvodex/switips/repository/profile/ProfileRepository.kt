package ru.ralvodex.switips.repository.profile

/**
 * PaypassRepositoryImpl casts this type to ProfileRepositoryImpl to call forceUpdateProfile.
 */
interface ProfileRepository
