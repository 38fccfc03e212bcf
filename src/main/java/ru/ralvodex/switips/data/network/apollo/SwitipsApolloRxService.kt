/*
 * Exposes GraphQL registration, user update, phone confirmation, transfer and withdraw-variant
 * calls as RxJava Singles over the ApolloClient held by SwitipsApiGraphQL. Each method builds a
 * generated operation, wraps the Apollo call with Rx2Apollo and subscribes on processScheduler. It
 * then passes the Response through checkForErrors, which throws when GqlApolloErrorsHelper yields
 * an error, and pulls one field out of the response data. resendPhoneCode chains two mutations,
 * running the confirm request only after the user update.
 */
package ru.ralvodex.switips.data.network.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import fragment.WithdrawVariantInfo
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.ralvodex.switips.data.network.gql.GqlApolloErrorsHelper
import ru.ralvodex.switips.data.network.models.SignUpRequestNM
import type.Currency
import type.InputConfirmPhone
import type.InputTransfer
import type.InputUser
import type.OutputMethod
import type.Register
import unnamed.ConfirmPhoneMutation
import unnamed.RegisterMutation
import unnamed.TransferMutation
import unnamed.UpdateUserMutation
import unnamed.WithdrawVariantsQuery

/**
 * processScheduler is used only in subscribeOn, so each Apollo call is started on that scheduler.
 */
class SwitipsApolloRxService(
        apolloClient: ApolloClient,
        val processScheduler: Scheduler
) : SwitipsApiGraphQL(apolloClient) {

    override fun register(signUpRequest: SignUpRequestNM): Single<RegisterMutation.Register> {
        val mutation = RegisterMutation(registerMap(signUpRequest))
        // singleOrError fails if the Apollo stream completes empty or emits more than once. RxJava
        // 2 forbids null from map, so a null data() or register field fails the Single with a
        // NullPointerException.
        return Rx2Apollo.from(apolloClient.mutate(mutation))
                .singleOrError()
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapRegisterMutationResponseToRegister)
    }

    override fun updateUser(invitedLogin: String): Single<UpdateUserMutation.User> {
        // Only invited_login is supplied to InputUser.
        val mutation = UpdateUserMutation(InputUser(
                invited_login = Input.fromNullable(invitedLogin)))

        return Rx2Apollo.from(apolloClient.mutate(mutation))
                .singleOrError()
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapUserMutationResponseToUser)
    }

    override fun resendPhoneCode(unconfirmPhone: String): Single<ConfirmPhoneMutation.Confirm_phone> {
        val userMutation = UpdateUserMutation(InputUser(
                unconfirmed_phone = Input.fromNullable(unconfirmPhone)))

        // The confirm mutation is sent with an absent code, the same request that
        // fetchPhoneConfirmation makes.
        val phoneMutation = ConfirmPhoneMutation(InputConfirmPhone(Input.fromNullable(null)))

        // Building this Single sends nothing; the mutation goes out only when blockingGet
        // subscribes to it below.
        val confirmPhoneSingle = Rx2Apollo.from(apolloClient.mutate(phoneMutation))
                .singleOrError()
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapConfirmPhoneMutationResponseToConfirmPhone)

        // The phone is updated first; the confirmation request runs only after that succeeds.
        return Rx2Apollo.from(apolloClient.mutate(userMutation))
                .singleOrError()
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapUserMutationResponseToUser)
                .map {
                    // blockingGet waits on the outer chain's thread for the confirm mutation and
                    // returns its result, discarding the updated user. An error from the confirm
                    // call fails the returned Single.
                    confirmPhoneSingle.blockingGet()
                }
    }

    override fun fetchPhoneConfirmation(): Single<ConfirmPhoneMutation.Confirm_phone> {
        return Rx2Apollo.from(apolloClient.mutate(ConfirmPhoneMutation(
                InputConfirmPhone(Input.fromNullable(null)))))
                .singleOrError()
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapConfirmPhoneMutationResponseToConfirmPhone)
    }

    override fun transfer(outputMethod: String, currency: String, amount: Double, paypass: String, props: Map<String, Any?>): Single<TransferMutation.Transfer> {
        // safeValueOf maps a name that matches no enum constant to the generated unknown value
        // instead of throwing.
        return Rx2Apollo.from(apolloClient.mutate(TransferMutation(InputTransfer(
                output_method = OutputMethod.safeValueOf(outputMethod),
                currency = Currency.safeValueOf(currency),
                amount = amount,
                paypass = Input.fromNullable(paypass),
                props = Input.fromNullable(props)))))
                .singleOrError()
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapTransferMutationResponseTransfer)
    }

    override fun confirmPhone(code: String): Single<ConfirmPhoneMutation.Confirm_phone> {
        return Rx2Apollo.from(apolloClient.mutate(ConfirmPhoneMutation(
                InputConfirmPhone(Input.fromNullable(code)))))
                .singleOrError()
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapConfirmPhoneMutationResponseToConfirmPhone)

    }

    override fun fetchWithdrawVariants(): Single<List<WithdrawVariantInfo>> {
        // This query is not narrowed with singleOrError. checkForErrors and the mapping run on
        // each emission, and firstOrError keeps the first result, failing if the stream completes
        // empty.
        return Rx2Apollo.from(apolloClient.query(WithdrawVariantsQuery()))
                .subscribeOn(processScheduler)
                .map(::checkForErrors)
                .map(::mapWithdrawVariants)
                .firstOrError()
    }

    /**
     * Register takes its fields by position. Only invite_login is optional and wrapped in Input;
     * the other fields are passed as they are.
     */
    private fun registerMap(request: SignUpRequestNM): Register {
        return Register(
                request.email,
                Input.fromNullable(request.invite_login),
                request.login,
                request.password,
                request.captcha)
    }

    fun mapRegisterMutationResponseToRegister(response: Response<RegisterMutation.Data>): RegisterMutation.Register? {
        return response.data()?.register
    }

    fun mapTransferMutationResponseTransfer(response: Response<TransferMutation.Data>): TransferMutation.Transfer? {
        return response.data()?.transfer
    }

    fun mapUserMutationResponseToUser(response: Response<UpdateUserMutation.Data>): UpdateUserMutation.User? {
        return response.data()?.user
    }

    fun mapWithdrawVariants(response: Response<WithdrawVariantsQuery.Data>): List<WithdrawVariantInfo> {
        // Each !! turns a missing piece into a NullPointerException: null data, a null
        // withdraw_variants list, or any null element. For example, the list [a, null] fails the
        // whole call.
        return response.data()?.withdraw_variants?.map { it!!.fragments.withdrawVariantInfo }!!
    }

    fun mapConfirmPhoneMutationResponseToConfirmPhone(response: Response<ConfirmPhoneMutation.Data>): ConfirmPhoneMutation.Confirm_phone? {
        return response.data()?.confirmPhone
    }

    /**
     * Returns the response unchanged so it can sit in a map chain. Any non-null error built by the
     * helper is thrown, and map turns it into an error signal.
     */
    fun <T> checkForErrors(response: Response<T>): Response<T> {
        GqlApolloErrorsHelper.toNetworkError(response)?.let {
            throw it
        }
        return response
    }
}
