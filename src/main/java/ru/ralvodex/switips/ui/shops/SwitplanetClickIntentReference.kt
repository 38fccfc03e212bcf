package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Adapts View.switplanetClickIntent to a plain Function1 so ViewIntentBinderWrapper can bind it.
 * The Observable element type is erased to a star here.
 */
internal class SwitplanetClickIntentReference : FunctionReference(1), Function1<StartShopsScreen.View, Observable<*>> {

  companion object {
    val INSTANCE = SwitplanetClickIntentReference()
  }
  override val name: String get() = "switplanetClickIntent"

  override fun invoke(p1: StartShopsScreen.View) = p1.switplanetClickIntent()

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StartShopsScreen.View::class.java)

  override fun getSignature(): String = "switplanetClickIntent()Lio/reactivex/Observable;"
}
