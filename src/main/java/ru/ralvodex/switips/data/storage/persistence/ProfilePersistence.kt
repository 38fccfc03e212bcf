/*
 * Declares per-user profile storage: write one profile, a nullable synchronous read, a clear, its
 * update time, and a live Flowable.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable

import ru.ralvodex.switips.data.storage.entities.UserProfileSM

interface ProfilePersistence {
    fun insertOrReplace(profile: UserProfileSM)

    fun get(userId: String): UserProfileSM?

    fun clear()

    fun getUpdatedAt(userId: String): Long

    fun getLive(userId: String): Flowable<UserProfileSM>
}
