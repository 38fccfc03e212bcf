/*
 * Exposes the View's qrCodeSendErrorDismissed stream as a function object from View to
 * Observable<Unit>, with the method's name, signature and owning class available to Kotlin
 * reflection.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object QrCodeSendErrorDismissedRef : FunctionReference(1), Function1<BalanceScreen.View, Observable<Unit>> {
    override fun invoke(view: BalanceScreen.View): Observable<Unit> = view.qrCodeSendErrorDismissed()

    override fun getName(): String = "qrCodeSendErrorDismissed"

    /**
     * JVM descriptor of the target method: no parameters, returning io.reactivex.Observable.
     */
    override fun getSignature(): String = "qrCodeSendErrorDismissed()Lio/reactivex/Observable;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BalanceScreen.View::class)

}
