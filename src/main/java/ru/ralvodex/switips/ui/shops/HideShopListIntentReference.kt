/*
 * Wraps View.hideShopList as a one-argument function reference, typed View to Observable so
 * ViewIntentBinderWrapper can bind it; INSTANCE is the shared copy.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class HideShopListIntentReference : FunctionReference(1), Function1<StartShopsScreen.View, Observable<*>> {

  companion object {
    val INSTANCE = HideShopListIntentReference()
  }
  /**
   * Reflection sees this reference under this name, with the View class as owner.
   */
  override val name: String get() = "hideShopList"

  override fun invoke(p1: StartShopsScreen.View) = p1.hideShopList()

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StartShopsScreen.View::class.java)

  override fun getSignature(): String = "hideShopList()Lio/reactivex/Observable;"
}
