/*
 * Builds CatalogsRepositoryImpl for Toothpick by looking up SwitipsApi in the scope it is given.
 * The factory declares no scope or singleton annotation, so every createInstance call constructs a
 * new repository.
 */
package ru.ralvodex.switips.repository.country

import ru.ralvodex.switips.data.network.SwitipsApi
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick finds this factory by the name "<class>$$Factory"
class `CatalogsRepositoryImpl$$Factory`: Factory<CatalogsRepositoryImpl> {
	override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
	override fun getTargetScope(scope: Scope): Scope = scope
	override fun hasScopeAnnotation(): Boolean = false
	override fun createInstance(scope: Scope): CatalogsRepositoryImpl {
		val targetScope = getTargetScope(scope)
		// Passing a null name requests the unnamed SwitipsApi binding.
		val apiGood = (targetScope as ScopeImpl).getInstance(SwitipsApi::class.java, null)

		return CatalogsRepositoryImpl(apiGood)
	}
}
