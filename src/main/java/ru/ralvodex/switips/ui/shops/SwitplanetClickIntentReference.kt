package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Adapts View.switplanetClicks to a plain Function1 so ViewIntentBinderWrapper can bind it.
 * The Observable element type is erased to a star here.
 */
internal class SwitplanetClickIntentReference : FunctionReference(1), Function1<StartShopsScreen.View, Observable<*>> {

  companion object {
    val INSTANCE = SwitplanetClickIntentReference()
  }
  override val name: String get() = "switplanetClicks"

  override fun invoke(p1: StartShopsScreen.View) = p1.switplanetClicks()

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StartShopsScreen.View::class.java)

  override fun getSignature(): String = "switplanetClicks()Lio/reactivex/Observable;"
}
