/*
 * Exposes View.searchIntent as an arity-one function reference, View to Observable, so
 * ViewIntentBinderWrapper can bind it; INSTANCE is the one shared object.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SearchIntentReference : FunctionReference(1), Function1<StartShopsScreen.View, Observable<*>> {

  companion object {
    val INSTANCE = SearchIntentReference()
  }
  /**
   * The name, owner and signature describe View.searchIntent to Kotlin reflection.
   */
  override val name: String get() = "searchIntent"

  override fun invoke(p1: StartShopsScreen.View) = p1.searchIntent()

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StartShopsScreen.View::class.java)

  override fun getSignature(): String = "searchIntent()Lio/reactivex/Observable;"
}
