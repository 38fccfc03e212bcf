/*
 * Reads the Firebase instance token in two ways: singleToken wraps the asynchronous instanceId
 * task in a Single, and token reads the value directly and may be null.
 */
package ru.ralvodex.switips.data.storage.persistence

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Single

class FirebaseTokenPersistenceImpl : FirebaseTokenPersistence {
    /**
     * A getter, so each access builds a new Single, and each subscription calls instanceId again.
     * The task listeners pass success to onSuccess and failure to onError.
     */
    override val singleToken: Single<String>
        get() = Single.create<String> { emit ->
            FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener { result ->
                    emit.onSuccess(result.token)
                }
                .addOnFailureListener { exception ->
                    emit.onError(exception)
                }
        }


    override val token: String?
        get() = FirebaseInstanceId
            .getInstance()
            .token
}
