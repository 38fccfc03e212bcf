/*
 * Creates ShopsFilterMapperImpl for Toothpick by resolving its five constructor dependencies from
 * the given scope and passing them in constructor order. Moshi is looked up under the ApiV2
 * qualifier name, and the other four are unqualified. Both flags return false, so Toothpick treats
 * the class as unscoped and not a singleton.
 */
package ru.ralvodex.switips.repository.shops

import com.squareup.moshi.Moshi
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

public class `ShopsFilterMapperImpl$$Factory` public constructor() : Factory<ShopsFilterMapperImpl> {
  public override fun createInstance(scope: Scope) : ShopsFilterMapperImpl {
    val targetScope = getTargetScope(scope)
    // The cast to ScopeImpl is made once, and the later getInstance calls rely on targetScope
    // being smart-cast by it.
    val param1 = (targetScope as ScopeImpl).getInstance(CategoryPersistence::class.java, null)
    val param2 = targetScope.getInstance(SelectedLocationPersistence::class.java, null)
    val param3 = targetScope.getInstance(SwitipsApi::class.java, null)
    val param4 = targetScope.getInstance(Moshi::class.java , "ru.ralvodex.base.core.annotations.ApiV2")
    val param5 = targetScope.getInstance(AppSchedulers::class.java, null)
    return ShopsFilterMapperImpl(param1, param2, param3, param4, param5)
  }

  public override fun getTargetScope(scope: Scope) : Scope {
    return scope
  }

  public override fun hasProvidesSingletonInScopeAnnotation() : Boolean {
    return false
  }

  public override fun hasScopeAnnotation() : Boolean {
    return false
  }
}
