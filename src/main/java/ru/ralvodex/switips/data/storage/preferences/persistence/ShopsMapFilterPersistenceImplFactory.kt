/*
 * Builds a ShopsMapFilterPersistenceImpl for Toothpick by resolving its preferences, location
 * persistence and schedulers from the scope it is given. Each lookup passes a null name, so
 * unnamed bindings are used.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class `ShopsMapFilterPersistenceImpl$$Factory` : Factory<ShopsMapFilterPersistenceImpl> {

  /**
   * Every call constructs a new instance; the three dependencies are resolved in the scope
   * returned by getTargetScope.
   */
  override fun createInstance(scope: Scope): ShopsMapFilterPersistenceImpl {
    val targetScope = getTargetScope(scope)
    val appPreferences = targetScope.getInstance(AppPreferences::class.java, null)
    val selectedLocationPersistence = targetScope.getInstance(SelectedLocationPersistence::class.java, null)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
    return ShopsMapFilterPersistenceImpl(
      preferences = appPreferences,
      selectedLocationPersistence = selectedLocationPersistence,
      scheduler = schedulers
    )
  }

  /**
   * Resolves dependencies in the caller's own scope, not a parent.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Both flags are false, so no scope or singleton annotation is reported for the created class.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
