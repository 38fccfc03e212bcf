/*
 * Function reference to the ShopWithPromoCount constructor that takes a Pair; the name "<init>"
 * and the void-returning descriptor mark it as a constructor, and INSTANCE is the shared copy.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShopWithPromoCountFactory : FunctionReference(1), Function1<Pair<*, *>, ShopWithPromoCount> {

  companion object {
    val INSTANCE = ShopWithPromoCountFactory()
  }
  override val name: String get() = "<init>"

  /**
   * The cast is unchecked: generics are erased, so at run time only the Pair type is checked, not
   * its elements.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Pair<*, *>) = ShopWithPromoCount(p1 as Pair<Nothing, Nothing>)

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ShopWithPromoCount::class.java)

  override fun getSignature(): String = "<init>(Lkotlin/Pair;)V"
}
