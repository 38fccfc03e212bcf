/*
 * Toothpick factory for ShopRepositoryImpl: createInstance looks up each constructor dependency in
 * the scope and builds the repository from them.
 */
package ru.ralvodex.switips.repository.shops

import android.content.Context
import com.squareup.moshi.Moshi
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper
import toothpick.Factory
import toothpick.Scope

class `ShopRepositoryImpl$$Factory` : Factory<ShopRepositoryImpl> {
  /**
   * Arguments follow the constructor's order, and the Moshi and Context lookups use named
   * qualifiers. If the scope is null, the first !! throws a NullPointerException before anything
   * is built.
   */
  override fun createInstance(scope: Scope?) =
    ShopRepositoryImpl(
      getTargetScope(scope)!!.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV1"),
      getTargetScope(scope)!!.getInstance(SwitipsApi::class.java),
      getTargetScope(scope)!!.getInstance(ShopPersistenceWrapper::class.java),
      getTargetScope(scope)!!.getInstance(ShopsFilterPersistence::class.java),
      getTargetScope(scope)!!.getInstance(ShopsFilterMapper::class.java),
      getTargetScope(scope)!!.getInstance(AppSchedulers::class.java),
      getTargetScope(scope)!!.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
      )
  /**
   * The target scope is simply the scope passed in, so the instance is built in whichever scope
   * requests it.
   */
  override fun getTargetScope(scope: Scope?): Scope? = scope
  /**
   * Both flags are false, so the factory declares neither a scope annotation nor a
   * singleton-in-scope marker for the repository.
   */
  override fun hasScopeAnnotation() = false
  override fun hasProvidesSingletonInScopeAnnotation() = false
}
