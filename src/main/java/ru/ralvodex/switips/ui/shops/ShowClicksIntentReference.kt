/*
 * Exposes View.showClicks as an arity-one function reference, View to Observable, for binding
 * through ViewIntentBinderWrapper; INSTANCE is the shared copy.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShowClicksIntentReference : FunctionReference(1), Function1<StartShopsScreen.View, Observable<*>> {

  companion object {
    val INSTANCE = ShowClicksIntentReference()
  }
  override val name: String get() = "showClicks"

  override fun invoke(p1: StartShopsScreen.View) = p1.showClicks()

  /**
   * Reflection resolves the owner as the StartShopsScreen.View class.
   */
  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StartShopsScreen.View::class.java)

  override fun getSignature(): String = "showClicks()Lio/reactivex/Observable;"
}
