/*
 * Defines the GraphQL operations run through Apollo, each returned as an RxJava Single of an
 * Apollo-generated result type. How each operation is built is left to subclasses, which reach the
 * server through the shared apolloClient.
 */
package ru.ralvodex.switips.data.network.apollo

import com.apollographql.apollo.ApolloClient

import fragment.WithdrawVariantInfo

import io.reactivex.Single

import ru.ralvodex.switips.data.network.models.SignUpRequestNM

import unnamed.ConfirmPhoneMutation
import unnamed.RegisterMutation
import unnamed.TransferMutation
import unnamed.UpdateUserMutation

abstract class SwitipsApiGraphQL(val apolloClient: ApolloClient) {
    abstract fun fetchWithdrawVariants(): Single<List<WithdrawVariantInfo>>
    /**
     * confirmPhone, fetchPhoneConfirmation and resendPhoneCode all yield the same Confirm_phone
     * type.
     */
    abstract fun confirmPhone(phone: String): Single<ConfirmPhoneMutation.Confirm_phone>
    /**
     * Besides the named fields, transfer takes a free-form variables map whose values may be null.
     */
    abstract fun transfer(
        outputMethod: String,
        currency: String,
        amount: Double,
        commission: String,
        variables: Map<String, Any?>
    ): Single<TransferMutation.Transfer>
    abstract fun register(request: SignUpRequestNM): Single<RegisterMutation.Register>
    abstract fun fetchPhoneConfirmation(): Single<ConfirmPhoneMutation.Confirm_phone>
    abstract fun updateUser(input: String): Single<UpdateUserMutation.User>
    abstract fun resendPhoneCode(phone: String): Single<ConfirmPhoneMutation.Confirm_phone>
}
