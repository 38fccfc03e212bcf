/*
 * Toothpick factory that builds CountryModelImpl. It takes the repository, schedulers and
 * selection persistence from the scope it is given, with no name qualifier, and passes them to the
 * constructor.
 */
package ru.ralvodex.switips.domain.shops.country

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.SelectedCountryPersistence
import ru.ralvodex.switips.repository.country.CountryRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * auto-generated, don't edit this file manually
 */
class `CountryModelImpl$$Factory` : Factory<CountryModelImpl> {

  override fun createInstance(scope: Scope): CountryModelImpl {
    // getTargetScope returns its argument, so scopeImpl and taggedScopeImpl are the same object.
    // The ScopeImpl casts throw if any other Scope implementation is passed.
    val scopeImpl = getTargetScope(scope)
    val taggedScopeImpl = scopeImpl
    // All dependencies come from the same scope. The !! below throws if any is not bound.
    val declaredField1OfscopeImpl: CountryRepository? = (scopeImpl as ScopeImpl).getInstance(CountryRepository::class.java, null)
    val declaredField2OftaggedScopeImpl: AppSchedulers? = (taggedScopeImpl as ScopeImpl).getInstance(AppSchedulers::class.java, null)

    // No cast is needed here because the cast on scopeImpl above smart-casts it to ScopeImpl.
    val declaredField3OfscopeImpl: SelectedCountryPersistence? = scopeImpl.getInstance(SelectedCountryPersistence::class.java, null)

    return CountryModelImpl(declaredField1OfscopeImpl!!, declaredField2OftaggedScopeImpl!!, declaredField3OfscopeImpl!!)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

}
