/*
 * Declares access to the Firebase token, either asynchronously as a Single or directly as a
 * nullable String.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Single

interface FirebaseTokenPersistence {

    val singleToken: Single<String>

    val token : String?
}
