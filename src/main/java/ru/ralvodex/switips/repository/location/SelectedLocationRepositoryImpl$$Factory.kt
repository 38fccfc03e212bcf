/*
 * Toothpick factory that builds a SelectedLocationRepositoryImpl. It pulls the two filter
 * persistences and the API client from the scope it is asked to create in, and passes them in
 * constructor order.
 */
package ru.ralvodex.switips.repository.location

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence
import toothpick.Factory
import toothpick.Scope

class `SelectedLocationRepositoryImpl$$Factory` : Factory<SelectedLocationRepositoryImpl> {
   public override fun getTargetScope(scope: Scope): Scope {
      return scope;
   }
    /**
     * Each dependency is looked up without a name qualifier, hence the null second argument.
     */
    override fun createInstance(scope: Scope): SelectedLocationRepositoryImpl {
      val targetScope: Scope = this.getTargetScope(scope);
      val p0: ShopsFilterPersistence = targetScope.getInstance(ShopsFilterPersistence::class.java,
      null);
      val p1: ShopsMapFilterPersistence = targetScope.getInstance(ShopsMapFilterPersistence::class.java,
      null);
      val p2: SwitipsApi = targetScope.getInstance(SwitipsApi::class.java,
      null);
      return SelectedLocationRepositoryImpl(p0,p1,p2);
   }

    /**
     * Both flags are false, so the factory itself ties the created instance to no scope.
     */
    override fun hasScopeAnnotation(): Boolean {
      return false;
   }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
      return false;
   }
}
