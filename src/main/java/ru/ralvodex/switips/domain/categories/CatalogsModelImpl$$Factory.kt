/*
 * Builds CatalogsModelImpl for Toothpick, taking its repository and schedulers from the scope it
 * is given. Both annotation flags return false, so Toothpick treats the class as carrying no scope
 * annotation and no singleton-in-scope marker.
 */
package ru.ralvodex.switips.domain.categories

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.country.CatalogsRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the "$$Factory" class name suffix
class `CatalogsModelImpl$$Factory` : Factory<CatalogsModelImpl> {

    /**
     * Returns the given scope unchanged, so both dependencies resolve from the caller's scope and
     * its parents.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): CatalogsModelImpl {
        val targetScope = getTargetScope(scope)
        // A null name selects the unnamed binding of each type.
        val CatalogsRepository = targetScope.getInstance(CatalogsRepository::class.java, null) as CatalogsRepository

        val appSchedulers = targetScope.getInstance(AppSchedulers::class.java, null) as AppSchedulers
        return CatalogsModelImpl(CatalogsRepository, appSchedulers)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
