/*
 * Exposes View.itemEventIntent as a function reference of arity one; invoke calls the method on
 * the given view and returns its stream with the element type erased.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ItemEventIntentReference : FunctionReference(1), Function1<StartShopsScreen.View, Observable<*>> {

  companion object {
    val INSTANCE = ItemEventIntentReference()
  }
  override val name: String get() = "itemEventIntent"

  override fun invoke(p1: StartShopsScreen.View) = p1.itemEventIntent()

  /**
   * Reflection resolves the owner as the StartShopsScreen.View class.
   */
  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StartShopsScreen.View::class.java)

  override fun getSignature(): String = "itemEventIntent()Lio/reactivex/Observable;"
}
