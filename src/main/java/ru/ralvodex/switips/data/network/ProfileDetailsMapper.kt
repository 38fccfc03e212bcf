/*
 * An RxJava Function that wraps a bare ProfileResponseNM.UserDataNM in a ProfileResponseNM,
 * passing it as the data argument.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.ProfileResponseNM

internal object ProfileDetailsMapper: Function<ProfileResponseNM.UserDataNM, ProfileResponseNM> {
    override fun apply(userData: ProfileResponseNM.UserDataNM) : ProfileResponseNM {
        return ProfileResponseNM(data = userData)
    }
}
