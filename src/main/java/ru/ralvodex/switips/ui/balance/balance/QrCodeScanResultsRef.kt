/*
 * Exposes the View's qrCodeScanFinished stream as a function object from View to
 * Observable<CodeScanResult>. It also reports the method's name, signature and owning class to
 * Kotlin reflection.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

private object QrCodeScanResultsRef : FunctionReference(1), Function1<BalanceScreen.View, Observable<CodeScanResult>> {
    override fun invoke(view: BalanceScreen.View): Observable<CodeScanResult> = view.qrCodeScanFinished()

    override fun getName(): String = "qrCodeScanFinished"

    /**
     * JVM descriptor of the target method: no parameters, returning io.reactivex.Observable, whose
     * element type CodeScanResult is erased from the descriptor.
     */
    override fun getSignature(): String = "qrCodeScanFinished()Lio/reactivex/Observable;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BalanceScreen.View::class)

}
