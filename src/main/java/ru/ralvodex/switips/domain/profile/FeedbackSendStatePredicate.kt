/*
 * Lets a profile state through only while sendFeedbackState is non-null, the field
 * FeedbackSendStateMapper reads.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object FeedbackSendStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return  state.sendFeedbackState != null
    }
}
