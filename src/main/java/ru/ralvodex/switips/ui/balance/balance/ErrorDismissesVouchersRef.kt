/*
 * Exposes the View's refreshVouchersErrorDialogDismissed stream as a function object from View to
 * Observable<Unit>, and also reports that method's name, signature and owner to Kotlin reflection.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ErrorDismissesVouchersRef : FunctionReference(1), Function1<BalanceScreen.View, Observable<Unit>> {
    override fun invoke(view: BalanceScreen.View): Observable<Unit> = view.refreshVouchersErrorDialogDismissed()

    override fun getName(): String = "refreshVouchersErrorDialogDismissed"

    /**
     * JVM descriptor of the target method: no parameters, returning io.reactivex.Observable.
     */
    override fun getSignature(): String = "refreshVouchersErrorDialogDismissed()Lio/reactivex/Observable;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BalanceScreen.View::class)

}
