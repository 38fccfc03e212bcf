package ru.ralvodex.switips.repository.notifications

/**
 * Declares no members, so push operations exist only on NotificationsRepositoryImpl.
 */
interface NotificationsRepository {

}
