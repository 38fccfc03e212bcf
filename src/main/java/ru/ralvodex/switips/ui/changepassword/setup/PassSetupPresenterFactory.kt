/*
 * Builds PassSetupPresenter for Toothpick by taking each constructor dependency from the scope it
 * is given. Router is cast to its generic type because a class literal carries no type arguments.
 */
package ru.ralvodex.switips.ui.changepassword.setup

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.changepass.PasswordModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name
@Suppress("UNCHECKED_CAST")
class `PassSetupPresenter$$Factory` : Factory<PassSetupPresenter> {

	override fun createInstance(scope: Scope): PassSetupPresenter {
		// Both dependency lookups and construction use the caller's scope, because getTargetScope
		// returns it unchanged.
		val targetScope = getTargetScope(scope)

		return PassSetupPresenter(
			resourceReader = targetScope.getInstance(ResourceReader::class.java),
			passwordModel = targetScope.getInstance(PasswordModel::class.java),
			router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
			schedulers = targetScope.getInstance(AppSchedulers::class.java)
		)
	}

	/**
	 * Returning false reports that the presenter class has no provides-singleton annotation.
	 */
	override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

	/**
	 * Returning false reports that the presenter class has no scope annotation.
	 */
	override fun hasScopeAnnotation(): Boolean = false

	override fun getTargetScope(scope: Scope): Scope = scope

}
