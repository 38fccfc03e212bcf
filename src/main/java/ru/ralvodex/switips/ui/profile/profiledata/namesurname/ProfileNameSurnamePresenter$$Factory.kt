/*
 * Builds a ProfileNameSurnamePresenter for Toothpick by fetching its four dependencies from the
 * scope it is given and passing them to the constructor. The factory declares no scope
 * annotations, so getTargetScope returns the incoming scope unchanged and createInstance resolves
 * everything there.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick locates this factory by its class name
internal class `ProfileNameSurnamePresenter$$Factory` : Factory<ProfileNameSurnamePresenter> {

  /**
   * Both annotation checks return false, so the factory applies no scoping or singleton rule of
   * its own.
   */
  override fun hasProvidesSingletonInScopeAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): ProfileNameSurnamePresenter {

    val targetScope = getTargetScope(scope) as ScopeImpl

    val model = targetScope.getInstance(ProfileModel::class.java, null)
    // The lookup is by raw class, so the Router's route and context type arguments are asserted by
    // an unchecked cast.
    @Suppress("UNCHECKED_CAST")
    val router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>
    val resourceReader = targetScope.getInstance(ResourceReader::class.java, null)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)

    return ProfileNameSurnamePresenter(model, router, resourceReader, schedulers)
  }
}
