/*
 * Wraps View.clearDataIntent as a one-argument Kotlin function reference, typed View to
 * Observable, which is the Function1 shape ViewIntentBinderWrapper accepts; INSTANCE is the shared
 * copy.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ClearDataIntentReference : FunctionReference(1), Function1<StartShopsScreen.View, Observable<*>> {

  companion object {
    val INSTANCE = ClearDataIntentReference()
  }
  override val name: String get() = "clearDataIntent"

  override fun invoke(p1: StartShopsScreen.View) = p1.clearDataIntent()

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StartShopsScreen.View::class.java)

  /**
   * JVM descriptor of the target: no parameters, returns io.reactivex.Observable.
   */
  override fun getSignature(): String = "clearDataIntent()Lio/reactivex/Observable;"
}
