/*
 * Builds ProfileRepositoryImpl for Toothpick by fetching eleven dependencies from the asking scope
 * and passing them in constructor order. They are SwitipsApi and SwitipsApiGraphQL, six
 * persistence types, the category and country repositories, and AppSchedulers. Both annotation
 * queries answer false, so the factory declares no scope annotation of its own.
 */
package ru.ralvodex.switips.repository.profile

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.apollo.SwitipsApiGraphQL
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopPersistence
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.country.CountryRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [ProfileRepositoryImpl]
 */
class `ProfileRepositoryImpl$$Factory` : Factory<ProfileRepositoryImpl> {
  override fun createInstance(scope: Scope): ProfileRepositoryImpl {
    // The target scope is the argument itself, so all eleven lookups resolve against the
    // requesting scope.
    val targetScope = getTargetScope(scope)
    // Category and country each arrive twice, once as persistence and once as repository; in the
    // constructor's order each persistence directly precedes its repository.
    return ProfileRepositoryImpl(
      targetScope.getInstance(SwitipsApi::class.java),
      targetScope.getInstance(ProfilePersistence::class.java),
      targetScope.getInstance(AppPreferencesPersistence::class.java),
      targetScope.getInstance(CategoryPersistence::class.java),
      targetScope.getInstance(CategoryRepository::class.java),
      targetScope.getInstance(CountryPersistence::class.java),
      targetScope.getInstance(CountryRepository::class.java),
      targetScope.getInstance(ShopPersistence::class.java),
      targetScope.getInstance(PromotionPersistence::class.java),
      targetScope.getInstance(AppSchedulers::class.java),
      targetScope.getInstance(SwitipsApiGraphQL::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
